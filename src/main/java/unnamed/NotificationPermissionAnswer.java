/*
 * The callback for the notification permission request. It records that the question was asked,
 * hands the grant to the action held in the shared flow, and empties the flow. MainActivity
 * creates one per result, using the same flow it also passes to NotificationSetupAction.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/** The notification permission's answer, handed to the action that waits for it. */
public final class NotificationPermissionAnswer implements ActivityResultCallback<Boolean> {
    public final PapersViewModel viewModel;
    /**
     * Holds the waiting action, a function taking the grant, or null when nothing waits.
     */
    public final MutableStateFlow state;

    public NotificationPermissionAnswer(PapersViewModel viewModel, MutableStateFlow state) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // Stored regardless of whether permission was granted, so the prompt is not shown again.
        viewModel.prefs.prefs.edit().putBoolean("notifications_asked", true).apply();
        Function1 pending = (Function1) state.getValue();
        if (pending != null) {
            // The pending action gets the grant result once, and the state is then cleared so it
            // cannot run twice.
            pending.invoke(granted);
        }
        // The flow is cleared even when no action was waiting.
        state.setValue(null);
    }
}
