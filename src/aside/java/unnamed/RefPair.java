/*
 * Immutable pair of a b2 and a c2; the constructor takes the c2 first.
 */
package unnamed;

public final class RefPair {
    public final b2 first;
    public final c2 second;

    public RefPair(c2 second, b2 first) {
        this.first = first;
        this.second = second;
    }
}
