/*
 * A message-only Throwable tagged with a type byte, whose fillInStackTrace never calls the
 * superclass version.
 */
package unnamed;

// Throwable that skips stack trace capture.
public final class LightweightThrowable extends Throwable {

    public final byte type;

    public LightweightThrowable(String message, byte b) {
        super(message);
        this.type = b;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Both type values take the same path: lock on this and return it without recording any
        // frames.
        switch (type) {
            case 0:
                synchronized (this) {
                    return this;
                }
            default:
                synchronized (this) {
                    return this;
                }
        }
        
    }

    
}
