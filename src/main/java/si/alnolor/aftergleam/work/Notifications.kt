package si.alnolor.aftergleam.work

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.time.LocalDate
import si.alnolor.aftergleam.MainActivity
import si.alnolor.aftergleam.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import unnamed.AppPrefs
import unnamed.Reaction
import unnamed.KeywordMatcher
import unnamed.Paper
import unnamed.PaperDatabase
import unnamed.PaperFlags
import unnamed.TitleFormatter

/** Posts the app's notifications (the daily note and keyword alerts) and keeps
 *  track of the prompt that asks to send them. */
object Notifications {

    const val DAILY_NOTE_CHANNEL = "reading_reminder"
    const val ALERT_CHANNEL = "keyword_alerts"
    /** Former channel, deleted in [ensureChannels]. */
    private const val OLD_DIGEST_CHANNEL = "daily_digest"
    const val DAILY_NOTE_ID = 2
    const val EXTRA_PAPER = "si.alnolor.aftergleam.PAPER"
    const val EXTRA_KEYWORD = "si.alnolor.aftergleam.KEYWORD"
    private const val EXTRA_ID = "si.alnolor.aftergleam.NOTIFICATION"
    private const val EXTRA_GROUP = "si.alnolor.aftergleam.GROUP"
    private const val ACTION_SAVE = "si.alnolor.aftergleam.SAVE"

    /** Whether to offer notifications again: only after a decline, from the day
     *  after it on, while the reminder is off and the offer is unanswered. */
    fun offerDue(prefs: AppPrefs, today: LocalDate = LocalDate.now()): Boolean {
        val shared = prefs.prefs
        val declinedOn = shared.getString("notifications_declined_on", null)
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: return false
        // isAfter excludes the decline day itself: declined on the 4th, the offer is due from the
        // 5th.
        return prefs.notificationsWanted() && !shared.getBoolean("reminder_enabled", false) &&
            !shared.getBoolean("note_offer_answered", false) && today.isAfter(declinedOn)
    }

    /** Records the answer and reports whether the reminder is now on.
     *  A decline records the day it was made. */
    fun promptAnswered(prefs: AppPrefs, granted: Boolean, today: LocalDate = LocalDate.now()): Boolean {
        val shared = prefs.prefs
        // Any answer marks the prompt as shown, so promptDue turns false either way.
        shared.edit().putBoolean("notifications_asked", true).apply()
        if (!granted) {
            shared.edit().putString("notifications_declined_on", today.toString()).apply()
        } else if (!shared.contains("reminder_enabled")) {
            // Granting turns the reminder on unless it was already set either way.
            shared.edit().putBoolean("reminder_enabled", true).apply()
        }
        // After a decline this returns the stored setting, false when none was ever stored.
        return shared.getBoolean("reminder_enabled", false)
    }

    fun promptDue(prefs: AppPrefs): Boolean =
        prefs.notificationsWanted() && !prefs.prefs.getBoolean("notifications_asked", false)

    fun canPost(context: Context): Boolean {
        val helper = NotificationManagerCompat.from(context)
        if (!helper.areNotificationsEnabled()) return false
        // Before API 33 no runtime permission exists, so enabled notifications suffice.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    fun ensureChannels(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Recreating an existing channel keeps the importance the user set, so this is safe on
        // every call.
        manager.createNotificationChannel(
            NotificationChannel(DAILY_NOTE_CHANNEL, "Daily note",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "A quiet note naming the day's first paper, on days you " +
                    "have not opened the app."
            }
        )
        manager.createNotificationChannel(
            NotificationChannel(ALERT_CHANNEL, "Keyword alerts",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "A note when a new paper mentions a keyword with its bell on."
            }
        )
        // Runs on every call so installs that still have the old channel lose it.
        manager.deleteNotificationChannel(OLD_DIGEST_CHANNEL)
    }

    // Posts only while notifications are enabled and, from API 33, permitted.
    private fun post(context: Context, id: Int, notification: Notification) {
        val helper = NotificationManagerCompat.from(context)
        if (!helper.areNotificationsEnabled()) return
        val permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        if (!permitted) return
        // With the side-channel flag set, NotificationManagerCompat hands the note to its side
        // channel and cancels any copy posted directly under the same id.
        helper.notify(null, id, notification)
    }

