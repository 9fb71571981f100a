/*
 * Stores the arguments of a ComposeHelpers.p call and replays them every time it is invoked with a
 * composer, so each call passes the same captured values.
 */
package unnamed;

public final class PaperDetailLambda implements ContentFunction {
    public final ContentFunction $action;
    public final int $$changed;
    public final boolean $enabled;
    public final Mapper $hint;
    public final int $iconRes;
    public final boolean $isPrimary;
    public final boolean $separateButtons;
    public final Mapper $state;
    public final int $textRes;
    public final ec0 $onClick;

    /**
     * The parameters come in the same order that invoke passes them to ComposeHelpers.p; $$changed
     * is kept as given and adjusted only inside invoke.
     */
    public PaperDetailLambda(int $textRes, boolean $enabled, int $iconRes, boolean $separateButtons, boolean isPrimary, ec0 onClick, Mapper state, Mapper hint, ContentFunction action, int $$changed) {
        this.$textRes = $textRes;
        this.$enabled = $enabled;
        this.$iconRes = $iconRes;
        this.$separateButtons = $separateButtons;
        this.$isPrimary = isPrimary;
        this.$onClick = onClick;
        this.$state = state;
        this.$hint = hint;
        this.$action = action;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        ld0 composer = (ld0) obj;
        ((Integer) changed).intValue();
        // Sets the lowest bit of the saved flags before calling s00.J; the changed argument is
        // only unboxed and otherwise ignored.
        int $dirty = s00.J($$changed | 1);
        ComposeHelpers.p($textRes, $enabled, $iconRes, $separateButtons, $isPrimary, $onClick, $state, $hint, $action, composer, $dirty);
        return eb2.a;
    }
}
