/*
 * Keeps one entry per source id and hands back a composable content slot for it, reusing the
 * stored slot while the key and argument stay equal. getCachedValue reads the same entries and
 * falls back to the registry's table.
 */
package unnamed;

public final class MemoizedComposableCache {
    public final Owner owner;
    public final Registry registry;
    public final ObjectMap entries;

    public MemoizedComposableCache(Owner owner, Registry registry) {
        this.owner = owner;
        this.registry = registry;
        long[] allScopes = IdCache.EMPTY;
        this.entries = new ObjectMap();
    }

    public final ContentFunction composableFor(int key, Object sourceId, Object arg) {
        CacheEntry cached = (CacheEntry) this.entries.get(sourceId);
        // A hit needs the same key and an argument equal under Closeables.equal. Any mismatch
        // falls through and replaces the entry for this sourceId.
        if (cached != null && cached.key == key && Closeables.equal(cached.arg, arg)) {
            ContentSlot slot = cached.content;
            if (slot == null) {
                MemoizedComposableCache owner = cached.owner;
                ComposableLambda lambda = new ComposableLambda(owner, cached, (byte) 12);
                // The slot is built lazily, once per entry, and stored, so later hits return that
                // same object.
                slot = new ContentSlot(818252804, true, lambda);
                cached.content = slot;
            }
            return slot;
        }
        CacheEntry created = new CacheEntry(this, key, sourceId, arg);
        this.entries.put(sourceId, created);
        ContentSlot slot = created.content;
        if (slot == null) {
            ComposableLambda lambda = new ComposableLambda(this, created, (byte) 12);
            slot = new ContentSlot(818252804, true, lambda);
            created.content = slot;
        }
        return slot;
    }

    public final Object getCachedValue(Object sourceId) {
        if (sourceId != null) {
            CacheEntry cached = (CacheEntry) this.entries.get(sourceId);
            if (cached != null) return cached.arg;
            // Fallback searches the table by value, where -1 means absent. A null sourceId always
            // gives null.
            Table slots = (Table) this.registry.getTable();
            int index = slots.indexOfValue(sourceId);
            if (index != -1) return slots.getOrNull(index);
        }
        return null;
    }
}
