/*
 * Resumes a suspended SuspendingCollector.emit: invokeSuspend stores the resumed value in result,
 * sets the top bit of state, then calls emit(null, this) again with this continuation.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation2 {
    public Object result;
    public int state;
    public final SuspendingCollector this$0;

    public ContinuationWrapper(SuspendingCollector collector, Continuation2 completion) {
        this.this$0 = collector;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
