/*
 * Runs a queued coroutine resumption on whatever thread executes it. run unwraps the delegate into
 * its target continuation and installs that continuation's thread context. It then chooses between
 * a cancellation failure, an exceptional result and a success, resumes the continuation, and
 * restores the thread context. Subclasses supply delegate and may override takeState and the
 * result hooks. Any throwable that escapes run goes to handleFatalException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends TaskBase {

    /**
     * Only modes 1 and 2 make run check the Job for cancellation before resuming.
     */
    public int resumeMode;

    public DispatchedTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    public abstract Continuation delegate();

    /**
     * Unwraps an ExceptionalResult to its cause; any other state, including null, yields null and
     * so counts as success.
     */
    public Throwable getExceptionalResult(final Object o) {
        if (o instanceof ExceptionalResult) {
            return ((ExceptionalResult) o).cause;
        }
        return null;
    }

    public Object getSuccessfulResult(final Object o) {
        return o;
    }

    public void handleCancellation(final CancellationException ex) {
    }

    public final void handleFatalException(final Throwable t) {
        // Wraps the throwable and reports it through the delegate's context instead of rethrowing
        // it, so run never propagates it.
        FatalError error = new FatalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", t);
        DelayKt.reportUncaught(this.delegate().getContext(), error);
    }

    public Object takeState() {
        // By default, reads the state field at ContinuationSink.stateOffset with volatile
        // semantics.
        return UnsafeHolder.unsafe.getObjectVolatile(this, ContinuationSink.stateOffset);
    }

    @Override
    public final void run() {
        try {
            Continuation continuation;
            Object takeState;
            continuation = this.delegate();
            continuation.getClass();
            // A delegate that is not a DispatchedContinuation throws ClassCastException here, and
            // the outer catch sends it to handleFatalException.
            final DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            final Continuation continuation2 = dispatchedContinuation.continuation;
            final Object state = dispatchedContinuation.state;
            final CoroutineContext context = continuation2.getContext();
            final Object threadContext = ContextUtils.updateThreadContext(context, state);
            final ThreadContextState enterContext;
            // An enter record is made only when the context value is something other than
            // UNDEFINED_MARKER.
            if (threadContext != ContextUtils.UNDEFINED_MARKER) {
                enterContext = ShareActions.enterContext(continuation2, context, threadContext);
            } else {
                enterContext = null;
            }
            try {
                final CoroutineContext context2 = continuation2.getContext();
                takeState = this.takeState();
                final Throwable exception = this.getExceptionalResult(takeState);
                JobHandle job = null;
                if (exception == null) {
                    final int resumeMode = this.resumeMode;
                    boolean b = false;
                    // Example: with resumeMode 0 the Job lookup is skipped, so the stored value is
                    // delivered even when the Job is cancelled.
                    if (resumeMode == 1 || resumeMode == 2) {
                        b = true;
                    }
                    if (b) {
                        job = (JobHandle)context2.get(JobKeys.Key);
                    }
                }
                // Cancellation wins over the stored value: the hook runs first, then the
                // continuation gets a failure built from the Job's cancellation exception.
                if (job != null && !job.isActive()) {
                    final CancellationException cancellationException = job.getCancellationException();
                    this.handleCancellation(cancellationException);
                    continuation2.resumeWith(ResultKt.createFailure(cancellationException));
                }
                else if (exception != null) {
                    continuation2.resumeWith(new Failure(exception));
                }
                else {
                    continuation2.resumeWith(this.getSuccessfulResult(takeState));
                }
            } finally {
                // The context is restored unless an enter record exists and reports itself as not
                // restored; because this sits in finally, it still runs when resumeWith throws.
                if (enterContext == null || enterContext.isRestored()) {
                    ContextUtils.restoreThreadContext(context, threadContext);
                }
            }
        } catch (final Throwable exception) {
            this.handleFatalException(exception);
        }
    }
}
