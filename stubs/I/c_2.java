// Stand-in for androidx.core.util.Pools.SimplePool (obfuscated I.c_2): only the members the project calls.
package I;

public class c_2 {
    public final Object[] pool;

    public c_2(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }
}
