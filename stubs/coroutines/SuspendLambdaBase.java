// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (renamed coroutines.SuspendLambdaBase): only the members the project calls.
package coroutines;

import continuations.ContinuationRef;

public abstract class SuspendLambdaBase extends ContinuationBase {
    public SuspendLambdaBase(ContinuationRef completion) {
        super(completion);
    }

    public abstract ContinuationRef create(ContinuationRef completion, Object value);
}
