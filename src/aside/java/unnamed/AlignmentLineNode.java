/*
 * Measures the child, then, when the inherited enforceMinimumSize flag is set and the minimum size
 * read from the composition local is a positive number, grows the result to at least that size in
 * pixels. It also publishes two alignment lines that give the child's centering offsets on each
 * axis, kept in a map that is created once and reused. Otherwise the child's own size is reported
 * with an empty alignment-line map, and placement is always through CenteredPlacement.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlignmentLineNode extends ModifierNodeBase implements LayoutModifier, LocalConsumerNode {
    public LinkedHashMap alignmentLines;

    @Override
    public final MeasureResult measure(LayoutScope scope, Measurable measurable, long constraints) {
        // A negative minimum is treated as zero. NaN passes through and is handled by the checks
        // below.
        float minSize = ((Dp) CompositionLocals.currentValueOf(this, MinimumSizeLocals.minimumSize)).value;
        if (minSize < 0.0f) {
            minSize = 0.0f;
        }
        Placeable placeable = measurable.measure(constraints);
        boolean enforce = this.enforceMinimumSize;
        int minPx = 0;
        // Enforcement stays on only if the flag is set, the size is not NaN and it is above zero,
        // so a zero minimum never changes the size.
        if (!(enforce && !Float.isNaN(minSize) && Dp.compare(minSize, 0.0f) > 0)) {
            enforce = false;
        }
        if (!Float.isNaN(minSize)) {
            minPx = scope.roundToPx(minSize);
        }
        int width = placeable.width;
        if (enforce) {
            width = Math.max(width, minPx);
        }
        int height = placeable.height;
        if (enforce) {
            height = Math.max(height, minPx);
        }
        if (enforce) {
            LinkedHashMap linkedHashMap = this.alignmentLines;
            // The map is created once and reused. Later passes without enforcement pass no lines.
            if (linkedHashMap == null) {
                linkedHashMap = new LinkedHashMap(2);
                this.alignmentLines = linkedHashMap;
            }
            WidthAlignmentLine widthLine = MinimumSizeLocals.widthLine;
            // The offset is half the growth on each side, rounded. For example, minPx 48 and width
            // 45 give 3 / 2.0 = 1.5, which rounds to 2. A child wider than the minimum would give
            // a negative offset, which is clamped to 0.
            int offsetX = Math.round((minPx - placeable.width) / 2.0f);
            if (offsetX < 0) {
                offsetX = 0;
            }
            linkedHashMap.put(widthLine, Integer.valueOf(offsetX));
            HeightAlignmentLine heightLine = MinimumSizeLocals.heightLine;
            int offsetY = Math.round((minPx - placeable.height) / 2.0f);
            if (offsetY < 0) {
                offsetY = 0;
            }
            linkedHashMap.put(heightLine, Integer.valueOf(offsetY));
        }
        Map lines = enforce ? this.alignmentLines : null;
        return scope.layout(width, height, lines == null ? EmptyMap.INSTANCE : lines, new CenteredPlacement(width, placeable, height));
    }
}
