package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$Variant;

    static {
        // The map is sized to the current constant count, and unmapped entries stay 0.
        int[] map = new int[Variant.values().length];
        // Only the constant with ordinal 2 has its own switch case.
        try {
            map[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$Variant = map;
    }
}
