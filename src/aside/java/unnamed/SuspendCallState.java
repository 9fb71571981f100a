/*
 * Suspension frame that keeps the locals of m10.c across suspension points.
 */
package unnamed;

public final class SuspendCallState extends Continuation2 {
    public ContentFunction block;
    public m12 scope;
    public vk1 target;
    public d82 state;
    public wf1 handle;
    public float fraction;
    public Object result;
    public int label;

    public SuspendCallState(js continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resuming stores the result, sets the sign bit of label and re-enters m10.c with null and
        // zero arguments plus this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return m10.c(null, 0L, null, this);
    }
}
