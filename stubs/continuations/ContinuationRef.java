// Stand-in for kotlin.coroutines.Continuation (renamed continuations.ContinuationRef).
package continuations;

public interface ContinuationRef extends kotlin.coroutines.Continuation<Object> {
}
