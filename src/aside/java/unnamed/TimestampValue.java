/*
 * Immutable value holding a single long timestamp.
 */
package unnamed;

public final class TimestampValue extends ValueBase {
    public final long timestamp;

    public TimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }
}
