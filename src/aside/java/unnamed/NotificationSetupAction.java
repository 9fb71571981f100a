package unnamed;

import android.content.Context;
import android.os.Build;

import si.alnolor.aftergleam.work.DailyDigestWorker;
import si.alnolor.aftergleam.work.MetadataRefreshWorker;
import si.alnolor.aftergleam.work.ReminderWorker;

/**
 * Coroutine body that schedules the background workers on each run and asks once for notification
 * permission.
 */
public final class NotificationSetupAction extends SuspendTask implements ContentFunction {
    public final MutableHolder dialogState;
    public final PapersViewModel settings;
    public final Context context;
    public final PermissionRequester permissionRequester;

    public NotificationSetupAction(Context context, PapersViewModel settings, PermissionRequester permissionRequester,
                                   MutableHolder dialogState, ContinuationHandle continuation) {
        super(2, continuation);
        this.context = context;
        this.settings = settings;
        this.permissionRequester = permissionRequester;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        PapersViewModel settings = this.settings;
        AppPrefs prefs = settings.prefs;
        Context context = this.context;
        // The digest worker is rescheduled on every run; without a stored "digest_hour" it runs at
        // hour 5.
        DailyDigestWorker.Companion.schedule(context, prefs.preferences.getInt("digest_hour", 5));
        MetadataRefreshWorker.Companion.schedule(context);
        // Reminders are scheduled here only when the user turned them on; the stored default is
        // off.
        if (prefs.preferences.getBoolean("reminder_enabled", false)) {
            ReminderWorker.Companion.schedule(context, prefs.getReminderHour());
        }
        // The prompt is skipped once "notifications_asked" has been stored as true.
        if (!prefs.preferences.getBoolean("notifications_asked", false)) {
            // Only API 33 and above have a runtime POST_NOTIFICATIONS permission; older versions
            // turn reminders on without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission result is delivered to the action stored in the dialog state.
                this.dialogState.setValue(new PairedAction(settings, context, (byte) 5));
                this.permissionRequester.request("android.permission.POST_NOTIFICATIONS");
            }
            else {
                settings.setReminderEnabled(true);
                settings.setReminderHour(prefs.getReminderHour());
                ReminderWorker.Companion.schedule(context, prefs.getReminderHour());
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs its body at once, returning
        // Unit.
        NotificationSetupAction action = (NotificationSetupAction) this.create(((TaskScope) scope),
                ((ContinuationHandle) continuation));
        UnitValue unit = UnitValue.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationHandle create(Object scope, ContinuationHandle continuation) {
        PermissionRequester permissionRequester = this.permissionRequester;
        MutableHolder dialogState = this.dialogState;
        return new NotificationSetupAction(this.context, this.settings,
                permissionRequester, dialogState, continuation);
    }
}
