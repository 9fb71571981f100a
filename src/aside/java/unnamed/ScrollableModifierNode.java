/*
 * Keeps a scrollable modifier's pieces in sync. A measure node, taken from endMeasure when
 * isReversed is set and from startMeasure otherwise, is attached as pendingNode, and a cr1
 * delegate receives the current parameters. G0 computes direction, attaches the pending node and
 * creates the delegate once. H0 removes the pending node, L reacts to a new observed i6 value, and
 * z0 reacts to a layout direction flip. Changes through L, z0 and updateParams pass the chosen
 * measure and parameters to delegate.j1 when a delegate exists.
 */
package unnamed;

public final class ScrollableModifierNode extends zw implements aq, d51 {
    public i6 localValue;
    public boolean isReversed;
    public h6 startMeasure;
    public h6 endMeasure;
    public yw pendingNode;
    public cr1 delegateNode;
    public dr1 measureHandler;
    public c81 orientation;
    public boolean enabled;
    public g80 density;
    public s01 scrollState;
    public lh scrollScope;
    public boolean isLtr;

    @Override
    public final boolean D0() {
        return false;
    }

    @Override
    public final void G0() {
        this.isLtr = this.computeIsLtr();
        this.attachPendingNode();
        // The delegate is created only once; later attaches reuse it, and updates reach it through
        // j1.
        boolean delegateNull = this.delegateNode == null;
        if (delegateNull) {
            cr1 delegate;
            delegate = new cr1(this.isReversed ? this.endMeasure : this.startMeasure, this.scrollScope, this.density, this.scrollState, this.orientation, this.measureHandler, this.enabled, this.isLtr);
            this.O0(delegate);
            this.delegateNode = delegate;
        }
    }

    @Override
    public final void H0() {
        if (this.pendingNode != null) {
            yw pending = this.pendingNode;
            // pendingNode stays set here, so a later attachPendingNode re-adds the same node when
            // its e.r flag is false.
            P0(pending);
        }

    }

    @Override
    public final void L() {
        i6 local = (i6) cv.l(this, v81.a);
        // A new observed value invalidates the reversed measure and the attached node
        if (!ok0.h(local, this.localValue)) {
            this.localValue = local;
            this.endMeasure = null;
            yw pending = this.pendingNode;
            if (pending != null) {
                P0(pending);
            }
            this.pendingNode = null;
            this.attachPendingNode();
            cr1 delegate = this.delegateNode;
            if (delegate != null) {
                delegate.j1(this.isReversed ? this.endMeasure : this.startMeasure, this.scrollScope, this.density, this.scrollState, this.orientation, this.measureHandler, this.enabled, this.isLtr);
            }
        }
    }

    @Override
    public final void z0() {
        // Only a change in computed direction acts here. updateParams receives the current fields
        // back, so the delegate mainly gets the new isLtr.
        boolean wasLtr = this.isLtr;
        boolean ltr = this.computeIsLtr();
        if (wasLtr != ltr) {
            this.isLtr = ltr;
            boolean reversed = this.isReversed;
            dr1 measureHandler = this.measureHandler;
            c81 orientation = this.orientation;
            h6 measure = reversed ? this.endMeasure : this.startMeasure;
            boolean enabled = this.enabled;
            g80 density = this.density;
            s01 scrollState = this.scrollState;
            lh scrollScope = this.scrollScope;
            this.updateParams(measure, scrollScope, density, scrollState, orientation, measureHandler, reversed, enabled);
        }
    }

    public final boolean computeIsLtr() {
        boolean isRtl;
        if (this.r) {
            isRtl = bh2.L(this).C == vm0.Rtl;
        } else {
            isRtl = false;
        }

        // Gives true for LTR, for a node whose r flag is false, and for vertical orientation even
        // under RTL. For example, RTL with horizontal orientation gives false.
        return !isRtl || this.orientation == c81.Vertical;
    }

    public final void attachPendingNode() {
        yw pending = this.pendingNode;
        // With no pending node, the measure for the current direction is attached and remembered,
        // unless its node's e.r is already set. An existing pending node is re-added under the
        // same check.
        if (pending == null) {
            if (this.isReversed) {
                s00.B(this, new ba1(this, (byte) 7));
            }

            h6 measure = this.isReversed ? this.endMeasure : this.startMeasure;
            if (measure != null) {
                gy0 node = measure.i;
                if (!node.e.r) {
                    this.O0(node);
                    this.pendingNode = node;
                    return;
                }
            }
        } else if (!((gy0) pending).e.r) {
            this.O0(pending);
        }

    }

    public final void updateParams(h6 measure, lh scope, g80 density, s01 scrollState, c81 orientation, dr1 measureHandler, boolean isReversed, boolean enabled) {
        this.measureHandler = measureHandler;
        this.orientation = orientation;
        boolean reversedChanged = false;
        if (this.isReversed != isReversed) {
            reversedChanged = true;
            this.isReversed = isReversed;
        }

        boolean measureChanged = !ok0.h(this.startMeasure, measure);
        if (measureChanged) {
            this.startMeasure = measure;
        }

        // The pending node is rebuilt when reversal flips, or when startMeasure changes while not
        // reversed. For example, a new start measure in reversed mode leaves the attached end
        // measure in place.
        if (reversedChanged || measureChanged && !isReversed) {
            if (this.pendingNode != null) {
                P0(this.pendingNode);
            }

            this.pendingNode = null;
            this.attachPendingNode();
        }

        this.enabled = enabled;
        this.density = density;
        this.scrollState = scrollState;
        this.scrollScope = scope;
        // isLtr depends on orientation, so it is recomputed only after orientation has been stored
        // above.
        this.isLtr = this.computeIsLtr();
        if (this.delegateNode != null) {
            this.delegateNode.j1(this.isReversed ? this.endMeasure : this.startMeasure, scope, density, scrollState, orientation, measureHandler, enabled, this.isLtr);
        }

    }
}
