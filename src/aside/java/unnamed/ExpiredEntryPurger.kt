/*
 * Purges expired entries for the given keys on the IO dispatcher and returns whatever the purge
 * returns.
 */
package unnamed

import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpiredEntryPurger(
    private val keys: Set<String>,
    private val retentionDays: Long
) {
    suspend operator fun invoke(): Any? {
        // Today's date is read before switching dispatchers.
        val date = LocalDate.now()
        return withContext(Dispatchers.IO) {
            purgeExpiredEntries(keys, date, retentionDays)
        }
    }
}
