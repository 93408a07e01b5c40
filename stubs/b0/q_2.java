// Stand-in for Room's transaction Runnable (obfuscated b0.q_2): only the members the project calls.
package b0;

import diba.film.v1.download.AppDatabase_Impl;

public final class q_2 implements Runnable {
    private final d3.g_2 continuation;
    private final r_2 block;

    /**
     * Ignores context and db; the block runs directly, not inside the runBlocking transaction
     * context that Room builds around it.
     */
    public q_2(N2.i_2 context, d3.g_2 continuation, AppDatabase_Impl db, r_2 block) {
        this.continuation = continuation;
        this.block = block;
    }

    @Override
    public void run() {
        try {
            continuation.resume(block.invoke(null, continuation));
        } catch (Throwable failure) {
            continuation.q(failure);
        }
    }
}
