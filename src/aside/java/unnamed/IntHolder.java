/*
 * Immutable holder for one int, set only by the constructor.
 */
package unnamed;

public final class IntHolder {
    public final int value;
    public IntHolder(int value) {
        this.value = value;
    }
}
