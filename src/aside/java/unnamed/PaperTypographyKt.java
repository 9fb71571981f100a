/*
 * Provides LocalPaperTypography, whose default comes from a w62 factory, and typographyFor, which
 * reads the current PaperState from the composer through that key and returns one of its thirty
 * PaperOptions fields chosen by the token's ordinal.
 */
package unnamed;

public abstract class PaperTypographyKt {
    public static final z20 LocalPaperTypography;

    static {
        w62 defaultFactory = new w62((byte) 3);
        LocalPaperTypography = new z20(defaultFactory, (byte) 1);
    }

    public static final PaperOptions typographyFor(qa2 token, ld0 composer) {
        // The ordinal-to-field table does not follow the field letters: ordinals 0 to 2 give j, k
        // and l, 3 to 8 give a to f, and 11 gives o, the entry the paper card header reads
        // directly.
        PaperState state = (PaperState) composer.j(LocalPaperTypography);
        switch (token.ordinal()) {
            case 0:
                return state.j;
            case 1:
                return state.k;
            case 2:
                return state.l;
            case 3:
                return state.a;
            case 4:
                return state.b;
            case 5:
                return state.c;
            case 6:
                return state.d;
            case 7:
                return state.e;
            case 8:
                return state.f;
            case 9:
                return state.m;
            case 10:
                return state.n;
            case 11:
                return state.o;
            case 12:
                return state.g;
            case 13:
                return state.h;
            case 14:
                return state.i;
            case 15:
                return state.y;
            case 16:
                return state.z;
            case 17:
                return state.A;
            case 18:
                return state.p;
            case 19:
                return state.q;
            case 20:
                return state.r;
            case 21:
                return state.s;
            case 22:
                return state.t;
            case 23:
                return state.u;
            case 24:
                return state.B;
            case 25:
                return state.C;
            case 26:
                return state.D;
            case 27:
                return state.v;
            case 28:
                return state.w;
            case 29:
                return state.x;
            // Ordinals 30 and above fall here: IllegalStateHandler.d is called and null is
            // returned, so callers get no options if d returns normally.
            default:
                IllegalStateHandler.d();
                return null;
        }
    }
}
