/*
 * Measure policy that sizes itself to its largest child and publishes that size into a shared
 * state. Each intrinsic method returns the largest value any child reports, and measure measures
 * every child with the same constraints, then lays out at the largest width and height.
 * measuredOnce links calls: once a measure runs with u() true, later passes with u() false stop
 * overwriting the state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RowMeasurePolicy implements IntrinsicMeasurePolicy {
    public boolean measuredOnce;
    public final za stateHolder;

    public RowMeasurePolicy(za statsHolder) {
        this.stateHolder = statsHolder;
    }

    @Override
    public final int maxIntrinsicHeight(hk0 scope, List list, int available) {
        if (list.isEmpty()) {
            return 0;
        }
        int height = ((ww0) list.get(0)).f(available);
        int size = list.size();
        for (int index = 1; index < size; index++) {
            int height2 = ((ww0) list.get(index)).f(available);
            if (height2 > height) {
                height = height2;
            }
        }
        return height;
    }

    @Override
    public final int maxIntrinsicWidth(hk0 scope, List list, int available) {
        if (list.isEmpty()) {
            return 0;
        }
        int width = ((ww0) list.get(0)).b0(available);
        int size = list.size();
        for (int index = 1; index < size; index++) {
            int width2 = ((ww0) list.get(index)).b0(available);
            if (width2 > width) {
                width = width2;
            }
        }
        return width;
    }

    @Override
    public final ItemSource2 measure(LayoutScope layoutScope, List list, long constraints) {
        gb1 sizeState = this.stateHolder.a;
        ArrayList placeables = new ArrayList(list.size());
        int size = list.size();
        int height = 0;
        int width = 0;
        for (int index = 0; index < size; index++) {
            // Every child gets the full incoming constraints, not what is left after earlier
            // children, so the result size is the per-axis maximum.
            ke1 placeable = ((ww0) list.get(index)).e(constraints);
            width = Math.max(width, placeable.e);
            height = Math.max(height, placeable.f);
            placeables.add(placeable);
        }
        // The measured size is packed with the width in the high 32 bits and the height in the low 32 bits.
        if (layoutScope.u()) {
            this.measuredOnce = true;
            // A width of 100 and a height of 40 pack to (100 << 32) | 40; the mask keeps a
            // negative height from setting sign bits in the width half.
            sizeState.setValue(new yj0(((long) width << 32) | (height & 4294967295L)));
        } else if (!this.measuredOnce) {
            sizeState.setValue(new yj0(((long) width << 32) | (height & 4294967295L)));
        }
        return layoutScope.layout(width, height, m40.e, new ba(placeables, (byte) 1));
    }

    @Override
    public final int minIntrinsicHeight(hk0 scope, List list, int available) {
        if (list.isEmpty()) {
            return 0;
        }
        int height = ((ww0) list.get(0)).c0(available);
        int size = list.size();
        for (int index = 1; index < size; index++) {
            int height2 = ((ww0) list.get(index)).c0(available);
            if (height2 > height) {
                height = height2;
            }
        }
        return height;
    }

    @Override
    public final int minIntrinsicWidth(hk0 scope, List list, int available) {
        if (list.isEmpty()) {
            return 0;
        }
        int width = ((ww0) list.get(0)).U(available);
        int size = list.size();
        for (int index = 1; index < size; index++) {
            int width2 = ((ww0) list.get(index)).U(available);
            if (width2 > width) {
                width = width2;
            }
        }
        return width;
    }
}
