/*
 * Suspension frame for StateMachineHelpers.run: invokeSuspend records the resumed result, sets the
 * sign bit of label, and calls run again with this object.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {

    public DensityScope flow;
    public FlowCollector collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StateMachineHelpers.run(
            null, 0L, (Continuation) this);
    }

    public SuspendStateMachine(Continuation cont) {
        super(cont);
    }

}
