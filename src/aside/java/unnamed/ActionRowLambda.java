/*
 * Lambda that keeps five values captured at construction and, each time it is invoked with a
 * composer, forwards them and that composer to q21.a, returning eb2.a.
 */
package unnamed;

public final class ActionRowLambda implements ContentFunction {
    public final long $contentColor;
    public final Modifier $modifier;
    public final ContentSlot $shape;
    public final le2 $style;
    public final long $tonalElevation;

    /**
     * The trailing changed argument is accepted but not stored; invoke always passes the fixed
     * s00.J(196609) in its place.
     */
    public ActionRowLambda(Modifier modifier, long contentColor, long tonalElevation, le2 style, ContentSlot shape, int changed) {
        this.$modifier = modifier;
        this.$contentColor = contentColor;
        this.$tonalElevation = tonalElevation;
        this.$style = style;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ld0 composer2 = (ld0) composer;
        ((Integer) changedArg).getClass();
        q21.a(this.$modifier, this.$contentColor, this.$tonalElevation, this.$style, this.$shape, composer2, s00.J(196609));
        return eb2.a;
    }
}
