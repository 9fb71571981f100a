/*
 * Base for singly linked nodes that carry a mutable long size. By default, newNode creates a
 * SimpleSizedNode.
 */
package unnamed;

public abstract class SizedNode {
    public SizedNode next;
    public long size;

    public SizedNode(long size) {
        this.size = size;
    }

    public abstract void attach(SizedNode task);

    public SizedNode newNode(long initialSize) {
        return new SimpleSizedNode(initialSize);
    }
}
