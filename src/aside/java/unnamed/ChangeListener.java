/*
 * Listener whose only required hook is update; priority defaults to zero.
 */
package unnamed;

public interface ChangeListener {
    default int priority() {
        return 0;
    }

    void onUpdate();

    default void onEvent(ChangeEvent event) {
    }

    default void onPosition(int index, long position) {
    }
}
