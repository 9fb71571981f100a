/*
 * Node that prints as <tail> and tracks attachment: G0 sets isAttached and H0 clears it.
 */
package unnamed;

public final class TailNode extends gy0 {
    public boolean isAttached;

    @Override
    public final void G0() {
        this.isAttached = true;
    }

    @Override
    public final void H0() {
        this.isAttached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
