/*
 * Extends the inherited hashes and array storage with bulk key lookup, bulk key removal and a
 * putAll that grows both arrays once before inserting; the three view fields hold views built over
 * this map.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map backed by the array storage of {@link ArrayMapBase}. The entry, key and
 * value views are created on first use and cached.
 */
public final class ArrayMap extends ArrayMapBase implements Map {
    public EntrySet entrySetView;
    public KeySet keySetView;
    public ValueCollection valuesView;

    @Override
    public final Set entrySet() {
        EntrySet entrySetView = this.entrySetView;
        if (entrySetView == null) {
            entrySetView = new EntrySet(this);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }

    /**
     * Stops at the first key that is not found; an empty collection gives true.
     */
    public final boolean containsAllKeys(Collection keys) {
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            if (!super.containsKey(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns whether the size changed across all removals, so an empty collection, or one holding
     * only absent keys, gives false.
     */
    public final boolean removeAllKeys(Collection keys) {
        int beforeSize = this.size;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }
        return beforeSize != this.size;
    }

    public ArrayMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final Set keySet() {
        KeySet keySetView = this.keySetView;
        if (keySetView == null) {
            keySetView = new KeySet(this);
            this.keySetView = keySetView;
        }
        return keySetView;
    }

    @Override
    public final void putAll(Map from) {
        // The combined size is an upper bound, since keys already present make it larger than
        // needed. hashes gets one slot per entry and array gets two; for example, size 3 plus 5
        // incoming grows hashes to 8 and array to 16, and the growth happens only when hashes is
        // shorter than 8.
        int initialSize = this.size + from.size();
        int before = this.size;
        int[] oldHashes = this.hashes;
        if (oldHashes.length < initialSize) {
            this.hashes = Arrays.copyOf(oldHashes, initialSize);
            Object[] oldArray = this.array;
            this.array = Arrays.copyOf(oldArray, initialSize * 2);
        }
        if (this.size != before) {
            throw new ConcurrentModificationException();
        }
        for (Map.Entry entry : (Set<Map.Entry>) from.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValueCollection valuesView = this.valuesView;
        if (valuesView == null) {
            valuesView = new ValueCollection(this);
            this.valuesView = valuesView;
        }
        return valuesView;
    }
}
