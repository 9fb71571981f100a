package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's settings, in one SharedPreferences file. */
class AppPrefs(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("aftergleam", Context.MODE_PRIVATE)

    /** The chosen categories; none before onboarding. */
    fun categories(): Set<String> = prefs.getStringSet("categories", emptySet())?.toSet() ?: emptySet()

    fun saveCategories(categories: Set<String>) {
        prefs.edit().putStringSet("categories", categories).apply()
    }

    /** The topics last picked in the topic picker. */
    fun getSeedTopicsUnused(): Set<String> = prefs.getStringSet("seed_topics", emptySet())?.toSet() ?: emptySet()

    /** The hour of the daily reminder, 19:00 until one is chosen. */
    fun reminderHour(): Int = prefs.getInt("reminder_hour", 19)
}
