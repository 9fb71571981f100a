/*
 * Int-keyed map held in two parallel arrays. The keys stay ascending in the first size slots so
 * that put can binary-search them, and a value slot holding TextStyles.x can be refilled without
 * moving anything. Capacity is always chosen so that four times it plus twelve is a power of two.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectMap implements Cloneable {
    public int size;
    public int[] keys;
    public Object[] values;

    /**
     * Starts with capacity 13: the first (1 << n) - 12 that is at least 40 is 52, and 52 / 4 is
     * 13.
     */
    public IntObjectMap() {
        int i = 40;
        for (int i2 = 4; i2 < 32; i2++) {
            int i3 = (1 << i2) - 12;
            if (40 <= i3) {
                i = i3;
                break;
            }
        }
        this.keys = new int[i / 4];
        this.values = new Object[i / 4];
    }

    @Override
    public final IntObjectMap clone() {
        try {
            // The arrays are copied, so puts on the clone leave this map unchanged; the stored
            // values themselves are shared.
            IntObjectMap intObjectMap = (IntObjectMap) super.clone();
            intObjectMap.keys = (int[]) this.keys.clone();
            intObjectMap.values = (Object[]) this.values.clone();
            return intObjectMap;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final void put(int k, Object obj) {
        int index = ComposeHelpers.binarySearchInt(this.keys, this.size, k);
        if (index >= 0) {
            this.values[index] = obj;
            return;
        }
        // A negative search result encodes the insertion point, recovered here with ~index.
        int i = ~index;
        // Reuse a slot whose entry was removed.
        if (i < this.size && this.values[i] == TextStyles.x) {
            this.keys[i] = k;
            this.values[i] = obj;
            return;
        }
        // Growth example: at size 13, (13 + 1) * 4 is 56, which rounds up to 116, so both arrays
        // become 29 long.
        if (this.size >= this.keys.length) {
            int length = (this.size + 1) * 4;
            for (int i2 = 4; i2 < 32; i2++) {
                int i3 = (1 << i2) - 12;
                if (length <= i3) {
                    length = i3;
                    break;
                }
            }
            this.keys = Arrays.copyOf(this.keys, length / 4);
            this.values = Arrays.copyOf(this.values, length / 4);
        }
        int i4 = this.size;
        // Skipped when the key goes at the end, that is when i equals size.
        if (i4 - i != 0) {
            int[] keyArray = this.keys;
            gd.D(keyArray, keyArray, i + 1, i, i4);
            Object[] valueArray = this.values;
            gd.F(valueArray, valueArray, i + 1, i, this.size);
        }
        this.keys[i] = k;
        this.values[i] = obj;
        this.size++;
    }

    public final Object valueAt(int i) {
        Object[] valueArray = this.values;
        // The index is checked against the array length, not size, so slots past size can also be
        // read.
        if (i >= valueArray.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return valueArray[i];
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i]);
            sb.append('=');
            Object value = valueAt(i);
            // A map stored inside itself prints as (this Map), which keeps the append from
            // recursing.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