    /** Records the day the app was opened, clears the daily note, and marks the day's
     *  papers that match a keyword with its bell on. */
    fun appOpened(context: Context, today: LocalDate = LocalDate.now()) {
        val prefs = AppPrefs(context)
        prefs.prefs.edit().putString("last_opened_day", today.toString()).apply()
        cancelDailyNote(context)
        // Only keywords with a bell entry are marked.
        val keywords = prefs.keywords().filter { it in prefs.keywordAlerts() }
        // Returning before the database opens spares the work when no bell is on.
        if (keywords.isEmpty()) return
        val database = PaperDatabase(context, "aftergleam.db", null, 9)
        val readings = database.shownOn(today.toString()).map { it.paperId }
        val papers = database.papersByIds(readings)
        for (keyword in keywords) {
            val watched = papers.filter {
                // The newline keeps the title's last word from running into the summary's first.
                KeywordMatcher.matches("${it.title}\n${it.summary}", keyword)
            }
            if (watched.isEmpty()) continue
            database.markAlerted(watched.map { it.id }, keyword)
        }
    }

    fun cancelDailyNote(context: Context) {
        NotificationManagerCompat.from(context).cancel(null, DAILY_NOTE_ID)
    }

    // Keeps clear of the daily note's id.
    internal fun idOf(value: String): Int = value.hashCode().let { if (it == DAILY_NOTE_ID) DAILY_NOTE_ID + 1 else it }

    internal fun byline(paper: Paper): String {
        val parts = listOfNotNull(
            paper.source,
            paper.journal.takeIf { it.isNotBlank() }
        )
        return parts.joinToString(" · ")
    }

    // The request code keeps each note's PendingIntent distinct, since
    // PendingIntent equality ignores extras.
    private fun open(context: Context, paperId: String?, keyword: String?, salt: Int): PendingIntent =
        PendingIntent.getActivity(
            context, salt,
            Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
                paperId?.let { putExtra(EXTRA_PAPER, it) }
                keyword?.let { putExtra(EXTRA_KEYWORD, it) }
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    // The save action's broadcast, carrying the paper, the note's id and its group.
    private fun save(context: Context, paperId: String, itemId: Int, group: String?): PendingIntent =
        PendingIntent.getBroadcast(
            context, itemId,
            Intent(context, SaveReceiver::class.java)
                .setAction(ACTION_SAVE)
                .putExtra(EXTRA_PAPER, paperId)
                .putExtra(EXTRA_ID, itemId)
                .putExtra(EXTRA_GROUP, group),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    /** Posts the daily note naming today's first paper; [why] is added when not blank. */
    fun postDailyNote(context: Context, paper: Paper, why: String) {
        ensureChannels(context)
        val note = NotificationCompat.Builder(context, DAILY_NOTE_CHANNEL).apply {
            setSmallIcon(R.drawable.ic_stat_note)
            setContentTitle("Today's papers")
            setContentText(TitleFormatter.format(paper.title))
            // The big-text style holds one long text; the inbox style holds a line per paper.
            setStyle(NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                bigText(buildString {
                    appendLine(TitleFormatter.format(paper.title))
                    // A why of "Matches your keyword" gives "First in today's digest, matches your
                    // keyword".
                    append(if (why.isBlank()) "First in today's digest"
                    else "First in today's digest, ${why.replaceFirstChar {
                        it.lowercase() }}")
                })
            })
            setContentIntent(open(context, null, null, DAILY_NOTE_ID))  // taps open the app
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setSilent(true)
        }.build()
        post(context, DAILY_NOTE_ID, notification = note)
    }

