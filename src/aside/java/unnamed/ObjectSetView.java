/*
 * Exposes an ObjectHashTable as a java.util.Set. map and set hold the same table, so reads through
 * one field and writes through the other see the same data. Most operations delegate to the table.
 * addAll and removeAll work directly on its slot arrays: addAll places each key and links its slot
 * in at the head of the table's chain, and removeAll probes the control bytes itself before
 * calling removeAt. Both bulk methods report a change by comparing the size before and after.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ObjectSetView implements SetLike, Set, MappedMarker {

    public final ObjectHashTable map;
    public final ObjectHashTable set;

    public ObjectSetView(ObjectHashTable map) {
        super();
        this.map = map;
        this.set = map;
    }

    @Override
    public final boolean add(final Object o) {
        return this.set.add((Object)o);
    }

    @Override
    public final boolean addAll(final Collection collection) {
        collection.getClass();
        
        final ObjectHashTable map = this.set;
        final int size = map.size;
        final Iterator iterator = collection.iterator();
        
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final int slot = map.findSlot(next);
            map.keys[slot] = next;
            final long[] links = map.links;
            final int headIndex = map.headIndex;
            // The new slot's link word gets the old head index in its low 31 bits and a fixed
            // value in its upper bits. The old head then gets this slot in bits 31 to 61 and keeps
            // its other bits, so the two slots point at each other.
            links[slot] = headIndex & 0x7FFFFFFFL | 0x3FFFFFFF80000000L;
            // Integer.MAX_VALUE means there is no head or tail, so the first key added to an empty
            // table has no previous head to update and also becomes the tail.
            if (headIndex != Integer.MAX_VALUE) {
                links[headIndex] = (slot & 0x7FFFFFFFL) << 31 | (links[headIndex] & 0xC00000007FFFFFFFL);
            }
            map.headIndex = slot;
            if (map.tailIndex == Integer.MAX_VALUE) {
                map.tailIndex = slot;
            }
        }
        // Returns true only if the table's size differs after the loop.
        if (size != this.set.size) {
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.set.clear();
    }

    @Override
    public final boolean contains(final Object o) {
        return this.map.contains(o);
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        collection.getClass();
        for (final Object next : collection) {
            if (!this.map.contains(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(final Object o) {
        // Only another ObjectSetView of exactly this class can be equal, and then only if its
        // table's equals agrees.
        return this == o || (o != null && ObjectSetView.class == o.getClass() && this.map.equals(((ObjectSetView)o).map));
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return (Iterator)new ObjectSetIterator(this);
    }

    @Override
    public final boolean remove(final Object o) {
        return this.set.remove((Object)o);
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        collection.getClass();
        final ObjectHashTable map = this.set;
        final int size = map.size;
        final Iterator iterator = collection.iterator();
        nextElement:
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            // The key's hash, 0 for null, is multiplied and mixed. Its low 7 bits form the tag
            // that is compared with the control bytes, and the remaining bits, masked, give the
            // first slot to probe.
            final int n = (next != null ? next.hashCode() : 0) * -862048943;
            final int n2 = n ^ n << 16;
            final int n3 = n2 & 0x7F;
            final int mask = map.mask;
            int slot = n2 >>> 7 & mask;
            int step = 0;
            // Probe 8-slot control groups until the key is found or an empty slot ends the chain.
            while (true) {
                final long[] controls = map.controls;
                final int wordIndex = slot >> 3;
                final int shift = (slot & 0x7) << 3;
                // Eight control bytes starting at slot, joined from two adjacent words. When shift
                // is 0 the sign-mask term is 0 and drops the second word, because a Java shift by
                // 64 would act as a shift by 0.
                final long group = controls[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | controls[wordIndex] >>> shift;
                final long matches = n3 * 72340172838076673L ^ group;
                // Marks the bytes of the group that equal the tag; each candidate is then checked
                // against the stored key.
                long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (candidates != 0L) {
                        index = (Long.numberOfTrailingZeros(candidates) >> 3) + slot & mask;
                        if (!Closeables.equalValues(map.keys[index], next)) {
                            // Clears the lowest candidate bit to try the next match.
                            candidates &= candidates - 1L;
                            continue;
                        }
                    } else {
                        // With no match and no chain end in this group, probing moves on with a
                        // stride that grows by 8 each time: 8, then 16, then 24.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            step += 8;
                            slot = slot + step & mask;
                            break;
                        }
                        // A chain-ending slot in this group means the key is absent, so nothing is
                        // removed for it.
                        index = -1;
                    }
                    if (index >= 0) {
                        map.removeAt(index);
                    }
                    continue nextElement;
                }
            }
        }
        if (size != this.set.size) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        collection.getClass();
        // Of the mutating bulk methods, only retainAll leaves the work to the table itself.
        return this.set.retainElements(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray() {
        return ShareActions.toObjectArray(this);
    }

    @Override
    public final Object[] toArray(final Object[] array) {
        array.getClass();
        return ShareActions.toTypedArray(this, array);
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

}
