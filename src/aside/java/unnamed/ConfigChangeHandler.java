/*
 * Composable content lambda with two variants selected by a byte. Each one draws a labeled control
 * from the stored modifier, selected state, text and action: variant 0 through
 * ShareActions.labeledRow, and any other value through Composables.labeledItem. It always returns
 * Unit.
 */
package unnamed;

public final class ConfigChangeHandler implements ContentFunction {
    public final byte variant;
    public final UiModifier modifier;
    public final boolean selected;
    public final String text;
    public final ActionFunction action;

    public ConfigChangeHandler(UiModifier modifier, boolean selected, String text, ActionFunction action, int i, byte b) {
        this.variant = b;
        this.modifier = modifier;
        this.selected = selected;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A fixed changed-flags constant is normalized by updateChangedFlags before it is
                // passed on.
                int flags = Composables.updateChangedFlags(385);
                ShareActions.labeledRow(modifier, selected, text, action, composer, flags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = Composables.updateChangedFlags(385);
                Composables.labeledItem(modifier, selected, text, action, composer2, flags2);
                break;
        }
        return unit;
    }
}
