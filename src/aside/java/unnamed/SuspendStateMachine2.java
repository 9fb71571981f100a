/*
 * Resume frame for IoUtil.process: invokeSuspend stores the outcome in result, sets resumeLabel's
 * sign bit, then re-enters process with this frame and null or zero arguments.
 */
package unnamed;

public final class SuspendStateMachine2 extends Continuation2 {
    public float progress;
    public StateScope stateScope;
    public ProgressSource source;
    public Object result;
    public int resumeLabel;

    public SuspendStateMachine2(SuspendFrame continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // mark the call as a resumption
        this.resumeLabel |= Integer.MIN_VALUE;
        return IoUtil.process(null, 0.0f, null, null, null, this);
    }
}
