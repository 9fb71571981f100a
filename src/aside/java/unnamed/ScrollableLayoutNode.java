/*
 * Supplies semantics for a scrollable layout. l0 writes these into the gt receiver: a
 * nested-scroll receiver, an axis range keyed by orientation, an anchor action when one exists, a
 * scroll-by action, and the controller's c() value. initSubObjects builds the axis range and the
 * anchor, and the anchor depends on reverseLayout at the moment it runs. The constructor calls it
 * once after storing the fields.
 */
package unnamed;

public final class ScrollableLayoutNode extends gy0 implements ws1 {
    public gq1 scrollAxisRange;
    public qp0 scrollAnchor;

    public ec0 layoutState;
    public lp0 controller;
    public c81 orientation;
    public boolean reverseLayout;

    public final qp0 nestedScrollReceiver;

    @Override
    public final boolean D0() {
        return false;
    }

    public ScrollableLayoutNode(ec0 layoutState, lp0 controller, c81 orientation, boolean reverseLayout) {
        this.layoutState = layoutState;
        this.controller = controller;
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
        this.nestedScrollReceiver = new qp0(this, (byte) 0);
        this.initSubObjects();
    }

    public final void initSubObjects() {
        this.scrollAxisRange = new gq1(new rp0(this, (byte) 0), new rp0(this, (byte) 1));
        // Only reverse layouts get an anchor; l0 skips the anchor key when this is null.
        this.scrollAnchor = this.reverseLayout ? new qp0(this, (byte) 1) : null;
    }

    @Override
    public final void l0(gt1 gt) {
        et1.f(gt);
        qp0 nestedScrollReceiver = this.nestedScrollReceiver;
        ft1 nestedScrollKey = dt1.P;
        gt.a(nestedScrollKey, nestedScrollReceiver);
        // Vertical maps to dt1.w, and every other orientation maps to dt1.v.
        ft1 scrollAxisRangeKey = this.orientation == c81.Vertical
                ? dt1.w
                : dt1.v;
        ul0[] kProperties = et1.a;
        scrollAxisRangeKey.getClass();
        gq1 scrollAxisRange = this.scrollAxisRange;
        // A null range goes to ok0.M with the field name and then a throw, so only the
        // nested-scroll key has been written by then.
        if (scrollAxisRange != null) {
            gt.a(scrollAxisRangeKey, scrollAxisRange);
            qp0 anchor = this.scrollAnchor;
            if (anchor != null) {
                ft1 anchorKey = ss1.f;
                s0 anchorAction = new s0(null, anchor);
                gt.a(anchorKey, anchorAction);
            }
            rp0 scrollLambda = new rp0(this, (byte) 2);
            ft1 scrollByKey = ss1.C;
            s0 scrollByAction = new s0(null, new e21(scrollLambda, (byte) 15));
            gt.a(scrollByKey, scrollByAction);
            // The controller's c() result is stored under dt1.f as the last key.
            bm state = this.controller.c();
            ul0 viewportSizeProp = kProperties[24];
            ft1 viewportSizeKey = dt1.f;
            viewportSizeKey.getClass();
            gt.a(viewportSizeKey, state);
            return;
        } else {
            ok0.M("scrollAxisRange");
            throw null;
        }
    }
}
