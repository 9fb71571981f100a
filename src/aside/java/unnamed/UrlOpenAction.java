/*
 * Click action with a byte-selected variant. Variants 0 to 2 pass fixed repository link strings to
 * the callback, variant 3 passes false, variants 4 and 5 pass true, and any other value passes an
 * empty string. Unit is always returned.
 */
package unnamed;

public final class UrlOpenAction implements ActionFunction {
    public final byte variant;
    public final Mapper callback;

    public UrlOpenAction(Mapper callback, byte b) {
        this.variant = b;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        byte b = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        Mapper callback = this.callback;
        // The callback receives either a String or a Boolean depending on the variant, so it must
        // accept both types.
        switch (b) {
            case 0:
                callback.transform("https://repo.example/owner/app");
                break;
            case 1:
                callback.transform("https://repo.example/owner/app/blob/main/PRIVACY.md");
                break;
            case 2:
                callback.transform("https://repo.example/owner/app/blob/main/LICENSE");
                break;
            case 3:
                callback.transform(Boolean.FALSE);
                break;
            case 4:
                callback.transform(Boolean.TRUE);
                break;
            case 5:
                callback.transform(Boolean.TRUE);
                break;
            default:
                callback.transform("");
                break;
        }
        return unit;
    }
}
