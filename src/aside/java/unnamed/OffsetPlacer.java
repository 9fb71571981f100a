/*
 * Mapper that places a stored ke1 inside the je1 scope it is given and returns eb2.a. The
 * placement call is chosen by a type byte fixed at construction. Most tags place at (0, 0) through
 * je1.i, je1.k or je1.l, while tag 5 works out its own position from the scope's layout direction.
 */
package unnamed;

public final class OffsetPlacer implements Mapper {
    public final ke1 placeable;
    public final byte type;

    public OffsetPlacer(ke1 placeable, byte type) {
        this.type = type;
        this.placeable = placeable;
    }

    @Override
    public final Object transform(Object scope) {
        ke1 placeable = this.placeable;
        eb2 unit = eb2.a;
        je1 layoutScope = (je1) scope;
        // Tags 0, 2, 6, 10, 11 and 13 use je1.i, and tag 8 uses je1.l. Tags 1, 3, 4, 7, 9 and 12,
        // and any other byte including negatives, use je1.k.
        switch (this.type) {
            case 0:
                je1.i(layoutScope, placeable, 0, 0);
                return unit;
            case 1:
                je1.k(layoutScope, placeable, 0, 0);
                return unit;
            case 2:
                je1.i(layoutScope, placeable, 0, 0);
                return unit;
            case 3:
                je1.k(layoutScope, placeable, 0, 0);
                return unit;
            case 4:
                je1.k(layoutScope, placeable, 0, 0);
                return unit;
            case 5:
                // Outside left-to-right layouts the x offset is mirrored against the parent width.
                if (layoutScope.c() != vm0.Ltr && layoutScope.e() != 0) {
                    // The int difference fills the upper 32 bits and the lower half stays zero;
                    // e.g. e() of 300 and placeable.e of 100 give an x of 200.
                    long offset = (long) (layoutScope.e() - placeable.e) << 32;
                    layoutScope.f(placeable);
                    placeable.o0(rj0.c(offset, placeable.i), 0.0f, null);
                } else {
                    layoutScope.f(placeable);
                    placeable.o0(rj0.c(0L, placeable.i), 0.0f, null);
                }
                return unit;
            case 6:
                je1.i(layoutScope, placeable, 0, 0);
                return unit;
            case 7:
                je1.k(layoutScope, placeable, 0, 0);
                return unit;
            case 8:
                je1.l(layoutScope, placeable, 0, 0);
                return unit;
            case 9:
                je1.k(layoutScope, placeable, 0, 0);
                return unit;
            case 10:
                je1.i(layoutScope, placeable, 0, 0);
                return unit;
            case 11:
                je1.i(layoutScope, placeable, 0, 0);
                return unit;
            case 12:
                je1.k(layoutScope, placeable, 0, 0);
                return unit;
            case 13:
                je1.i(layoutScope, placeable, 0, 0);
                return unit;
            default:
                je1.k(layoutScope, placeable, 0, 0);
                return unit;
        }
    }
}
