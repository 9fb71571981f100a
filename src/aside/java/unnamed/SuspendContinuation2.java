/*
 * Resumes a ScrollDelegate call. invokeSuspend stores the incoming result, ORs Integer.MIN_VALUE
 * into stateFlags so the value turns negative, and passes itself to owner.continueSuspend with
 * false and null.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendContinuation2 extends Continuation2 {
    public final ScrollDelegate owner;
    public int stateFlags;
    public boolean wasCancelled;
    public Serializable savedKey;
    public Holder savedCollection;
    public Holder savedItems;
    public Object suspendResult;
    public CoroutineContext savedContext;
    public SavedOwner savedOwner;
    public Object result;

    public SuspendContinuation2(ScrollDelegate owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // The OR keeps the other bits, so a stateFlags value of 2 becomes Integer.MIN_VALUE + 2.
        this.stateFlags |= Integer.MIN_VALUE;
        ScrollDelegate owner = this.owner;
        return owner.continueSuspend(false, null, this);
    }
}
