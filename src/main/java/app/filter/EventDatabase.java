/*
 * Owns a SQLite open helper for a store with one table, keyed by app id and holding a parameter
 * blob. The helper is built in the constructor but opens nothing until getDatabase is called.
 */
package app.filter;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The measurement store.
public final class EventDatabase extends InitializableComponent {
    public final MeasurementEngine engine;
    private final SQLiteOpenHelper helper;

    public EventDatabase(ServiceContainer container, MeasurementEngine engine) {
        super(container);
        this.engine = engine;
        helper = new SQLiteOpenHelper(container.context, "google_app_measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the database file does not exist yet; a file that
                // already exists keeps its schema.
                db.execSQL("CREATE TABLE default_event_params (app_id TEXT NOT NULL PRIMARY KEY, parameters BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public void checkOnWorker() {
        container.scheduler.checkOnWorker();
    }

    public void checkReady() {
        checkInitialized();
    }

    /**
     * getWritableDatabase may create or open the file and run onCreate, so this call does disk
     * I/O.
     */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
