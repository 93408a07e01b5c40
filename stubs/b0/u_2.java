// Stand-in for androidx.room.SharedSQLiteStatement (obfuscated b0.u_2): only the members the project calls.
package b0;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class u_2 {
    public diba.film.v1.download.AppDatabase a;
    public AtomicBoolean b;
    public kotlin.Lazy c;

    public abstract String l();

    /**
     * Skips the not-on-main-thread check that SharedSQLiteStatement.acquire makes.
     */
    public f0.j_2 a() {
        if (b.compareAndSet(false, true)) {
            return (f0.j_2) c.getValue();
        }
        return a.compileStatement(l());
    }

    public void n(f0.j_2 statement) {
        if (statement == c.getValue()) {
            b.set(false);
        }
    }
}
