/*
 * Walks a vector stored as a trie plus a tail array, in both directions. next uses the trie
 * iterator while it has elements and then reads the tail. previous reads the tail while the index
 * is past the trie iterator's offset, and otherwise steps the trie back.
 */
package unnamed;

public final class PersistentVectorIterator extends VectorIteratorBase {
    public final Object[] tail;
    public final TrieIterator trieIterator;

    public PersistentVectorIterator(Object[] root, Object[] tail, int index, int size, int rootShift) {
        super(index, size);
        this.tail = tail;
        // Rounds size - 1 down to a multiple of 32, so a non-empty vector keeps 1 to 32 elements
        // in the tail: size 70 gives 64, and size 32 gives 0.
        int rootSize = (size - 1) & -32;
        this.trieIterator = new TrieIterator(root, index > rootSize ? rootSize : index, rootSize, rootShift);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ErrorUtil.noSuchElement();
            return null;
        }
        TrieIterator trie = this.trieIterator;
        if (trie.hasNext()) {
            this.index++;
            return trie.next();
        }
        Object[] tail = this.tail;
        int index = this.index;
        this.index = index + 1;
        return tail[index - trie.offset];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            ErrorUtil.noSuchElement();
            return null;
        }
        int index = this.index;
        TrieIterator trie = this.trieIterator;
        if (index > trie.offset) {
            Object[] tail = this.tail;
            int previousIndex = this.index - 1;
            this.index = previousIndex;
            return tail[previousIndex - trie.offset];
        }
        this.index--;
        return trie.previous();
    }
}
