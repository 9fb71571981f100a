/*
 * Adapts a ContinuationSink so it can wait on a Mutex. Cancellation, context, resumption and
 * completion calls pass straight to the sink. The two lock-resume methods clear the mutex's owner
 * field and complete the sink with a ResumeAction. resumeLock always clears the owner before
 * completing, while tryResumeLock clears it only when the sink's tryComplete returns a non-null
 * Symbol.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MutexLockSelect implements CancellableHandle, ContinuationLike {

    public final Mutex mutex;
    public final ContinuationSink sink;

    public MutexLockSelect(Mutex mutex, ContinuationSink sink) {
        super();
        this.mutex = mutex;
        this.sink = sink;
    }

    @Override
    public final void cancelAt(CancelCause cause, int token) {
        this.sink.cancelAt(cause, token);
    }

    @Override
    public final void resumeLock(final Object o, final TripleFunction function) {
        final AtomicReferenceFieldUpdater owner = Mutex.ownerUpdater;
        final Mutex mutex = this.mutex;
        // The owner is cleared first, so it is already null when the sink's completion runs.
        owner.set(mutex, null);
        final LockSelectHandler lockSelectHandler = new LockSelectHandler(mutex, this, (byte) 0);
        final ContinuationSink sink = this.sink;
        final int token = sink.token;
        final ResumeAction resumeAction = new ResumeAction(lockSelectHandler, (byte) 0);
        // Passes the sink's own current token back to it along with the resume action.
        sink.completeSelectDynamic(CoroutineSingletons.INSTANCE, token, resumeAction);
    }

    @Override
    public final Symbol tryResumeLock(final Object o, final TripleFunction function) {
        // Throws ClassCastException unless the value is a CoroutineSingletons.
        final CoroutineSingletons value = (CoroutineSingletons) o;
        final ResumeAction resumeAction = new ResumeAction(this.mutex, this);
        final Symbol tryComplete = this.sink.tryComplete(value, resumeAction);
        // A null Symbol means the sink was not completed, so the owner is left as it was.
        if (tryComplete != null) {
            Mutex.ownerUpdater.set(this.mutex, null);
        }
        return tryComplete;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.sink.context;
    }

    @Override
    public final boolean cancelWith(Throwable throwable) {
        return this.sink.cancelWith(throwable);
    }

    @Override
    public final void resumeWith(final Object o) {
        this.sink.resumeWith(o);
    }

    @Override
    public final void resumeOnCompletion(final Object o) {
        this.sink.resumeOnCompletion(o);
    }

}