    /** Posts a note for each of up to five papers that mention [keyword], each with a
     *  save action, grouped under a summary that lists their titles. */
    fun postKeywordAlert(context: Context, keyword: String, papers: List<Paper>, quiet: Boolean) {
        // Returning here matters: the summary below reads shown.first(), which throws on an empty
        // list.
        if (papers.isEmpty()) return
        ensureChannels(context)
        val group = "keyword:$keyword"
        // One summary id per keyword, so a later alert for the same keyword replaces its summary.
        val groupId = idOf(group)
        // Rows and the summary's lines cover the same first five papers; the rest are dropped.
        val shown = papers.take(5)
        for (paper in shown) {
            val paperTitle = paper.title
            // The row id depends only on the paper, so the same paper posted under a second
            // keyword replaces its earlier row.
            val rowId = idOf("paper:${paper.id}")
            val row = NotificationCompat.Builder(context, ALERT_CHANNEL).apply {
                setSmallIcon(R.drawable.ic_stat_note)
                setContentTitle(keyword)
                setContentText(TitleFormatter.format(paperTitle))
                setStyle(NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                    bigText(
                        "${TitleFormatter.format(paperTitle)}\n${byline(paper)}"
                    )
                })
                setContentIntent(open(context, paper.id, null, rowId))
                addAction(R.drawable.ic_stat_note, "Save", save(context, paper.id, rowId, group))
                setAutoCancel(true)
                setGroup(group)
                setLocalOnly(true)
                setOnlyAlertOnce(true)
            }.build()
            post(context, rowId, notification = row)
        }
        val summary = NotificationCompat.Builder(context, ALERT_CHANNEL).apply {
            setSmallIcon(R.drawable.ic_stat_note)
            setContentTitle(keyword)
            setContentText(TitleFormatter.format(shown.first().title))
            setStyle(NotificationCompat.InboxStyle().apply<NotificationCompat.InboxStyle> {
                shown.map { TitleFormatter.format(it.title) }
                    .forEach { addLine(it) }
            })
            // A single paper opens straight to it; several open the keyword's list instead.
            setContentIntent(if (shown.size == 1) open(context, shown.first().id, null, groupId)
                else open(context, null, keyword, groupId))
            setAutoCancel(true)
            setGroup(group)
            setGroupSummary(true)
            setOnlyAlertOnce(true)
            // Only the summary takes quiet; the rows never set it.
            setSilent(quiet)
        }.build()
        post(context, groupId, summary)
    }

    /** Saves the paper from a keyword alert's action, then clears that note and,
     *  once only the group's summary is left, the summary too. */
    class SaveReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra(EXTRA_PAPER) ?: return
            // A missing id reads as 0, which matches no note this file posts unless a hash yields
            // 0.
            val noteId = intent.getIntExtra(EXTRA_ID, 0)
            val group = intent.getStringExtra(EXTRA_GROUP)
            val appContext = context.applicationContext
            // goAsync keeps the broadcast alive while the thread works; finish runs in the finally
            // block even when the cleanup throws.
            val pending = goAsync()
            Thread {
                try {
                    val db = PaperDatabase(appContext, "aftergleam.db", null, 9)
                    val prior = db.flagsMap()[id] ?: PaperFlags.EMPTY
                    // The state is rewritten only when not yet saved, but the status is set every
                    // time.
                    if (!prior.saved) db.setFlags(id, prior.copy(saved = true))
                    db.setStatus(id, Reaction.SAVED)
                } catch (ignored: Throwable) {
                    // A failed save keeps the note, so its action can be tried again.
                    pending.finish()
                    return@Thread
                }
                try {
                    val manager = appContext.getSystemService(NotificationManager::class.java)
                    // Both post and this cancel use no tag, so the ids line up.
                    manager?.cancel(noteId)
                    if (manager != null && group != null) {
                        val survivors = manager.activeNotifications
                            .filter { it.notification.group == group && it.id != noteId }
                        // Anything other than a group summary keeps the group alive.
                        val outstanding = survivors.any {
                            (it.notification.flags and Notification.FLAG_GROUP_SUMMARY) == 0
                        }
                        // A group left holding only summaries loses them too; a surviving row
                        // keeps the summary.
                        if (!outstanding) survivors.forEach { manager.cancel(it.id) }
                    }
                } finally { pending.finish() }
            }.start()
        }
    }
}
