/*
 * Composable content lambda that draws glyph with text as its label, in one of two styles chosen
 * by kind. Kind 0 draws it at size 22, coloured with the accent when dark is true. Every other
 * kind draws it at size 20 with the highlight colour. In both styles, dark false gives the muted
 * colour. All colours come from the AppSettings provided under SettingsKey.LOCAL.
 */
package unnamed;

public final class LabelRenderer implements SuspendFunction {
    public final byte kind;
    public final boolean dark;
    public final VectorIcon glyph;
    public final String text;

    /**
     * kind is the last constructor argument, although it is declared as the first field.
     */
    public LabelRenderer(boolean dark, VectorIcon glyph, String text, byte kind) {
        this.kind = kind;
        this.dark = dark;
        this.glyph = glyph;
        this.text = text;
    }

    @Override // unnamed.SuspendFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The Integer argument carries flags, and the icon is drawn only when the check
                // passes. (flags & 3) != 2 is true for 0, 1 and 3 and false for 2.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    long j;
                    if (this.dark) {
                        composer.V(49536609);
                        j = ((AppSettings) composer.j(SettingsKey.LOCAL)).accent;
                        composer.p(false);
                    } else {
                        composer.V(49538241);
                        j = ((AppSettings) composer.j(SettingsKey.LOCAL)).muted;
                        composer.p(false);
                    }
                    Modifier g = SizeModifiers.size(NoOpModifier.INSTANCE, 22.0f);
                    IconView.show(this.glyph, this.text, g, j, composer, 384, 0);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, not only kind 1.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    long j2;
                    if (this.dark) {
                        composer2.V(-947897998);
                        j2 = ((AppSettings) composer2.j(SettingsKey.LOCAL)).highlight;
                        composer2.p(false);
                    } else {
                        composer2.V(-947896153);
                        j2 = ((AppSettings) composer2.j(SettingsKey.LOCAL)).muted;
                        composer2.p(false);
                    }
                    Modifier g2 = SizeModifiers.size(NoOpModifier.INSTANCE, 20.0f);
                    IconView.show(this.glyph, this.text, g2, j2, composer2, 384, 0);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
