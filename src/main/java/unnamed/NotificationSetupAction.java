/*
 * Suspend lambda that schedules the background workers from stored preferences, then handles the
 * first notification permission prompt. The digest, metadata refresh and keyword alert workers are
 * scheduled on every run, and the reminder worker only when reminders are enabled. On API 33 and
 * later the prompt is sent through the permission launcher, with a result action placed in the
 * dialog state first. Older versions enable reminders and schedule them directly. The body has no
 * suspension points, so invoke runs it to completion and returns Unit.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import si.alnolor.aftergleam.work.DailyDigestWorker;
import si.alnolor.aftergleam.work.KeywordAlertWorker;
import si.alnolor.aftergleam.work.MetadataRefreshWorker;
import si.alnolor.aftergleam.work.ReminderWorker;

public final class NotificationSetupAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the action that handles the permission result.
     */
    public final MutableStateFlow dialogState;
    public final PapersViewModel viewModel;
    public final Context context;
    public final ActivityResultLauncher<String> permissionRequester;

    public NotificationSetupAction(Context context, PapersViewModel viewModel, ActivityResultLauncher<String> permissionRequester,
                                   MutableStateFlow dialogState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.permissionRequester = permissionRequester;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in from the continuation before any scheduling happens.
        ResultKt.throwOnFailure(result);
        AppPrefs prefs = viewModel.prefs;
        // The digest hour defaults to 5 when it has not been stored.
        DailyDigestWorker.Companion.schedule(context, prefs.prefs.getInt("digest_hour", 5));
        MetadataRefreshWorker.Companion.schedule(context);
        KeywordAlertWorker.Companion.schedule(context);
        if (prefs.prefs.getBoolean("reminder_enabled", false)) {
            ReminderWorker.Companion.schedule(context, prefs.reminderHour());
        }
        // Runs only while the asked flag is false or unset.
        if (!prefs.prefs.getBoolean("notifications_asked", false)) {
            // Runtime permission for notifications exists only from API 33, so older versions skip
            // the prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission result is delivered to the action stored in the dialog state.
                this.dialogState.setValue(new PairedAction(viewModel, context));
                this.permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
            else {
                // The reminder hour is read back from prefs, saved through the view model, and
                // used to schedule the reminder worker.
                viewModel.setReminderEnabled(true);
                viewModel.setReminderHour(prefs.reminderHour());
                ReminderWorker.Companion.schedule(context, prefs.reminderHour());
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy through create and runs its body directly.
        NotificationSetupAction action = (NotificationSetupAction) create(scope, (Continuation) continuation);
        action.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Copies the captured fields into a new instance bound to the given continuation.
        return new NotificationSetupAction(context, viewModel, permissionRequester, dialogState, continuation);
    }
}
