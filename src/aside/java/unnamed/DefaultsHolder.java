/*
 * Holds one ProvidedValue, created once at class initialization from a SelectorFunction of kind
 * 29, with kind 0.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final ProvidedValue defaultInstance;

    static {
        SelectorFunction selector = new SelectorFunction((byte) 29);
        defaultInstance = new ProvidedValue(selector, (byte) 0);
    }
}
