/*
 * Content lambda for a choice button: the three-argument form unboxes the changed flag and draws
 * one text through SnackbarHost.Snackbar, reading "Choose your subjects" when continueEnabled is
 * true and "Next" otherwise.
 */
package unnamed;

public final class ChoiceButtonLambda implements TripleFunction {
    public final boolean continueEnabled;

    public ChoiceButtonLambda(boolean continueEnabled) {
        this.continueEnabled = continueEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(ColumnScope scope, Composer composer, int changed) {
        // Skips only when bit 4 is set and bit 0 is clear, for example changed 16.
        if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            composer.skipToGroupEnd();
            return;
        }
        SnackbarHost.Snackbar(this.continueEnabled ? "Choose your subjects" : "Next", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                0, 0, 262142);
    }
}
