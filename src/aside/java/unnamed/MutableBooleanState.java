/*
 * Holds a state created with false and reads it back as a boolean.
 */
package unnamed;

public final class MutableBooleanState implements ReadableState {
    public final MutableState state = StateFactory.mutableStateOf(false);

    public final boolean isTrue() { return (Boolean) state.getValue(); }
}
