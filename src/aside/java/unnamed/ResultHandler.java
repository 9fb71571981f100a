/*
 * Contract that accepts sized nodes and provides one; merge returns null by default.
 */
package unnamed;

public interface ResultHandler {
    void accept(SizedNode node);

    default SizedNode merge(SizedNode t, SizedNode t1, SizedNode t2) {
        return null;
    }

    SizedNode provide();
}
