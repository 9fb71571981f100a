/*
 * Resolves a color for a ColoredNode by fallback: the node's style color first, then the override
 * composition local, then the content-value composition local.
 */
package unnamed;

public final class LayoutSizeResolver implements LongValueProvider {
    public final Object owner;

    public LayoutSizeResolver(Object owner) {
        this.owner = owner;
    }

    @Override
    public long resolveSize() {
        // The owner must be a ColoredNode, or a ClassCastException is thrown.
        ColoredNode node = (ColoredNode) this.owner;
        long c = ((ColorStyle) node.style.value).color;
        // 16 marks an unset value
        if (c != 16L) {
            return c;
        }
        ColorOverride override = (ColorOverride) CompositionLocals.currentValueOf(node, LocalColorOverride.key);
        // If the override is absent or holds the unset marker, the lookup falls through to the
        // content value.
        if (override != null) {
            long j = override.color;
            if (j != 16L) {
                return j;
            }
        }
        return ((ContentValue) CompositionLocals.currentValueOf(node, LocalContentValue.key)).value;
    }
}
