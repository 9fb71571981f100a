package unnamed;

/**
 * Converts a value into another one.
 */
public interface Mapper extends FunctionType {

    /**
     * Returns the result for the given value.
     */
    Object transform(Object value);

}
