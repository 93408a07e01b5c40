// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement (obfuscated f0.j_2): only the members the project calls.
package f0;

import android.database.sqlite.SQLiteStatement;

public final class j_2 {
    public final SQLiteStatement c;

    public j_2(SQLiteStatement statement) {
        this.c = statement;
    }

    public void j(int index, long value) {
        c.bindLong(index, value);
    }

    public void p(int index) {
        c.bindNull(index);
    }

    /**
     * Takes the value first, unlike FrameworkSQLiteStatement.bindString, which takes the index
     * first.
     */
    public void q(String value, int index) {
        c.bindString(index, value);
    }

    public int b() {
        return c.executeUpdateDelete();
    }
}
