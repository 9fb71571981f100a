/*
 * Adapts a two-argument content callback to a setup model. The first argument is cast to a
 * Composer, and the model's Content is called with the stored dismiss action and a flag value of 7
 * run through updateChangedFlags. The shared unit value is returned.
 */
package unnamed;

public final class ActionLambda implements ContentFunction {
    public final byte kind;
    public final SubjectSetupModel setupModel;
    public final ActionFunction onDismiss;

    public ActionLambda(SubjectSetupModel setupModel, ActionFunction onDismiss, int changed, byte kind) {
        this.kind = kind;
        this.setupModel = setupModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ActionFunction onDismiss = this.onDismiss;
        SubjectSetupModel setupModel = this.setupModel;
        Composer composer = (Composer) obj;
        // Every kind value leads to the same call.
        switch (kind) {
            case 0:
                setupModel.Content(onDismiss, composer, RecomposeFlags.updateChangedFlags(7));
                return unit;
            default:
                setupModel.Content(onDismiss, composer, RecomposeFlags.updateChangedFlags(7));
                return unit;
        }
    }
}
