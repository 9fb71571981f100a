/*
 * Mapper that writes a Float argument into a float cell. Kinds 0 to 5 store the value as is, and
 * any other kind treats the argument as a multiplier of the current value, clamped to the preview
 * scale range.
 */
package unnamed;

import java.util.List;

public final class FloatSetterAction implements Mapper {
    public final byte kind;
    public final FloatCell target;

    public FloatSetterAction(FloatCell target, byte b) {
        this.kind = b;
        this.target = target;
    }

    @Override
    public final Object transform(Object argument) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        FloatCell target = this.target;
        // The argument must be a Float; a null value fails when unboxed.
        float value = ((Float)argument).floatValue();
        switch(kind) {
            case 0: {
                target.setValue(value);
                return unit;
            }
            case 1: {
                target.setValue(value);
                return unit;
            }
            case 2: {
                target.setValue(value);
                return unit;
            }
            case 3: {
                target.setValue(value);
                return unit;
            }
            case 4: {
                target.setValue(value);
                return unit;
            }
            case 5: {
                target.setValue(value);
                return unit;
            }
            default: {
                // Scale the current value and keep it within the first and last preview scale.
                List scales = PdfComposables.previewScales;
                target.setValue(ResultHolder.coerceIn(target.getValue() * value, ((Number)ListHelpers.first(scales)).floatValue(), ((Number)ListHelpers.last(scales)).floatValue()));
                return unit;
            }
        }
    }
}
