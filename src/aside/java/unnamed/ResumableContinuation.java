/*
 * Wraps a continuation as a cancellable frame that passes results back to it through
 * Closeables.toResult.
 */
package unnamed;

public class ResumableContinuation extends AbstractContinuation implements CoroutineStackFrame {
    public final Continuation continuation;

    public ResumableContinuation(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override public final boolean isCancellable() { return true; }

    /**
     * Null when the wrapped continuation is not itself a stack frame.
     */
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    /**
     * Goes through IoUtil.intercepted and DelayKt.resumeCancellableWith. afterResume, by contrast,
     * calls resumeWith on the wrapped continuation directly.
     */
    @Override
    public void resumeCancellable(Object result) {
        DelayKt.resumeCancellableWith(IoUtil.intercepted(this.continuation), Closeables.toResult(result));
    }

    @Override
    public void afterResume(Object result) {
        this.continuation.resumeWith(Closeables.toResult(result));
    }
}
