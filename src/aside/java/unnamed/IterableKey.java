/*
 * Identifies one element within an owner by index and path, so it can serve as a hash key and be
 * iterated along that path through PathIterator.
 */
package unnamed;

import java.util.Iterator;

public final class IterableKey implements Key, Iterable, MappedMarker {
    public final IterableOwner owner;
    public final int index;
    public final IterablePath path;

    public IterableKey(IterableOwner iterable, int index, Tag tag, IterablePath iterablePath) {
        super();
        this.owner = iterable;
        this.index = index;
        this.path = iterablePath;
    }
    @Override
    public final boolean equals(final Object object) {
        // The owner is compared by identity and the path by equals, so identical owners always
        // give matching owner hash codes.
        if (object instanceof IterableKey && ((IterableKey) object).index == this.index && ((IterableKey) object).owner == this.owner && ((IterableKey) object).path.equals(this.path)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: owner hash 1, index 2 and path hash 3 give (1 + 62) * 31 + 3 = 1956.
        return (this.path.hashCode() + (this.owner.hashCode() + this.index * 31) * 31);
    }

    @Override
    public final Iterator iterator() {
        return new PathIterator(this.owner, this.index, null, this.path);
    }
}
