// Stand-in for androidx.room.RoomDatabaseKt withTransaction block (obfuscated b0.r_2): only the members the project calls.
package b0;

import diba.film.v1.download.AppDatabase_Impl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class r_2 implements Function2<Object, Object, Object> {
    private final AppDatabase_Impl db;
    private final Function1 block;

    public r_2(AppDatabase_Impl db, Function1 block, N2.d_2 completion) {
        this.db = db;
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        db.b();
        try {
            // Unlike Room, a suspending block is not awaited before the following steps.
            Object result = block.invoke(continuation);
            db.g().v().C();
            return result;
        } finally {
            db.j();
        }
    }
}
