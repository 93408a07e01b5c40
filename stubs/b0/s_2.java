// Stand-in for androidx.room.RoomSQLiteQuery (obfuscated b0.s_2): only the members the project calls.
package b0;

public final class s_2 {
    public final String sql;
    // Bound values by 1-based index minus one; null binds SQL NULL.
    public final String[] args;

    private s_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static s_2 g(String sql, int argCount) {
        return new s_2(sql, argCount);
    }

    public void p(int index) {
        args[index - 1] = null;
    }

    public void q(String value, int index) {
        args[index - 1] = value;
    }

    /**
     * Does nothing, unlike RoomSQLiteQuery.release, which returns the query to a shared pool.
     */
    public void k() {
    }
}
