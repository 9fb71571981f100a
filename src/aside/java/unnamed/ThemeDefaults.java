package unnamed;

/**
 * defaults is set once, during class initialization, to dw0.a.
 */
public abstract class ThemeDefaults {
    public static final af0 defaults;

    static {
        // Reading iz.a makes sure iz is initialized first.
        dw base = iz.a;
        defaults = dw0.a;
    }
}
