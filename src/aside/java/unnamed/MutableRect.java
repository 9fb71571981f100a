/*
 * Mutable float rectangle that is clipped, shifted by a packed offset and tested for emptiness,
 * all in place.
 */
package unnamed;

public final class MutableRect {
    public float left = 0.0f;
    public float top = 0.0f;
    public float right = 0.0f;
    public float bottom = 0.0f;

    /**
     * Keeps the larger near edges and the smaller far edges; e.g. (0,0,100,100) with
     * (50,20,150,80) gives (50,20,100,80), while disjoint inputs leave an empty rectangle.
     */
    public final void intersect(float f, float f2, float f3, float f4) {
        this.left = Math.max(f, this.left);
        this.top = Math.max(f2, this.top);
        this.right = Math.min(f3, this.right);
        this.bottom = Math.min(f4, this.bottom);
    }

    /**
     * Zero width or zero height also counts as empty.
     */
    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    // The offset packs x in the high 32 bits and y in the low 32 bits.
    public final void translate(long j) {
        float offsetX = Float.intBitsToFloat((int) (j >> 32));
        float offsetY = Float.intBitsToFloat((int) (j & 4294967295L));
        this.left += offsetX;
        this.top += offsetY;
        this.right += offsetX;
        this.bottom += offsetY;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + s00.I(this.left) + ", " + s00.I(this.top) + ", " + s00.I(this.right) + ", " + s00.I(this.bottom) + ")";
    }
}
