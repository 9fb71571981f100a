/*
 * Suspension frame for k31.k0: resuming stores the result, sets the sign bit of label and
 * re-enters k0 with zero arguments and this frame.
 */
package unnamed;

public final class ContinuationFrame extends Continuation2 {
    public int label;
    public long savedFirst;
    public long savedSecond;
    public final k31 owner;
    public Object result;

    public ContinuationFrame(k31 owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.k0(0L, 0L, this);
    }
}
