// Stand-in for androidx.room.TransactionExecutor (obfuscated b0.w_2): only the members the project calls.
package b0;

import java.util.concurrent.Executor;

public final class w_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        // Runs inline, unlike Room's queued TransactionExecutor.
        command.run();
    }
}
