/*
 * Resumes a suspended ContinuationOwner.execute call: invokeSuspend stores the result, sets the
 * top bit of labelBits and calls execute again with this continuation.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Continuation that re-enters {@link ContinuationOwner#execute} when resumed.
 */
public final class SuspendContinuation
        extends Continuation2 {
    public ContinuationOwner continuation;
    public Object result;
    public int labelBits;

    public final ContinuationOwner owner;

    public SuspendContinuation(ContinuationOwner owner, Continuation2 completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws UnsupportedEncodingException {
        this.result = result;
        // 1 << 31 is the sign bit; OR keeps the other label bits.
        this.labelBits |= (1 << 31);

        return owner.execute(null, 0, this);
    }

}
