/*
 * A composable lambda for a text field. When the composer does not skip, it emits one layout node
 * carrying a vs content object built from the captured fields. It then adds the selection handles
 * and, for a cursor in an enabled field, the cursor handle. When skipping, it calls composer.Q()
 * instead, and both paths return eb2.a.
 */
package unnamed;

public final class TextFieldCompose implements tc0 {
    public final e52 selectionManager;
    public final zq0 legacyState;
    public final boolean enabled;
    public final je2 textStyle;
    public final st visualTransformation;
    public final pc0 keyboardOptions;
    public final n52 focusRequester;
    public final j51 interactionSource;
    public final lx colors;
    public final eh cursorBrush;
    public final int maxLines;

    public TextFieldCompose(e52 selectionManager, zq0 legacyState, boolean enabled, je2 textStyle, st visualTransformation, pc0 keyboardOptions, n52 focusRequester, j51 interactionSource, lx colors, eh cursorBrush, int maxLines) {
        this.selectionManager = selectionManager;
        this.legacyState = legacyState;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.focusRequester = focusRequester;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.cursorBrush = cursorBrush;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ld0 composer = (ld0) composerObj;
        int changed = (Integer) changedObj;
        boolean showHandles = true;
        // Bit 0 of changed is passed on, and (changed & 3) == 2 lets the composer skip. For
        // example, changed = 2 passes false as the second argument.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            zq0 legacyState = this.legacyState;
            e52 selectionManager = this.selectionManager;
            vs textFieldContent = new vs(legacyState, selectionManager, this.textStyle, this.visualTransformation, this.keyboardOptions, this.focusRequester, this.interactionSource, this.colors, this.cursorBrush, this.maxLines);
            // The composer's T value is hashed and later stored on the node under g3.D.
            int resolved = Long.hashCode(composer.T);
            qd1 local = composer.l();
            hy0 modifier = d5.V(composer, ey0.a);
            jp.c.getClass();

            // Emit the layout node holding the text field content
            composer.Y();
            // When S is set, a new node is created through nn0.T; otherwise the existing node is
            // reused through i0.
            if (composer.S) {
                composer.k(nn0.T);
            } else {
                composer.i0();
            }

            pb2.e(g3.C, composer, textFieldContent);
            pb2.e(g3.B, composer, local);
            pb2.e(g3.D, composer, Integer.valueOf(resolved));
            pb2.d(composer);
            pb2.e(g3.A, composer, modifier);
            composer.p(true);

            ye0 legacyType = legacyState.a();
            boolean enabled = this.enabled;
            // Handles show only when the state type is not None, c() is non-null, c().C() holds
            // and the field is enabled. A disabled field with a valid c() still hides them.
            if (legacyType != ye0.None && legacyState.c() != null) {
                um0 value = legacyState.c();
                value.getClass();
                if (!value.C() || !enabled) {
                    showHandles = false;
                }
            } else {
                showHandles = false;
            }

            cv.f(selectionManager, showHandles, composer, 0);
            // Each branch opens a group with its own constant key through V and closes it with
            // p(false), so the two branches keep distinct groups.
            if (legacyState.a() == ye0.Cursor && enabled) {
                composer.V(-713510518);
                cv.g(selectionManager, composer, 0);
                composer.p(false);
            } else {
                composer.V(-713433638);
                composer.p(false);
            }
        } else {
            composer.Q();
        }

        return eb2.a;
    }
}
