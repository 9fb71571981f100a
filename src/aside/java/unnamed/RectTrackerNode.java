/*
 * On attach, the node links itself into its owner. When the owner has a provider, it also
 * registers a rect handle under its layout node id, flags the node's rect entry, and triggers a
 * manager update. On detach it unlinks from the owner and releases the handle.
 */
package unnamed;

public final class RectTrackerNode extends DelegatingNode {
    public final RectOwner owner;
    public RectHandle rectHandle;

    public RectTrackerNode(RectOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttach() {
        RectOwner owner = this.owner;
        // Set before the provider check, so the owner points at this node even when no handle is
        // registered.
        owner.node = this;
        if (owner.provider != null) {
            CoroutineBranch callback = new CoroutineBranch(this, owner, (byte) 3);
            LayoutNode layoutNode = ActiveCheck.coordinatorOf(this);
            int id = layoutNode.id;
            RectManager rectManager = ((Owner) OwnerLookup.ownerOf(layoutNode)).getRectManager();
            RectHandleRegistry registry = rectManager.handles;
            IntObjectTable handlesById = registry.handlesById;
            RectHandle handle = new RectHandle(registry, id, this, callback);
            // When the id has no entry yet, the new handle is stored there and existing becomes
            // that handle, so the chain walk below is skipped.
            Object existing = handlesById.get(id);
            if (existing == null) {
                handlesById.put(id, handle);
                existing = handle;
            }
            RectHandle last = (RectHandle) existing;
            // Append the new handle to the end of the chain registered for this id
            if (last != handle) {
                while (true) {
                    RectHandle next = last.next;
                    if (next == null) {
                        break;
                    }
                    last = next;
                }
                last.next = handle;
            }
            LayoutNode ownLayoutNode = ActiveCheck.coordinatorOf(node);
            if (ownLayoutNode.state != -4) {
                RectBuffer rects = rectManager.rects;
                int index = rectManager.indexOf(ownLayoutNode);
                long[] data = (long[]) rects.data;
                int flagsIndex = index + 2;
                // Set the entry's top flag bits
                data[flagsIndex] = data[flagsIndex] & 0x6fffffffffffffffL | 0x9000000000000000L;
            }
            rectManager.dirty = true;
            rectManager.update();
            this.rectHandle = handle;
        }
    }

    @Override
    public final void onDetach() {
        RectOwner owner = this.owner;
        // Cleared only if the owner still points here, so a node attached later is not unlinked.
        if (owner.node == this) {
            owner.node = null;
        }
        RectHandle rectHandle = this.rectHandle;
        if (rectHandle != null) {
            rectHandle.release();
        }
        // With the field nulled, a second detach finds nothing to release.
        this.rectHandle = null;
    }
}
