/*
 * An alignment value whose equality, hash and text all rest on the shared
 * UiConstants.verticalAlignment.
 */
package unnamed;

public final class VerticalCrossAxisAlignment extends AxisAlignment {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VerticalCrossAxisAlignment)) {
                return false;
            }
            VerticalAlign vertical = UiConstants.verticalAlignment;
            // Both sides of this test read the same shared value, so any two instances compare
            // equal, which matches the constant hash code.
            if (!vertical.equals(vertical)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Float.hashCode(-1.0f);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "VerticalCrossAxisAlignment(vertical=" + UiConstants.verticalAlignment + ')';
    }
}
