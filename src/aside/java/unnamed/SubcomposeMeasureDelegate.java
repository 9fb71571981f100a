/*
 * Gives a subcomposition a measure scope. Density, unit-conversion and layout calls are forwarded
 * to the MeasureScopeImpl taken from the SubcomposeState at construction, while subcompose does
 * the slot bookkeeping on that state. subcompose records each requested slot id at approachIndex
 * and moves nodes between the state's maps, so a slot composed once is reused on later calls. It
 * returns the slot node's child delegates, each flagged for remeasure.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class SubcomposeMeasureDelegate implements MeasureScope, LayoutScope {
    public final SubcomposeState state;
    public final MeasureScopeImpl scope;

    /**
     * The scope reference is copied once, so a later change to state.scope is not seen by this
     * delegate.
     */
    public SubcomposeMeasureDelegate(SubcomposeState state) {
        this.state = state;
        this.scope = state.scope;
    }

    @Override public final float getDensity() { return scope.density; }

    /**
     * Divides by density, while toPx multiplies. At density 2.0, 10 px gives 5 dp, and 5 dp gives
     * back 10 px.
     */
    @Override public final float toDp(float px) { return px / scope.getDensity(); }

    @Override public final float toPx(float dp) { return scope.getDensity() * dp; }

    @Override public final float toDp(long sp) { return scope.toDp(sp); }

    @Override public final ItemSource2 layoutInternal(int localWidth, int localHeight, Map alignmentLines, Mapper onPlaced, Mapper placement) {
        return scope.layoutInternal(localWidth, localHeight, alignmentLines, onPlaced, placement);
    }

    @Override public final int roundToPx(float left) { return scope.roundToPx(left); }

    @Override public final float getFontScale() { return scope.fontScale; }

    @Override public final long toPxSize(long dpSize) { return scope.toPxSize(dpSize); }

    @Override public final float toSp(long px) { return scope.toSp(px); }

    /**
     * Passes null for onPlaced and moves the caller's fourth argument into the placement position
     * of layoutInternal.
     */
    @Override public final ItemSource2 layout(int localWidth, int localHeight, Map alignmentLines, Mapper onPlaced) {
        return scope.layoutInternal(localWidth, localHeight, alignmentLines, null, onPlaced);
    }

    @Override public final long toDpSize(float dp) { return scope.toDpSize(dp); }

    @Override public final boolean isLookingAhead() { return scope.isLookingAhead(); }

    @Override public final LayoutDirection getLayoutDirection() { return scope.layoutDirection; }

    @Override public final float toDpFromPx(int px) { return scope.toDpFromPx(px); }

    @Override public final long toDpPacked(float f) { return scope.toDpPacked(f); }

    @Override public final long toPxPacked(long dpPacked) { return scope.toPxPacked(dpPacked); }

    @Override
    public final List subcompose(ContentFunction content, Object slotId) {
        ComposedNode root = this.state.rootNode;
        ObjectMap precomposedNodes = this.state.activeNodes;
        Object precomposedNode = precomposedNodes.get(slotId);
        // Fast path: if the active node's position among root's children is below maxApproach, its
        // child list is returned without touching approachIndex or any map.
        if (precomposedNode != null) {
            int indexOf = ((IdVector) ((NodeList) root.getChildren()).ids).indexOf((ComposedNode) precomposedNode);
            SubcomposeState subcomposeState = this.state;
            if (indexOf < subcomposeState.maxApproach) {
                return ((ComposedNode) precomposedNode).getChildList();
            }
        }
        SubcomposeState subcomposeState2 = this.state;
        ObjectMap precomposedSlotsIds = subcomposeState2.precomposedNodes;
        ObjectMap approachComposedSlotIds = subcomposeState2.approachNodes;
        IdVector approachComposedSlotIds2 = subcomposeState2.approachSlots;
        // approachIndex may equal size, which means append, but must not exceed it. A larger value
        // is reported through Diagnostics.error.
        if (approachComposedSlotIds2.size < subcomposeState2.approachIndex) {
            Diagnostics.error("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
        }
        ComposedNode activeNode = (ComposedNode) precomposedNodes.get(slotId);
        int currentApproachIndex = subcomposeState2.approachIndex;
        // Example: with 3 recorded ids, approachIndex 3 appends the id as the fourth, while
        // approachIndex 1 overwrites the second. In both cases the index then advances by one.
        if (approachComposedSlotIds2.size == currentApproachIndex) {
            approachComposedSlotIds2.add(slotId);
        } else {
            approachComposedSlotIds2.elements[currentApproachIndex] = slotId;
        }
        subcomposeState2.approachIndex++;
        // A slot in neither state.approachNodes nor state.activeNodes is new. It is composed, and
        // a node for it is stored in state.precomposedNodes.
        if (!approachComposedSlotIds.contains(slotId) && activeNode == null) {
            subcomposeState2.composeChild(slotId, content, false);
            precomposedSlotsIds.put(slotId, subcomposeState2.createNode(slotId));
        } else {
            // An active node not yet in state.approachNodes is moved to the end of root's
            // children, using its current index and the child count as the target. It is counted
            // in reuseCount and transferred from activeNodes to approachNodes. Remeasure is
            // requested only while root is attached.
            if (!approachComposedSlotIds.contains(slotId) && activeNode != null) {
                subcomposeState2.moveNode(((IdVector) ((NodeList) root.getChildren()).ids).indexOf(activeNode), ((IdVector) ((NodeList) root.getChildren()).ids).size);
                subcomposeState2.reuseCount++;
                precomposedNodes.remove(slotId);
                approachComposedSlotIds.put(slotId, activeNode);
                precomposedSlotsIds.put(slotId, subcomposeState2.createNode(slotId));
                if (root.isAttached()) {
                    subcomposeState2.remeasureIfNeeded();
                }
            }
            ComposedNode node = (ComposedNode)approachComposedSlotIds.get(slotId);
            StateHolder holder = node != null ? (StateHolder)subcomposeState2.stateHolders.get(node) : null;
            // Only a holder marked dirty is recomposed with the new content. A holder with a
            // non-null config is then updated, whether or not it was recomposed.
            if (holder != null && holder.isDirty) {
                subcomposeState2.recomposeNode(node, slotId, false, content);
            }
            if ((holder != null ? holder.config : null) != null) {
                subcomposeState2.updateHolder(holder, true);
            }
        }
        Object lookaheadComposition = approachComposedSlotIds.get(slotId);
        // Each child delegate gets needsRemeasure set before the list is returned. A slot with no
        // node in state.approachNodes gets the empty list instead.
        if (lookaheadComposition != null) {
            List children = ((ComposedNode) lookaheadComposition).layoutDelegate.passDelegate.getChildDelegates();
            NodeList childList = (NodeList) children;
            int size = ((IdVector) childList.ids).size;
            for (int i = 0; i < size; ++i) {
                ((LayoutNode) childList.get(i)).measurePassDelegate.needsRemeasure = true;
            }
            return children;
        }
        return EmptyList.INSTANCE;
    }
}
