package unnamed;

/**
 * Pairs an item with an index.
 */
public class IndexedItem {
    public final ListItem item;

    public final int index;

    /**
     * Neither argument is checked; item may be null and index any int.
     */
    public IndexedItem(ListItem item, int index) {
        this.item = item;

        this.index = index;
    }

}
