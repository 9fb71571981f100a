/*
 * Immutable k01 that pairs any key object with an ot1 value.
 */
package unnamed;

public final class ScopedValue implements k01 {
    public final Object key;
    public final ot1 value;

    public ScopedValue(Object key, ot1 value) {
        this.key = key;
        this.value = value;
    }
}
