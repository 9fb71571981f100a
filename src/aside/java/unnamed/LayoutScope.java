/*
 * Layout scope whose default layout call forwards width, height, alignment-line map and placement
 * to layoutInternal, with null rulers.
 */
package unnamed;

import java.util.Map;

public interface LayoutScope extends DensityScope {
    MeasureResult layoutInternal(int width, int height, Map map, Mapper rulers, Mapper placement);

    default MeasureResult layout(int width, int height, Map map, Mapper placement) {
        return layoutInternal(width, height, map, null, placement);
    }
}
