package unnamed;

/**
 * Stores a byte tag.
 */
public final class ByteTag extends Tag {
    public final byte tag;

    public ByteTag(int tag) {
        // Keeps only the low 8 bits, so 300 is stored as 44.
        this.tag = (byte) tag;
    }
}
