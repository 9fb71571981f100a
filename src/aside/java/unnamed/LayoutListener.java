/*
 * Listener that receives pn0 events and has a reset hook that does nothing by default.
 */
package unnamed;

public interface LayoutListener extends yw {
    void onEvent(pn0 event);

    default void onReset() {
    }
}
