// Stand-in for kotlinx.coroutines.CancellableContinuationImpl (obfuscated d3.g_2): only the members the project calls.
package d3;

public final class g_2 implements N2.d_2 {
    private final N2.d_2 delegate;
    private Object value;
    private Throwable failure;

    public g_2(N2.d_2 delegate, int mode) {
        this.delegate = delegate;
    }

    @Override
    public N2.i_2 f() {
        return delegate.f();
    }

    public void u() {
    }

    public void resume(Object value) {
        this.value = value;
    }

    public boolean q(Throwable cause) {
        this.failure = cause;
        return true;
    }

    /**
     * Never suspends: throws a stored failure or gives the stored value, null before any resume;
     * the delegate is never resumed.
     */
    public Object t() {
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return value;
    }
}
