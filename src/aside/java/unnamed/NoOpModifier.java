/*
 * Identity element for Modifier chains: then returns the other modifier, applyTo returns the
 * initial value unchanged, and matches accepts every mapper.
 */
package unnamed;

public final class NoOpModifier implements Modifier {
    public static final NoOpModifier INSTANCE = new NoOpModifier();

    @Override
    public final boolean matches(Mapper mapper) {
        return true;
    }

    @Override
    public final Object applyTo(ContentFunction content, Object initial) {
        return initial;
    }

    @Override
    public final Modifier then(Modifier other) {
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
