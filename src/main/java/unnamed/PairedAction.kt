/*
 * Passes the permission answer and the preferences to Notifications.promptAnswered, and acts only
 * when that returns true. It then turns the reminder on in the view model, sets the view model's
 * hour from the stored reminder hour, and has ReminderWorker schedule the reminder for that same
 * hour.
 */
package unnamed

import android.content.Context
import si.alnolor.aftergleam.work.Notifications
import si.alnolor.aftergleam.work.ReminderWorker

/**
 * The action that waits for the notification permission's answer: it records the answer and,
 * once the reminder is on, turns it on in the settings and schedules it, as the start-up does
 * where no permission is asked.
 */
class PairedAction(
    private val viewModel: PapersViewModel,
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val prefs = viewModel.prefs
        if (Notifications.promptAnswered(prefs, granted)) {
            viewModel.setReminderEnabled(true)
            // The stored hour is read twice, so the view model and the scheduled worker receive
            // the same value.
            viewModel.setReminderHour(prefs.reminderHour())
            ReminderWorker.schedule(context, prefs.reminderHour())
        }
    }
}
