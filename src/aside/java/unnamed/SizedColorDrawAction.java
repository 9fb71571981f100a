/*
 * Draws a horizontal line across the canvas in the given color, with a stroke as thick as the size
 * converted to pixels.
 */
package unnamed;

public final class SizedColorDrawAction implements Mapper {
    public final float size;
    public final long color;

    public SizedColorDrawAction(float size, long color) {
        this.size = size;
        this.color = color;
    }

    @Override
    public final Object transform(Object argument) {
        CanvasScope scope = (CanvasScope) argument;
        float size = this.size;
        float strokeWidth = scope.toPx(size);
        // Centering the stroke at half its width puts its top edge at y 0; for example, 4 px gives
        // y 2, so the line covers y 0 to 4.
        float startY = scope.toPx(size) / 2.0F;
        // Offsets are packed as two float bit patterns: x in the high half, y in the low half.
        long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(startY) & 0xffffffffL;
        // The canvas width is read from the high half of the packed size.
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        float endY = scope.toPx(size) / 2.0F;
        long widthBits = Float.floatToRawIntBits(width);
        // The end point is (width, endY), packed the same way as the start.
        long end = Float.floatToRawIntBits(endY) & 0xffffffffL | widthBits << 32;
        CanvasScope.drawLine(scope, this.color, start, end, strokeWidth, 0, 496);
        return UnitValue.INSTANCE;
    }
}
