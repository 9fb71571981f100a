/*
 * Answers intrinsic size queries by running the ordinary measure. Each measurable is wrapped in an
 * IntrinsicItem tagged with Min or Max and with the queried axis. Measure then runs in an
 * IntrinsicScope that keeps the caller's layout direction, with constraints built from the given
 * width or height. Height queries read the result's height, and width queries read its width. The
 * four defaults differ only in bound, axis and input dimension. An empty list still calls measure,
 * with no items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    default int maxIntrinsicHeight(SizingScope scope, List measurables, int width) {
        ArrayList items = new ArrayList(measurables.size());
        int size = measurables.size();
        for(int index = 0; index < size; ++index) {
            // Tags each item as a maximum-height query.
            items.add(new IntrinsicItem(((MeasurableItem)measurables.get(index)), IntrinsicBound.Max, IntrinsicAxis.Height, (byte) 0));
        }
        // Constraints are built from the given width, and only the height of the result is
        // returned.
        return this.measure(new IntrinsicScope(scope, scope.getLayoutDirection()), items, ConstraintsFactory.of(0, width, 0, 0, 13)).getHeight();
    }

    default int maxIntrinsicWidth(SizingScope scope, List measurables, int height) {
        ArrayList items = new ArrayList(measurables.size());
        int size = measurables.size();
        for(int index = 0; index < size; ++index) {
            items.add(new IntrinsicItem(((MeasurableItem)measurables.get(index)), IntrinsicBound.Max, IntrinsicAxis.Width, (byte) 0));
        }
        // Constraints are built from the given height, and only the width of the result is
        // returned.
        return this.measure(new IntrinsicScope(scope, scope.getLayoutDirection()), items, ConstraintsFactory.of(0, 0, 0, height, 7)).getWidth();
    }

    /**
     * The only method implementers must provide; all four intrinsic queries call it.
     */
    ItemSource2 measure(LayoutScope scope, List measurables, long constraints);

    default int minIntrinsicHeight(SizingScope scope, List measurables, int width) {
        ArrayList items = new ArrayList(measurables.size());
        int size = measurables.size();
        for(int index = 0; index < size; ++index) {
            items.add(new IntrinsicItem(((MeasurableItem)measurables.get(index)), IntrinsicBound.Min, IntrinsicAxis.Height, (byte) 0));
        }
        return this.measure(new IntrinsicScope(scope, scope.getLayoutDirection()), items, ConstraintsFactory.of(0, width, 0, 0, 13)).getHeight();
    }

    default int minIntrinsicWidth(SizingScope scope, List measurables, int height) {
        ArrayList items = new ArrayList(measurables.size());
        int size = measurables.size();
        for(int index = 0; index < size; ++index) {
            items.add(new IntrinsicItem(((MeasurableItem)measurables.get(index)), IntrinsicBound.Min, IntrinsicAxis.Width, (byte) 0));
        }
        return this.measure(new IntrinsicScope(scope, scope.getLayoutDirection()), items, ConstraintsFactory.of(0, 0, 0, height, 7)).getWidth();
    }
}
