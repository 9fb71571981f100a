package unnamed;

/**
 * Passes the continuation and context to ResumableContinuation unchanged.
 */
public final class NeverCatchHandler extends ResumableContinuation {
    public NeverCatchHandler(js continuation, jt context) {
        super(continuation, context);
    }

    // Never takes over the handling of a failure.
    @Override
    public final boolean E(Throwable th) {
        return false;
    }
}
