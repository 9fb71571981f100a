/*
 * Runs one of three layout steps for the PassDelegate it was built with, chosen by the kind byte.
 * Kind 0 asks the node's measured result to remeasure. Kind 1 walks the root item's children in
 * four loops: it resets their pass bookkeeping, observes a layout snapshot, requests remeasure
 * where a child's depth no longer matches, and records dirtiness. Any other kind places the node
 * in a placement scope. Every kind returns UnitResult.VALUE, and both fields are fixed at
 * construction, so the same instance repeats the same step each time it is invoked.
 */
package unnamed;

/**
 * Action object whose behaviour depends entirely on kind; owner supplies the state, flags and
 * position read by every branch.
 */
public final class LayoutPassAction implements ActionFunction {
    public final byte kind;
    public final PassDelegate owner;

    public LayoutPassAction(PassDelegate node, byte kind) {
        this.kind = kind;
        this.owner = node;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitResult result = UnitResult.VALUE;
        PassDelegate layoutNode = this.owner;
        // kind 0 remeasures, kind 1 runs the layout pass over the children, other kinds place the node
        switch (i) {
            case 0:
                // Passes the node's own remeasureRequested flag through unchanged, so whether
                // anything is redone is decided by the measure object.
                layoutNode.state.measure().remeasure(layoutNode.remeasureRequested);
                return result;
            case 1:
                LayoutNodeState layoutNodeState = layoutNode.state;
                // Resets the state's phase to 0 before the children are walked.
                layoutNodeState.phase = 0;
                LayoutNodeItem layoutNodeItem = layoutNodeState.root;
                NodeArray nodeArrayNodes = layoutNodeItem.nodes();
                Object[] items = nodeArrayNodes.elements;
                int count = nodeArrayNodes.size;
                // First loop: for each child's delegate, moves passIndex into lastPassIndex and
                // parks passIndex at Integer.MAX_VALUE. For example, passIndex 3 becomes
                // lastPassIndex 3 and passIndex MAX_VALUE. The third loop compares lastPassIndex
                // with the item's depth().
                for (int index = 0; index < count; index++) {
                    LayoutNodeItem layoutNodeItem2 = (LayoutNodeItem) items[index];
                    PassDelegate layoutNode2 = layoutNodeItem2.state.owner;
                    layoutNode2.lastPassIndex = layoutNode2.passIndex;
                    layoutNode2.passIndex = Integer.MAX_VALUE;
                    layoutNode2.needsRemeasure = false;
                    // Only children still in InLayoutBlock are demoted to NotUsed; any other phase
                    // is left as it was.
                    if (layoutNode2.phase == LayoutPhase.InLayoutBlock) {
                        layoutNode2.phase = LayoutPhase.NotUsed;
                    }
                }
                NodeArray nodeArrayNodes2 = layoutNodeItem.nodes();
                Object[] items2 = nodeArrayNodes2.elements;
                int count2 = nodeArrayNodes2.size;
                // Clears dirty on every child before observation. The last loop then copies dirty
                // into snapshot, so snapshot holds only dirtiness set after this point.
                for (int index = 0; index < count2; index++) {
                    ((LayoutNodeItem) items2[index]).state.owner.measures.dirty = false;
                }
                // While the root owner has a pending remeasure, every child's lookahead
                // requiresPass is raised only around observeLayoutSnapshot and lowered again right
                // after it.
                if (layoutNode.rootOwner().hasPendingRemeasure) {
                    NodeListView nodeListViewAsList = (NodeListView) layoutNodeItem.asList();
                    // The child count is read from the NodeArray that backs the list view, not
                    // from the view itself.
                    int listSize = ((NodeArray) nodeListViewAsList.backing).size;
                    for (int index = 0; index < listSize; index++) {
                        ((LayoutNodeItem) nodeListViewAsList.get(index)).lookahead.measures.requiresPass = true;
                    }
                }
                layoutNode.rootOwner().snapshotObserver().observeLayoutSnapshot();
                if (layoutNode.rootOwner().hasPendingRemeasure) {
                    NodeListView nodeListViewAsList2 = (NodeListView) layoutNodeItem.asList();
                    int listSize2 = ((NodeArray) nodeListViewAsList2.backing).size;
                    for (int index = 0; index < listSize2; index++) {
                        ((LayoutNodeItem) nodeListViewAsList2.get(index)).lookahead.measures.requiresPass = false;
                    }
                }
                NodeArray nodeArrayNodes3 = layoutNodeItem.nodes();
                Object[] items3 = nodeArrayNodes3.elements;
                int count3 = nodeArrayNodes3.size;
                // Third loop: a child whose saved lastPassIndex differs from its current depth()
                // triggers resetPass and updateTree on the root item.
                for (int index = 0; index < count3; index++) {
                    LayoutNodeItem layoutNodeItem3 = (LayoutNodeItem) items3[index];
                    LayoutNodeState layoutNodeState2 = layoutNodeItem3.state;
                    if (layoutNodeState2.owner.lastPassIndex != layoutNodeItem3.depth()) {
                        layoutNodeItem.resetPass();
                        layoutNodeItem.updateTree();
                        // depth() is read again after updateTree. Only a child whose depth is now
                        // Integer.MAX_VALUE gets its lookahead measure cleared, when dirty or
                        // extra-invalidated, and then requests remeasure.
                        if (layoutNodeItem3.depth() == Integer.MAX_VALUE) {
                            if (layoutNodeState2.isDirty || NotificationHelper.isExtraInvalidation(layoutNodeItem3)) {
                                MeasurePassNode measurePassNode = layoutNodeState2.lookaheadPass;
                                // getClass() throws NullPointerException when lookaheadPass is
                                // null, so a missing lookahead pass fails here rather than inside
                                // setNeedsMeasure.
                                measurePassNode.getClass();
                                measurePassNode.setNeedsMeasure(false);
                            }
                            layoutNodeState2.owner.requestRemeasure();
                        }
                    }
                }
                NodeArray nodeArrayNodes4 = layoutNodeItem.nodes();
                Object[] items4 = nodeArrayNodes4.elements;
                int count4 = nodeArrayNodes4.size;
                // Final loop: snapshots each child's dirty flag into snapshot after all remeasure
                // requests above have been made.
                for (int index = 0; index < count4; index++) {
                    NodeMeasure nodeMeasure = ((LayoutNodeItem) items4[index]).state.owner.measures;
                    nodeMeasure.snapshot = nodeMeasure.dirty;
                }
                return result;
            default:
                LayoutNodeState layoutNodeState3 = layoutNode.state;
                OuterMeasure outerMeasure = layoutNodeState3.measure().outerMeasure;
                // Uses the outer measure's scope when one exists; otherwise it asks the owner view
                // of the state's root for a placement scope.
                PlacementArea placementScope = outerMeasure != null ? outerMeasure.scope : ((OwnerView) NodeUtils.ownerOf(layoutNodeState3.root)).getPlacementScope();
                Mapper mapper = layoutNode.layerBlock;
                // Both branches enter the scope and place at the same offset and zIndex. They
                // differ only in passing null or the node's layerBlock as the last placeAt
                // argument.
                if (mapper == null) {
                    PlaceableNode measureResultMeasure = layoutNodeState3.measure();
                    long position = layoutNode.position;
                    float zIndex = layoutNode.zIndex;
                    placementScope.enter(measureResultMeasure);
                    // The offset is computed from the stored position and the measured placeSize,
                    // then placed with the delegate's zIndex.
                    measureResultMeasure.placeAt(IntOffsetUtils.offsetOf(position, measureResultMeasure.placeSize), zIndex, null);
                } else {
                    PlaceableNode measureResultMeasure2 = layoutNodeState3.measure();
                    long position2 = layoutNode.position;
                    float zIndex2 = layoutNode.zIndex;
                    placementScope.enter(measureResultMeasure2);
                    measureResultMeasure2.placeAt(IntOffsetUtils.offsetOf(position2, measureResultMeasure2.placeSize), zIndex2, mapper);
                }
                return result;
        }
    }
}
