package unnamed

import android.content.Context
import si.alnolor.aftergleam.work.Notifications
import si.alnolor.aftergleam.work.ReminderWorker

/**
 * The action that waits for the notification permission's answer; kind 5 records the answer and,
 * once the reminder is on, turns it on in the settings and schedules it, as the start-up does
 * where no permission is asked.
 */
class PairedAction(
    private val settings: PapersViewModel,
    private val context: Context,
    private val kind: Byte,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val prefs = settings.prefs
        if (Notifications.promptAnswered(prefs, granted)) {
            settings.setReminderEnabled(true)
            settings.setReminderHour(prefs.reminderHour())
            ReminderWorker.schedule(context, prefs.reminderHour())
        }
    }
}
