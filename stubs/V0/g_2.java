// Stand-in for merged Room helpers (obfuscated V0.g_2: CoroutinesRoom.execute): only the members the project calls.
package V0;

import android.os.CancellationSignal;

import app.download.DownloadDispatcher;
import app.download.DownloadEntity;
import app.download.DownloadWriteCallable;
import diba.film.v1.download.AppDatabase_Impl;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class g_2 {
    private g_2() {}

    public static Object B(AppDatabase_Impl db, CancellationSignal signal, Callable callable, Object continuation) {
        // Calls the callable at once on this thread and ignores the signal and continuation, where
        // Room's CoroutinesRoom.execute suspends and runs it on a database executor.
        return C(db, callable);
    }

    public static Object C(AppDatabase_Impl db, Callable callable) {
        try {
            return callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // The DAO's transaction body: the insert, run in the caller's transaction.
    public static Object K(DownloadDispatcher dao, DownloadEntity entity, N2.d_2 continuation) {
        new DownloadWriteCallable(dao, entity, 0).call();
        return Unit.INSTANCE;
    }

    // ViewBindings.findChildViewById: the first child that holds the id.
    public static android.view.View E(android.view.View root, int id) {
        if (!(root instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
