/*
 * Continuation whose resume races against suspension through a lock-free decision field updated
 * with Unsafe compare-and-swap. The first resume before suspension marks the state as
 * resumed-first. A resume after suspension dispatches the result to the intercepted continuation.
 * Any other state reports "Already resumed".
 */
package unnamed;

import java.lang.reflect.Field;

public final class CancellableContinuation extends ResumableContinuation {
    public static final long decisionOffset;

    static {
        try {
            // The field is looked up by its exact name, so renaming it makes class initialization
            // fail with ExceptionInInitializerError.
            Field declaredField = CancellableContinuation.class.getDeclaredField("_decision$volatile");
            decisionOffset = UnsafeHolder.unsafe.objectFieldOffset(declaredField);
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    // 0: undecided, 1: already suspended, 2: resumed before suspending
    private volatile int _decision$volatile;

    @Override
    public final void tryResume(Object obj) {
        int i;
        do {
            // The loop retries when the compare-and-swap from 0 to 2 fails because another thread
            // changed the state. After the retry, the next read sees the new value.
            i = UnsafeHolder.unsafe.getIntVolatile(this, decisionOffset);
            if (i != 0) {
                if (i != 1) {
                    IllegalStateHandler.illegalState("Already resumed");
                    return;
                } else {
                    DelayKt.resumeCancellableWith(IoUtil.intercepted(continuation), ObjectsKt.toResult(obj));
                    return;
                }
            }
        } while (!UnsafeHolder.unsafe.compareAndSwapInt(this, decisionOffset, 0, 2));
    }

    @Override
    public final void resumeWith(Object result) {
        tryResume(result);
    }

    public CancellableContinuation(ExecutionContext context, PendingContinuation target) {
        super(context, target);
    }
}
