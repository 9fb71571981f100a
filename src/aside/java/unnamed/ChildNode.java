/*
 * Abstract node with a settable owner; notifyOwner hands this node to the owner's transform, and
 * does nothing while no owner is set.
 */
package unnamed;

public abstract class ChildNode {
    public l owner;

    public abstract void bindTo(j20 scope);

    public Mapper getOwner() {
        return this.owner;
    }

    public final void notifyOwner() {
        Mapper owner = getOwner();
        if (owner != null) {
            owner.transform(this);
        }
    }

    public void setOwner(l owner) {
        this.owner = owner;
    }
}
