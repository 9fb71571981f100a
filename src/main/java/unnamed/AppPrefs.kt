/*
 * Typed reads and writes over one private SharedPreferences file. Each getter supplies its own
 * default for an unset key, and writes go through apply, which saves in the background. Other code
 * also reads the prefs field directly for keys that have no getter here.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's settings, in one SharedPreferences file. */
class AppPrefs(context: Context) {

    /**
     * Exposed as a plain field so Java callers can read and edit keys such as notifications_asked
     * and the ranking weights directly.
     */
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("aftergleam", Context.MODE_PRIVATE)

    /** The chosen categories; none before onboarding. */
    fun categories(): Set<String> = prefs.getStringSet("categories", emptySet())?.toSet() ?: emptySet()

    /**
     * Replaces the whole stored set.
     */
    fun saveCategories(categories: Set<String>) {
        prefs.edit().putStringSet("categories", categories).apply()
    }

    /** The topics last picked in the topic picker. */
    fun seedTopics(): Set<String> = prefs.getStringSet("seed_topics", emptySet())?.toSet() ?: emptySet()

    /** The hour of the daily reminder, 19:00 until one is chosen. */
    fun reminderHour(): Int = prefs.getInt("reminder_hour", 19)

    /** Whether the reader wants notifications at all. */
    fun notificationsWanted(): Boolean = prefs.getBoolean("notify", true)

    /** The watched keywords, in the order they were added. */
    fun keywords(): List<String> = prefs.getString("keywords", "")!!.split("\n").filter { it.isNotBlank() }

    /** The keywords whose bell is on. */
    fun keywordAlerts(): Set<String> = prefs.getStringSet("keyword_alerts", emptySet())?.toSet() ?: emptySet()

    /** Ids of papers the keyword alerts fetched. */
    fun ingestedIds(): Set<String> = prefs.getStringSet("ingested_ids", emptySet())?.toSet() ?: emptySet()

    /**
     * Replaces the whole set rather than adding to it, so callers pass every id they want kept.
     */
    fun setIngestedIds(ids: Set<String>) {
        prefs.edit().putStringSet("ingested_ids", ids).apply()
    }
}
