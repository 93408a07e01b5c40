// Stand-in for androidx.core.math.MathUtils with merged static helpers (obfuscated T0.a_2): only the members the project calls.
package T0;

import androidx.core.math.MathUtils;

public final class a_2 {
    private a_2() {}

    public static int d(int value, int min, int max) {
        return MathUtils.clamp(value, min, max);
    }

    public static int q(android.database.Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        return index >= 0 ? index : cursor.getColumnIndexOrThrow(name);
    }

    public static kotlin.Lazy B(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    public static N2.d_2 v(N2.d_2 continuation) {
        return continuation;
    }
}
