/*
 * Adapts a modifier coordinator for lookahead layout: each intrinsic size query and measure call
 * goes to the coordinator's modifier node, with this wrapper as receiver and the inner
 * coordinator's lookahead as the measurable.
 */
package unnamed;

public final class MeasureWrapper extends LookaheadPlaceable {

    public final ModifierCoordinator wrapped;

    public MeasureWrapper(ModifierCoordinator wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
    }

    @Override
    public final int minIntrinsicWidth(int i) {

        ModifierCoordinator coordinator = this.wrapped;
        return coordinator.modifierNode.minIntrinsicWidth(this, coordinator.inner.lookahead(), i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {

        ModifierCoordinator coordinator = this.wrapped;
        return coordinator.modifierNode.minIntrinsicHeight(this, coordinator.inner.lookahead(), i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {

        ModifierCoordinator coordinator = this.wrapped;
        return coordinator.modifierNode.maxIntrinsicWidth(this, coordinator.inner.lookahead(), i);
    }

    /**
     * Constraints are recorded before measuring; the node's result is then stored and this wrapper
     * returned as the placed result.
     */
    @Override
    public final PlacedResult measure(long constraints) {
        applyConstraints(constraints);
        new SizeConstraints(constraints);

        ModifierCoordinator coordinator = this.wrapped;
        setMeasureResult(coordinator.modifierNode.measure(this, coordinator.inner.lookahead(), constraints));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {

        ModifierCoordinator coordinator = this.wrapped;
        return coordinator.modifierNode.maxIntrinsicHeight(this, coordinator.inner.lookahead(), i);
    }

    /**
     * The computed position is cached against its alignment line before being returned.
     */
    @Override
    public final int alignmentLinePosition(AlignLine alignmentLine) {

        int position = AlignmentSupport.compute(this, alignmentLine);
        alignmentCache.store(position, alignmentLine);
        return position;
    }
}
