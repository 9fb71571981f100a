/*
 * Resumes a suspended SuspendingTask.run: invokeSuspend stores the resumed value in result, sets
 * the top bit of state and calls run(this) again.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public ValueSlot slot;
    public Object result;
    public int state;
    public final SuspendingTask this$0;

    public ResumeContinuation(SuspendingTask task, Continuation2 completion) {
        super(completion);
        this.this$0 = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
