// Stand-in for Room's CursorUtil with a merged coroutine helper (obfuscated T0.a_2): only the members the project calls.
package T0;

public final class a_2 {
    private a_2() {}

    public static int q(android.database.Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        return index >= 0 ? index : cursor.getColumnIndexOrThrow(name);
    }

    public static N2.d_2 v(N2.d_2 continuation) {
        return continuation;
    }
}
