/*
 * Adapts a lazily laid-out grid to the span-provider interface. Each call reads the host's current
 * layout snapshot. Items per line divide the viewport's length on one axis by the span count, with
 * a floor of one, and the last visible index is capped at itemCount - 1.
 */
package unnamed;

public final class GridSpanCalculator implements SpanProvider {
    public final LayoutHost layoutInfo;

    public GridSpanCalculator(LayoutHost lazyLayoutInfo) {
        this.layoutInfo = lazyLayoutInfo;
    }

    @Override
    public final int getItemCount() {
        return this.layoutInfo.layout().itemCount;
    }

    @Override
    public final int getItemsPerLine() {
        LayoutHost lazyLayoutInfo = this.layoutInfo;
        if (lazyLayoutInfo.layout().spans.isEmpty()) {
            return 0;
        }
        LayoutSnapshot snapshot = lazyLayoutInfo.layout();
        // The viewport size is packed as two ints: width in the high half, height in the low half
        int viewport = (int) (snapshot.orientation == Orientation.Vertical ? snapshot.viewportSize() & 0xffffffffL : snapshot.viewportSize() >> 32);
        int itemSize = SpanMath.spanCount(lazyLayoutInfo.layout());
        if (itemSize != 0) {
            // With a viewport of 1080 and itemSize 300, 1080 / 300 gives 3 per line; a viewport of
            // 200 gives 0, which falls through to 1.
            int perLine = viewport / itemSize;
            if (perLine >= 1) {
                return perLine;
            }
        }
        // Also reached when itemSize is zero, which avoids dividing by zero.
        return 1;
    }

    @Override
    public final int getMaxVisibleIndex() {
        // Uses the first span's count; with 10 items and a count of 12, this returns 9.
        return Math.min(getItemCount() - 1, ((SpanInfo) CollectionHelpers.first(this.layoutInfo.layout().spans)).count);
    }

    @Override
    public final int getScrollOffset() {
        // A negative scroll offset is clamped to 0.
        return Math.max(0, this.layoutInfo.scrollOffset());
    }

    @Override
    public final boolean hasItems() {
        return !this.layoutInfo.layout().spans.isEmpty();
    }
}
