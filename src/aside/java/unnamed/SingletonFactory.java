/*
 * Factory whose instances are all equal and share hash 0; each create call returns a new
 * KindedValue of kind 18.
 */
package unnamed;

public final class SingletonFactory implements ComponentFactory {
    @Override
    public final Producer create(SourceContext sourceContext) {
        return new KindedValue((byte) 18);
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof SingletonFactory;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
