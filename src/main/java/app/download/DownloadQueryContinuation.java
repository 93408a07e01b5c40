/*
 * Keeps repository, download, result and label across a suspended call. g stores the resumed
 * outcome, sets the top bit of label, and calls V0.g_2.K again with this object.
 */
package app.download;

public final class DownloadQueryContinuation extends P2.b_2 {
    public DownloadDispatcher repository;
    public DownloadEntity download;
    public Object result;
    public int label;

    public DownloadQueryContinuation(N2.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object g(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return V0.g_2.K(null, null, this);
    }
}
