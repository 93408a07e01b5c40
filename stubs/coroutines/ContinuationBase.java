// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (renamed coroutines.ContinuationBase): only the members the project calls.
package coroutines;

import continuations.ContinuationRef;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ContinuationBase implements ContinuationRef {
    private final ContinuationRef completion;

    public ContinuationBase(ContinuationRef completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable t) {
            outcome = kotlin.ResultKt.createFailure(t);
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
