/*
 * Suspension frame for NotificationHelper.process: invokeSuspend stores the result, sets the sign
 * bit of label, and calls process again with this frame as its continuation.
 */
package unnamed;

public final class ProcessingContinuation extends Continuation2 {

    public SinkChannel sink;
    public SourceChannel source;
    public Mapper transform;
    public Holder collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NotificationHelper.process(
            null, null, 0L, null, (Continuation) this);
    }

    public ProcessingContinuation(Continuation cont) {
        super(cont);
    }

}
