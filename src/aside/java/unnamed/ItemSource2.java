/*
 * A sized item with a value map and invalidation; its three callback getters default to null.
 */
package unnamed;

import java.util.Map;

public interface ItemSource2 {
    int getHeight();
    int getWidth();
    Map getValues();
    void invalidate();
    default SuspendFunction getCombiner() {
        return null;
    }
    default PageFetcher getOnSelect() {
        return null;
    }
    default PageFetcher getOnDismiss() {
        return null;
    }
}
