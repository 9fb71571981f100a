/*
 * Wraps a float length with ordering, equality and text forms in which NaN stands for an
 * unspecified value.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    /**
     * Returns 0 when either side is NaN, so an unspecified value orders as equal to any other;
     * otherwise Float.compare order applies, e.g. a(1f, 2f) is -1.
     */
    public static int a(float f, float f2) {
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            return 0;
        }
        return Float.compare(f, f2);
    }

    public static final boolean b(float arg0, float arg1) {
        return Float.compare(arg0, arg1) == 0;
    }

    /**
     * Example: 16f gives "16.0.dp".
     */
    public static String c(float f) {
        if (Float.isNaN(f)) {
            return "Dp.Unspecified";
        }
        return f + ".dp";
    }

    @Override
    public final int compareTo(Object obj) {
        return a(this.value, ((Dp) obj).value);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Dp) && Float.compare(this.value, ((Dp) obj).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return c(this.value);
    }
}
