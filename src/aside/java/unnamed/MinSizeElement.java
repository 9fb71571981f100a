/*
 * Modifier element holding PaperOptions that creates and updates a MinSizeNode. create builds the
 * node from minSize. update resolves minSize against the density of the node's layout node,
 * applies it together with the NODE_CONTEXT local, copies it into the node's size state and
 * invalidates the node. equals and hashCode depend only on minSize.
 */
package unnamed;

final class MinSizeElement extends NodeElement {
    public final PaperOptions minSize;

    public MinSizeElement(PaperOptions paperOptions) {
        this.minSize = paperOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinSizeElement)) {
            return false;
        }
        return Checks.areEqual(this.minSize, ((MinSizeElement) obj).minSize);
    }

    @Override
    public final ModifierNode create() {
        return new MinSizeNode(this.minSize);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        MinSizeNode node = (MinSizeNode) modifierNode;
        node.getClass();
        ScreenDensity density = TextStyles.requireLayoutNode(node).density;
        PaperOptions resolved = NotificationHelper.resolve(this.minSize, density);
        node.applySize(resolved, (NodeContext) LocalReads.currentValueOf(node, Locals.NODE_CONTEXT));
        MinSizeState sizeState = node.sizeState;
        // applySize must have left sizeState set; otherwise update throws an illegal-state error
        // before the state update and invalidation.
        if (sizeState == null) {
            throw StringBuilderUtil.illegalState("Min size state is not set.");
        }
        MinSizeState.update(sizeState, null, null, resolved, 23);
        IoUtil.invalidate(node);
    }

    @Override
    public final int hashCode() {
        return this.minSize.hashCode();
    }
}
