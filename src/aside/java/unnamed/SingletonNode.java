/*
 * One shared element that creates EmptyNode instances. Its update only casts the node, so any
 * other node type throws ClassCastException, and equality is identity.
 */
package unnamed;

public final class SingletonNode extends NodeElement {
    public static final SingletonNode INSTANCE = new SingletonNode();

    @Override // unnamed.NodeElement
    public final Node create() {
        return new EmptyNode();
    }

    @Override // unnamed.NodeElement
    public final void update(Node node) {
        EmptyNode emptyNode = (EmptyNode) node;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return System.identityHashCode(this);
    }
}
