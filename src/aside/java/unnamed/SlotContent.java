/*
 * Captures every argument of SlotRenderer.render in fields and replays them when invoked. The
 * composer comes from the call; changedArg is only checked for null. The changed flags always
 * carry their low bit, while the default flags pass through IntUtils.normalize unchanged.
 */
package unnamed;

public final class SlotContent implements ContentFunction {
    public final byte kind;
    public final float width;
    public final Mapper modifierFactory;
    public final UiModifier content;
    public final boolean enabled;
    public final ActionFunction onClick;
    public final ShapeSpec shape;
    public final ResultCallback colors;
    public final ContentSlot leading;
    public final ContentSlot trailing;
    public final InteractionFlow interactionSource;
    /**
     * Raw changed bits from construction; invoke sets the low bit on them before they are
     * normalized.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * kind arrives as int and is narrowed to a byte, so values outside -128..127 wrap.
     */
    public SlotContent(float width, Mapper modifierFactory, UiModifier content, boolean enabled, ActionFunction onClick, ShapeSpec shape, ResultCallback colors, int kind, ContentSlot leading, ContentSlot trailing, InteractionFlow interactionSource, int changed, int defaultParams) {
        this.kind = (byte) kind;
        this.width = width;
        this.modifierFactory = modifierFactory;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.colors = colors;
        this.leading = leading;
        this.trailing = trailing;
        this.interactionSource = interactionSource;
        this.changedFlags = changed;
        this.defaultFlags = defaultParams;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UnitResult result = UnitResult.VALUE;
        ((Integer) changedArg).getClass();
        UiComposer composer = (UiComposer) composerArg;
        // force the "changed" bit so the slot is recomposed
        int normalized = IntUtils.normalize(this.changedFlags | 1);
        // The default flags are normalized without forcing any bit.
        int normalized2 = IntUtils.normalize(this.defaultFlags);
        SlotRenderer.render(this.width, this.modifierFactory, this.content, this.enabled, this.onClick, this.shape, this.colors, this.kind, this.leading, this.trailing, this.interactionSource, composer, normalized, normalized2);
        return result;
    }
}
