/*
 * Implements si2's atomic primitives with five field updaters supplied by the caller. Three
 * compare-and-set methods swap the listeners, value and waiters fields of an l0, and two lazySet
 * writers set a k0's next link and thread. All three compare-and-set methods share one loop
 * pattern, so a change to one usually belongs in all three.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends si2 {
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Updaters must arrive in this order, and each must target a field of the object type it is
     * later used with: k0 for the first two, l0 for the rest. Otherwise the updater's own type
     * check throws ClassCastException.
     */
    public AtomicFieldUpdaters(AtomicReferenceFieldUpdater waiterThreadUpdater, AtomicReferenceFieldUpdater waiterNextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean h(l0 future, h0 expect, h0 update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // The loop retries while the field still holds expect by reference, so false is returned
        // only after the field has been seen holding a different value.
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean i(l0 future, Object expect, Object update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean j(l0 future, k0 expect, k0 update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.waitersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final void y(k0 waiter, k0 next) {
        // lazySet is an ordered store without a full volatile fence, so other threads may see the
        // new link later than a plain volatile set would show it.
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void z(k0 waiter, Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }
}
