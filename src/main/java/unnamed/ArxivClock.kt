/*
 * Holds the New York time zone for arXiv's announcement schedule.
 */
package unnamed

import java.time.ZoneId

/** arXiv announces new papers at 20:00 New York time, Sunday to Thursday. */
object ArxivClock {
    val zone: ZoneId = ZoneId.of("America/New_York")
}
