/*
 * CancellationException that carries the job it belongs to; the field is transient, so
 * serialization leaves it out.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopedCancellationException extends CancellationException {
    public final transient JobHandle coroutine;

    public ScopedCancellationException(String message, ScopedJob job) {
        super(message);
        this.coroutine = job;
    }
}
