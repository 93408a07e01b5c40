// Stand-in for an R8-merged lambda class (obfuscated androidx.lifecycle.H_2): only the members the project calls.
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

public final class H_2 implements Function0<Object> {
    private final int kind;
    private final Object owner;

    public H_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Kind 1: SharedSQLiteStatement's lazily created statement.
        b0.u_2 statement = (b0.u_2) owner;
        return statement.a.compileStatement(statement.l());
    }
}
