/*
 * Chainable element type: then returns this unchanged for NoOpModifier.INSTANCE and otherwise
 * joins this and other in an hn.
 */
package unnamed;

public interface Modifier {
    Object a(ContentFunction operation, Object initial);

    boolean b(Mapper predicate);

    default Modifier then(Modifier other) {
        if (other == NoOpModifier.INSTANCE) {
            return this;
        }
        return new hn(this, other);
    }
}
