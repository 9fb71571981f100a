/*
 * Base for immutable lists. Changing operations are abstract and return a new list, and plusAll
 * builds its result through a builder. Iteration and sublists are built on listIterator and a
 * view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableListBase extends BaseList {
    public abstract ImmutableListBase filterBy(ItemPredicate predicate);

    @Override
    public final boolean contains(Object element) {
        // Membership relies on indexOf returning -1 when the element is absent.
        return this.indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterable iterable = (Iterable)elements;
        // An empty collection is contained trivially; otherwise the loop stops at the first
        // missing element.
        if(iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            return true;
        }
        for(Object element: iterable) {
            if(!this.contains(element)) {
                return false;
            }
        }
        return true;
    }

    public ImmutableListBase plusAll(Collection elements) {
        // Copies this list into a builder, appends the elements and builds a new list, so this
        // list is unchanged.
        ListBuilder listBuilder = this.toBuilder();
        listBuilder.addAll(elements);
        return listBuilder.build();
    }

    public abstract ListBuilder toBuilder();

    @Override
    public final Iterator iterator() {
        // Both iterators start at index 0 of listIterator.
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    public abstract ImmutableListBase plus(Object element);

    public abstract ImmutableListBase removeAt(int index);

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Returns a view over this list between the given bounds rather than a copy.
        return new SubListView(this, fromIndex, toIndex);
    }

    public abstract ImmutableListBase addAt(int index, Object element);

    public abstract ImmutableListBase setAt(int index, Object element);

    public ImmutableListBase() {
        super(0);
    }
}
