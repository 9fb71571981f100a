/*
 * Holds the paper feed's screen state in one MutableStateFlow and changes it in response to user
 * actions, writing to a local paper database and shared preferences as it goes. Each action reads
 * the current FeedState, updates the database or preferences, then replaces the state with a copy,
 * which screens observe through uiState. Network work runs in viewModelScope: fetchPapers stores
 * batches as they arrive, startFetch and maybeRefresh decide when to call it, and search starts
 * local and arXiv lookups side by side. Ranking results are cached in ranking and rankingKey, and
 * rankLocked lets only one ranking run at a time.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.max
import kotlin.math.min

class PapersViewModel(application: Application) : AndroidViewModel(application) {

    /** The last ranking, reused while [rankingKey] still matches. */
    var ranking: TextModel? = null

    /** What the cached ranking was built from, so it is redone only when the input changed. */
    var rankingKey: String? = null

    /**
     * The coroutine fetching papers for the topic picker; a new selection cancels it before
     * starting another, so only the latest selection is fetched.
     */
    private var fetchJob: Job? = null

    /**
     * The pending fifteen-second timer from openPaper; only one exists at a time, and cancelling
     * it means no DWELLED signal is recorded.
     */
    private var dwellJob: Job? = null

    val database = PaperDatabase(application, "aftergleam.db", null, 9)
    val appContext: Context get() = getApplication()
    /**
     * Settings wrapper; its prefs property is the SharedPreferences that every preference key here
     * is read from and written to.
     */
    @JvmField val prefs = AppPrefs(application)
    /**
     * Lets only one rankedFeed call run at a time, so two callers never read and replace ranking
     * and rankingKey at once.
     */
    private val rankingMutex = Mutex()
    /**
     * The single source of screen state; every change here replaces the whole value with a copy.
     */
    val state: MutableStateFlow<FeedState>
    /**
     * Read-only view of state for observers.
     */
    val uiState: StateFlow<FeedState>

    /** Onboarded, and nothing has been shown yet today. */
    val firstOpenToday: Boolean

    /**
     * The order matters: state must exist before uiState wraps it, and firstOpenToday is computed
     * before startSync may record anything as shown today.
     */
    init {
        val categories = prefs.categories()
        val onboarded = prefs.prefs.getBoolean("onboarded", false)
        val theme = prefs.prefs.getString("theme", "system") ?: "system"
        val seedTopics = prefs.seedTopics()
        // True unless the Play Store installed the app, and also when the installer cannot be read.
        val moreSources = runCatching {
            val packageManager = application.packageManager
            val installer =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    // Android R and later report the installer through getInstallSourceInfo; older
                    // versions use the deprecated call below.
                    packageManager.getInstallSourceInfo(application.packageName).installingPackageName
                else
                    @Suppress("DEPRECATION")
                    packageManager.getInstallerPackageName(application.packageName)
            installer != "com.android.vending"
        }.getOrDefault(true)
        val showSupportReminder = prefs.prefs.getBoolean("support_reminder", true)
        // Starts from defaults plus the saved categories, onboarding flag, theme and seed topics;
        // the display preferences are copied in afterwards.
        state = MutableStateFlow(
            FeedState(
                false, "", emptyList(), emptyMap(), null, false, emptyList(), emptyList(), categories, onboarded,
                0, 0, false, null, null, false, null, emptyList(), emptyList(), emptyMap(),
                emptySet(), null, emptyList(), emptyMap(), emptyMap(), null, null, null, "", false,
                emptyList(), emptyList(), 0, null, 0, false, emptyList(), emptyList(), false, null,
                emptyList(), null, 0.5f, SearchSource.ARXIV, null, null, moreSources, showSupportReminder,
                emptyList(), false,
                emptyList(), LoadState.LOADING, false, false, theme, true, false, false, false, false,
                19, Digest(), seedTopics, null, null, null, null, 0,
            )
        )
        uiState = state.asStateFlow()
        // Before onboarding this is false, whatever the shown table holds.
        firstOpenToday = if (prefs.prefs.getBoolean("onboarded", false))
            database.shownOn(LocalDate.now().toString()).isEmpty()
        else false
        state.value = state.value.copy(
            serifFont = prefs.prefs.getBoolean("serif_font", true),
            serifInterface = prefs.prefs.getBoolean("serif_interface", false),
            dynamicColour = prefs.prefs.getBoolean("dynamic_colour", false),
            notify = prefs.prefs.getBoolean("notify", true),
            reminderEnabled = prefs.prefs.getBoolean("reminder_enabled", false),
            reminderHour = prefs.reminderHour(),
        )
        // Before onboarding, no history, sync or support prompt is loaded.
        if (prefs.prefs.getBoolean("onboarded", false)) {
            state.value = state.value.copy(shownHistory = PaperDatabase.shownHistory(database))
            // Syncing on its own happens only on the first open of a day; later opens show what is
            // stored.
            if (firstOpenToday) startSync()
            viewModelScope.launch {
                // Both calls query the database, so they run on the IO dispatcher; only the prompt
                // result is applied afterwards on the launching context.
                val prompt = withContext(Dispatchers.IO) {
                    updateReturnNudge()
                    getSupportPrompt()
                }
                state.value = state.value.copy(supportPrompt = prompt)
            }
        }
    }

    /**
     * Sets the return nudge when the last day anything was shown is at least two days back,
     * with the count of papers published since then that were neither shown nor reacted to.
     */
    fun updateReturnNudge() {
        // Days are compared as ISO date strings, which sort in the same order as the dates.
        val today = LocalDate.now().toString()
        // Only days before today count, so papers shown earlier today do not hide the absence.
        val lastDay = database.readableDatabase.rawQuery(
            "SELECT MAX(day) FROM shown WHERE day < ?",
            arrayOf(today)
        ).use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }
        val daysAway = lastDay?.let { ChronoUnit.DAYS.between(LocalDate.parse(it), LocalDate.now()) }
        // For example, if the last day shown is a Monday and today is Wednesday, daysAway is 2 and
        // the nudge is set; on Tuesday it would be 1 and the nudge is cleared.
        if (lastDay != null && daysAway != null && daysAway >= 2L) {
            // Counts papers published after lastDay, by SQLite's comparison, that never appear in
            // the shown table or the signals table.
            val unseen = database.readableDatabase.rawQuery(
                "SELECT COUNT(*) FROM papers p\nWHERE p.published > ?\n  AND NOT EXISTS (SELECT 1 FROM shown s WHERE s.paper_id = p.id)\n  AND NOT EXISTS (SELECT 1 FROM signals g WHERE g.paper_id = p.id)",
                arrayOf(lastDay)
            ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            state.value = state.value.copy(awaySince = lastDay, unseenSinceAway = unseen)
            return
        }
        // Reached when nothing was shown before today or the gap is under two days.
        state.value = state.value.copy(awaySince = null, unseenSinceAway = 0)
    }

    /**
     * Runs a search on the trimmed query text, locally and, when the source is arXiv, also online.
     */
    fun search() {
        val query = state.value.searchQuery.trim()
        // Queries shorter than two characters after trimming are ignored without touching the
        // state.
        if (query.length < 2) return
        // Clears the previous results and paging before either search starts, so results from the
        // new query do not mix with old ones.
        state.value = state.value.copy(
            searchLoading = true,
            searchResults = emptyList(),
            searchCovered = emptyList(),
            searchPage = 0,
            searchError = null,
        )
        if (state.value.searchSource == SearchSource.ARXIV)
            viewModelScope.launch { SearchRunner.arxiv(this@PapersViewModel, query) }
        // The local search runs in every case and at the same time as the arXiv one, as a separate
        // coroutine.
        viewModelScope.launch { SearchRunner.local(this@PapersViewModel, query) }
    }

    /** Turns the daily reminder on or off and saves the choice. */
    fun setReminderEnabled(on: Boolean) {
        prefs.prefs.edit().putBoolean("reminder_enabled", on).apply()
        state.value = state.value.copy(reminderEnabled = on)
    }

    /**
     * Saves the hour clamped to 0 to 23 and puts the given hour into the state.
     */
    fun setReminderHour(hour: Int) {
        prefs.prefs.edit().putInt("reminder_hour", hour.coerceIn(0, 23)).apply()
        state.value = state.value.copy(reminderHour = hour)
    }

    /**
     * Turning the reminder off removes any prompt on screen; turning it on keeps the current one
     * and adds none.
     */
    fun setSupportReminder(on: Boolean) {
        prefs.prefs.edit().putBoolean("support_reminder", on).apply()
        state.value = state.value.copy(
            supportPrompt = if (on) state.value.supportPrompt else null,
            showSupportReminder = on,
        )
    }

    /** Saves the topic picker's selection; before onboarding is done, also starts fetching for it. */
    fun setSeedTopics(topics: Set<String>) {
        prefs.prefs.edit().putStringSet("seed_topics", topics).apply()
        // An empty normalized set is not saved, so the stored categories remain, but the state
        // still takes the empty set.
        val categories = ServerFilter.normalize(topics)
        if (categories.isNotEmpty()) prefs.saveCategories(categories)
        state.value = state.value.copy(categories = categories, seedTopics = topics)
        // After onboarding, a new selection only changes the settings; fetching is left to the
        // normal sync.
        if (!prefs.prefs.getBoolean("onboarded", false)) {
            fetchJob?.cancel()
            if (categories.isNotEmpty()) {
                fetchJob = viewModelScope.launch { fetchPapers(categories) }
            }
        }
    }

    /** Records a SHARED signal for the paper. */
    fun markShared(id: String) {
        database.setStatus(id, Reaction.SHARED)
        state.value = state.value.copy(signals = database.signalMap())
    }

    /** Marks a paper liked or disliked, or clears the reaction. */
    fun setReaction(id: String, liked: Boolean?) {
        // drop the cached ranking so the next one reflects the reaction
        ranking = null
        rankingKey = null
        database.clearSignal(id, Reaction.LIKED)
        database.clearSignal(id, Reaction.DISLIKED)
        when (liked) {
            true -> database.setStatus(id, Reaction.LIKED)
            false -> database.setStatus(id, Reaction.DISLIKED)
            null -> {}
        }
        val signals = database.signalMap()
        // The nudge below turns on once three papers carry a rating.
        val rated = signals.count { it.value.rating != null }
        // find the paper wherever the screen currently shows it
        val current = state.value
        // Searches each list in this order and stops at the first match.
        val paper = current.attention.firstOrNull { it.first.id == id }?.first
            ?: current.feed.firstOrNull { it.paper.id == id }?.paper
            ?: current.digestItems.firstOrNull { it.paper.id == id }?.paper
            ?: current.searchResults.firstOrNull { it.paper.id == id }?.paper
            ?: current.archivePapers.firstOrNull { it.id == id }
            ?: current.recentPapers.firstOrNull { it.id == id }
            ?: current.savedPapers.firstOrNull { it.id == id }
            ?: current.reading?.takeIf { it.id == id }
            ?: current.resurfaced?.paper?.takeIf { it.id == id }
        // The paper leaves the attention list in every case and returns at the front only when a
        // reaction was set and the paper was found, with its rating or 0 when it has none.
        var attention = state.value.attention.filterNot { it.first.id == id }
        if (liked != null && paper != null) {
            attention = listOf(Pair(paper, signals[id]?.rating ?: 0f)) + attention
        }
        state.value = state.value.copy(
            ratedCount = rated,
            judgedCount = countFeedback(),
            learningNudge = rated >= 3,
            attention = attention,
            signals = signals,
        )
    }

    /** Quiets the support prompt for a year; a prompt on screen turns into thanks. */
    fun snoozeSupportPrompt() {
        val until = LocalDate.now().plusDays(365)
        prefs.prefs.edit().putString("support_quiet_until", until.toString()).apply()
        val current = state.value.supportPrompt
        state.value = state.value.copy(supportPrompt = if (current != null) SupportPromptState.THANKS else null)
    }

    /**
     * Decides whether the support prompt should be offered right now: once reactions were
     * given on five different days, unless turned off or quieted.
     */
    fun getSupportPrompt(): SupportPromptState? {
        val current = state.value.supportPrompt
        if (current == SupportPromptState.THANKS) return SupportPromptState.THANKS
        val enabled = prefs.prefs.getBoolean("support_reminder", true)
        // Timestamps are in milliseconds, so they are divided by 1000 before being turned into
        // local calendar days; PASSED signals do not count toward the five days.
        val days = database.readableDatabase.rawQuery(
            "SELECT COUNT(DISTINCT date(ts / 1000, 'unixepoch', 'localtime')) FROM signals WHERE signal != 'PASSED'",
            null
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        val today = LocalDate.now()
        // A stored date that cannot be parsed counts as no quiet period.
        val quietUntil = prefs.prefs.getString("support_quiet_until", null)
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        // The quiet period runs up to but not including the stored day, so the prompt may return
        // on that day.
        return if (enabled && days >= 5 && (quietUntil == null || !today.isBefore(quietUntil)))
            SupportPromptState.ASK
        else null
    }

    /**
     * Refreshes the feed for the selected categories, fetching only when manual is set and there
     * is something to fetch, and otherwise just reporting a re-rank.
     */
    fun startFetch(allowIgnoreRecent: Boolean, manual: Boolean) {
        val categories = state.value.categories.toList()
        if (categories.isEmpty()) return
        val selected = categories.toSet()
        val fetched = prefs.prefs.getStringSet("fetched_categories", emptySet()) ?: emptySet()
        val lastSync = prefs.prefs.getLong("last_fetch", 0L)
        val now = Instant.now()

        // Missed an announcement since the last fetch?
        val behind = if (lastSync > 0L) {
            var lastAnnouncement = now.atZone(ArxivClock.zone)
                .withHour(20).withMinute(0).withSecond(0).withNano(0)
            if (lastAnnouncement.toInstant().isAfter(now))
                lastAnnouncement = lastAnnouncement.minusDays(1)
            // nothing is announced on Friday or Saturday evenings, so step back past them
            var steps = 0
            while (lastAnnouncement.dayOfWeek == DayOfWeek.FRIDAY || lastAnnouncement.dayOfWeek == DayOfWeek.SATURDAY) {
                // At most eight steps back, so the loop always ends.
                if (steps++ >= 8) break
                lastAnnouncement = lastAnnouncement.minusDays(1)
            }
            lastSync < lastAnnouncement.toInstant().toEpochMilli()
        } else true
        // 600_000 ms is ten minutes.
        val recentlyUpdated = lastSync > 0L && System.currentTimeMillis() - lastSync < 600_000L

        // Up to date: only categories never fetched yet, unless a forced run was not just preceded by a fetch.
        val toFetch = if (manual && selected.isNotEmpty()) {
            if (!behind && (!allowIgnoreRecent || recentlyUpdated)) selected - fetched else selected
        } else emptySet()

        val fetching = toFetch.isNotEmpty()
        // The loading flag and notice are set before the coroutine starts, so the screen reacts at
        // once even when nothing is fetched.
        state.value = state.value.copy(
            loading = true,
            notice = when {
                fetching -> "Fetching from arXiv"
                allowIgnoreRecent -> "Nothing new announced, re-ranking what you have"
                else -> "Re-ranking"
            },
            error = null,
            fetchFailed = false,
        )
        viewModelScope.launch {
            try {
                if (fetching) fetchPapers(toFetch)
            } catch (e: Exception) {
                state.value = state.value.copy(error = describeError(e, "fetch new papers"), fetchFailed = true)
            }
            state.value = state.value.copy(loading = false)
        }
    }

    fun toggleSaved(id: String) {
        // A paper with no stored flags starts from PaperFlags.EMPTY.
        val flags = state.value.flags[id] ?: PaperFlags.EMPTY
        val toggled = flags.copy(saved = !flags.saved)
        database.setFlags(id, toggled)
        // Keeps the saved flag and the SAVED signal in step, setting both or clearing both.
        if (toggled.saved) {
            database.setStatus(id, Reaction.SAVED)
        } else {
            database.clearSignal(id, Reaction.SAVED)
        }
        // Both maps are read back from the database, not patched, so the state mirrors what was
        // stored.
        state.value = state.value.copy(
            flags = database.flagsMap(),
            signals = database.signalMap(),
        )
    }

    /** Stops the dwell timer and closes the open paper. */
    fun cancelDwellTimer() {
        dwellJob?.cancel()
        dwellJob = null
        state.value = state.value.copy(reading = null)
    }

    fun clearError() {
        state.value = state.value.copy(
            error = null,
            fetchFailed = false,
            errorExpanded = false,
            errorDetails = emptyList(),
        )
    }

    fun clearNotice() {
        state.value = state.value.copy(noticeMessage = null, noticeDetails = emptyList())
    }

    fun closeReader() {
        state.value = state.value.copy(
            readerPaper = null,
            readerText = null,
            readerSelection = null,
            readerError = null,
        )
    }

    fun clearLoading() {
        state.value = state.value.copy(showLoading = false)
    }

    fun computeStats(): PapersStats {
        val now = System.currentTimeMillis()
        val today = LocalDate.now()
        // The window runs from fourteen days ago through today, both ends included, compared as
        // ISO date strings.
        val from = today.minusDays(14).toString()
        val to = today.toString()

        // Counts distinct papers shown in the exploration slot within the window that got a Like
        // or Dislike, and how many of them got a Like; the null check covers a count column that
        // comes back null.
        val (judged, liked) = database.readableDatabase.rawQuery(
            "SELECT COUNT(DISTINCT s.paper_id) AS judged,\n       COUNT(DISTINCT CASE WHEN g.signal = 'LIKED' THEN s.paper_id END) AS liked\nFROM shown s JOIN signals g ON g.paper_id = s.paper_id\nWHERE s.slot = 'EXPLORATION' AND s.day BETWEEN ? AND ?\n  AND g.signal IN ('LIKED', 'DISLIKED')",
            arrayOf(from, to)
        ).use {
            if (it.moveToFirst()) Pair(it.getInt(0), if (it.isNull(1)) 0 else it.getInt(1))
            else Pair(0, 0)
        }

        // the last two weeks against the two before
        val recentCutoff = now - 1_209_600_000L
        val recent = database.papersBetween(recentCutoff, now)
        val older = database.papersBetween(now - 2_419_200_000L, recentCutoff)

        val recentWeights = TasteProfile.topicWeights(recent)
        val olderWeights = TasteProfile.topicWeights(older)
        // Clamped to at least 1, so an empty period does not divide by zero.
        val recentTotal = recentWeights.values.sum().coerceAtLeast(1f)
        val olderTotal = olderWeights.values.sum().coerceAtLeast(1f)

        // Each topic's momentum is its share of recent weight minus its share of older weight. For
        // example, recent {a: 3, b: 1} and older {a: 1, b: 1} give a 0.75 − 0.5 = 0.25 and b 0.25
        // − 0.5 = −0.25, so a is growing and b fading.
        val momentum = (recentWeights.keys + olderWeights.keys).associateWith {
            (recentWeights[it] ?: 0f) / recentTotal - (olderWeights[it] ?: 0f) / olderTotal
        }

        // Takes the top three, then drops those without a positive change, so fewer than three may
        // remain.
        val growing = momentum.entries.sortedByDescending { it.value }.take(3)
            .filter { it.value > 0f }
            .map { it.key.replace('_', ' ') }
        val fading = momentum.entries.sortedBy { it.value }.take(3)
            .filter { it.value < 0f }
            .map { it.key.replace('_', ' ') }

        // authors appearing on at least two well-received papers
        val authorCounts = HashMap<String, Int>()
        for ((paper, weight) in recent + older) {
            // Papers weighted below 0.5 do not count toward authors.
            if (weight < 0.5f) continue
            val authors = paper.authors.map { it.trim() }.filterNot { it.isBlank() }
            // An author listed twice on one paper counts once for that paper.
            for (author in authors.toSet()) {
                authorCounts[author] = (authorCounts[author] ?: 0) + 1
            }
        }
        // Lists at most three authors with two or more such papers, as "name (count)".
        val authors = authorCounts.entries.filter { it.value >= 2 }
            .sortedByDescending { it.value }
            .take(3)
            .map { "${it.key} (${it.value})" }

        return PapersStats(
            growing = growing,
            fading = fading,
            authors = authors,
            judged = judged,
            liked = liked,
            recentCount = recent.size,
            olderCount = older.size,
        )
    }

    /**
     * Returns the cached model when the key matches and one is cached; otherwise builds a new one
     * from recent papers plus the texts of older ones and caches it with its key.
     */
    fun rankedFeed(papers: List<FeedbackEntry>): TextModel? {
        val key = buildCacheKey(papers)
        if (key == rankingKey) {
            ranking?.let { return it }
        }
        val recent = database.recent(400)
        val recentIds = recent.map { it.id }.toSet()
        // Takes the rows of recent(900) that are not already among the recent(400) papers, using
        // only their text.
        val olderVectors = database.recent(900)
            .filter { it.id !in recentIds }
            .map { it.text() }
        val result = Ranker.createTextModel(recent, papers, olderVectors)
        ranking = result
        rankingKey = key
        return result
    }

    /**
     * Callers that may run at the same time should use this and not rankedFeed directly.
     */
    suspend fun rankLocked(papers: List<FeedbackEntry>): TextModel? =
        rankingMutex.withLock { rankedFeed(papers) }

    fun countRated(): Int = database.signalMap().count { it.value.rating != null }

    /** Builds the JSON backup of reactions, saved papers and ranking settings. */
    fun exportData(): String {
        val settings = prefs.prefs
        val signals = database.signalMap()
        val flags = database.flagsMap()
        val saved = flags.filterValues { it.saved }.keys
        val reactions = JSONArray()
        // Goes through ids with signals and ids that are saved; the union means an id in both
        // appears once.
        for (id in signals.keys + saved) {
            val kinds = signals[id]?.signals ?: emptySet()
            // An id with neither a signal nor the saved flag is left out.
            if (kinds.isEmpty() && id !in saved) continue
            val entry = JSONObject()
            entry.put("id", id)
            if (kinds.isNotEmpty()) {
                entry.put("signals", JSONArray(kinds.map { it.name }))
            }
            if (id in saved) entry.put("saved", true)
            reactions.put(entry)
        }
        val root = JSONObject()
        root.put("version", 2)
        root.put("exported", System.currentTimeMillis())
        root.put("categories", JSONArray(prefs.categories().toList()))
        // Each setting falls back to the shown default when it was never saved.
        root.put("digestSize", settings.getInt("digest_size", 25))
        root.put("qualityWeight", settings.getFloat("quality", 0.35f).toDouble())
        root.put("explorationRate", settings.getFloat("exploration", 0.2f).toDouble())
        root.put("diversity", settings.getFloat("diversity", 0.3f).toDouble())
        root.put("reactions", reactions)
        // Indents the JSON by two spaces.
        return root.toString(2)
    }

    /**
     * Searches the preprint servers for the categories, storing each batch as it arrives, and
     * returns how many papers were handed to storage.
     */
    suspend fun fetchPapers(
        categories: Set<String>,
        onProgress: (suspend () -> Unit)? = null,
        onStored: (suspend () -> Unit)? = null,
    ): Int {
        var added = 0

        // Stores one batch as it arrives and counts it.
        suspend fun store(batch: List<Paper>) {
            if (batch.isEmpty()) return
            // The count is raised before the insert, so it counts papers passed to insertPapers,
            // not rows newly added.
            added += batch.size
            withContext(Dispatchers.IO) { database.insertPapers(batch) }
            // Runs after the batch is stored, so a listener sees the new papers in the database.
            onStored?.invoke()
        }

        val result = PreprintSearcher.search(
            categories,
            onStatus = { onProgress?.invoke() },
            onBatch = { batch -> store(batch) },
        )
        // every searchable server the chosen categories belong to, "arxiv" included
        val servers = (listOf("arxiv", "biorxiv", "medrxiv", "chemrxiv") + PreprintSearcher.sourceSet)
            .filter { ServerFilter.filter(it, categories).isNotEmpty() }
            .toSet()
            .map { ArxivServers.displayName(it) }
        // Servers that failed become warnings, not an error; the listed servers are display names
        // in sorted order.
        state.value = state.value.copy(warnings = result.failed, searchedServers = servers.sorted())

        // Record that we fetched these categories
        val now = System.currentTimeMillis()
        prefs.prefs.edit().putLong("last_fetch", now).apply()
        val fetched = prefs.prefs.getStringSet("fetched_categories", emptySet())
        prefs.prefs.edit().putStringSet("fetched_categories", (fetched ?: emptySet()) + categories).apply()

        return added
    }

    /**
     * Tops the digest up to between three and twelve entries, taking one paper per batch in turn
     * and skipping papers the digest already holds.
     */
    suspend fun fillDigest(initial: List<Paper>) {
        val digest = state.value.digest
        // A digest that already holds twelve entries is left alone, and the database is not
        // queried.
        if (digest.entries.size >= 12) return

        val batches = withContext(Dispatchers.IO) { RelatedPapers.find(database, initial) }

        val entries = digest.entries
        // Ids already in the entries or the covered list are never added again.
        val taken = (entries.map { it.second.id } + digest.covered.map { it.second.id }).toMutableSet()
        val merged = entries.toMutableList()

        val candidates = ArrayList<Paper>()
        for (batch in batches) candidates.addAll(batch.second)
        val seen = HashSet<String>()
        val unique = ArrayList<Paper>()
        for (paper in candidates) {
            if (seen.add(paper.id)) unique.add(paper)
        }

        // For example, 10 unique candidates give max(3, 5) = 5; 20 give 12; 4 give 3.
        val target = min(12, max(3, unique.size - 5))

        var index = 0
        // Round-robin: takes the paper at position 0 from each batch, then position 1, and so on,
        // until the target is met or every batch is used up.
        while (merged.size < target && batches.isNotEmpty()) {
            if (batches.none { index < it.second.size }) break
            for ((source, papers) in batches) {
                if (merged.size >= target) break
                val paper = papers.getOrNull(index) ?: continue
                if (!taken.add(paper.id)) continue
                merged.add(Pair(source, paper))
            }
            index++
        }

        // The state is replaced only when something was added.
        if (merged.size != entries.size)
            state.value = state.value.copy(digest = state.value.digest.copy(entries = merged))
    }

    /**
     * Picks a paper shown three to twelve months ago that has comments or a journal reference
     * and got no reaction, with its label and the day it was first shown.
     */
    fun pickResurfacePaper(): ResurfacePick? {
        val today = LocalDate.now()
        // Both bounds are ISO date strings, so BETWEEN covers three to twelve months ago.
        val older = today.minusMonths(12).toString()
        val recent = today.minusMonths(3).toString()
        val db = database.readableDatabase
        // Keeps papers with comments or a journal reference and no signal other than PASSED, one
        // row per paper, most recently shown first, at most 20.
        val candidates = db.rawQuery(
            "SELECT p.*\nFROM shown s\nJOIN papers p ON p.id = s.paper_id\nWHERE s.day BETWEEN ? AND ?\n  AND (p.comments != '' OR p.journal_ref != '')\n  AND NOT EXISTS (\n    SELECT 1 FROM signals g\n    WHERE g.paper_id = s.paper_id AND g.signal != 'PASSED'\n  )\nGROUP BY p.id\nORDER BY s.day DESC\nLIMIT ?",
            arrayOf(older, recent, 20.toString())
        ).use { c ->
            generateSequence { if (c.moveToNext()) PaperDatabase.readPaper(c) else null }.toList()
        }

        // Skips papers with no label or whose comments match PaperHelper.pattern, and returns the
        // first remaining one with a first-shown day.
        for (paper in candidates) {
            val citation = PaperHelper.label(paper) ?: continue
            if (PaperHelper.pattern.containsMatchIn(paper.comments)) continue
            val firstShown = database.readableDatabase.rawQuery(
                "SELECT MIN(day) FROM shown WHERE paper_id = ?",
                arrayOf(paper.id)
            ).use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null } ?: continue
            return ResurfacePick(paper, citation, firstShown)
        }

        return null
    }

    /** Like [countRated], but only counts Like and Dislike reactions. */
    fun countFeedback(): Int {
        // A paper with both reactions counts once.
        return database.signalMap().count {
            it.value.signals.contains(Reaction.LIKED) || it.value.signals.contains(Reaction.DISLIKED)
        }
    }

    /**
     * Fetches all selected categories again in the background, unless a refresh is already running
     * or the call is forced while the state is marked up to date.
     */
    fun maybeRefresh(force: Boolean) {
        if (state.value.refreshing) return
        if (force && state.value.upToDate) return

        val selected = state.value.categories.toList()
        if (selected.isEmpty()) return

        state.value = state.value.copy(refreshing = true)
        viewModelScope.launch {
            try {
                fetchPapers(selected.toSet())
            } finally {
                state.value = state.value.copy(refreshing = false)
            }
        }
    }

    fun startSync() {
        // Runs startFetch as a manual fetch that does not ignore recent updates.
        viewModelScope.launch { startFetch(false, true) }
    }

    fun buildCacheKey(papers: List<FeedbackEntry>): String {
        // The key changes when the ids or texts of the input change, or when a newer paper is
        // stored. Texts are part of it, so an edited text forces a fresh ranking.
        val inputHash = papers.joinToString("|") { "${it.itemId}:${it.text}" }.hashCode()
        val newestId = database.recent(1).firstOrNull()?.id
        // Appending the newest stored paper id changes the key whenever a newer paper arrives,
        // even if the input is the same.
        return "$inputHash@${newestId ?: ""}"
    }

    fun openPaper(paper: Paper) {
        val id = paper.id
        val flags = state.value.flags[id] ?: PaperFlags.EMPTY
        // Written only the first time, so opening a paper again does not rewrite its flags.
        if (!flags.read) {
            database.setFlags(id, flags.copy(read = true))
        }
        database.setStatus(id, Reaction.OPENED)
        // Cancels the previous paper's timer, so switching papers within fifteen seconds records
        // no dwell for the earlier one.
        dwellJob?.cancel()
        // staying open for fifteen seconds counts as dwelling on the paper
        dwellJob = viewModelScope.launch {
            delay(15000L)
            database.setStatus(id, Reaction.DWELLED)
        }
        state.value = state.value.copy(
            flags = database.flagsMap(),
            signals = database.signalMap(),
            reading = paper,
        )
    }

    /** Opens the reader on a paper, at the page it was last left on. */
    fun openPaperReader(paper: Paper) {
        // Clears the old text, selection and error first, so nothing from the previous paper shows
        // while the file loads.
        val cache = PdfFileCache(getApplication<Application>())
        state.value = state.value.copy(
            readerPaper = paper,
            readerText = null,
            readerSelection = null,
            readerError = null,
            readerPage = prefs.prefs.getInt("page_" + paper.id, 0),
        )
        viewModelScope.launch { cache.load(paper) }
    }

    companion object {

        /** Explains a failed network action in words, with [what] naming the action. */
        @JvmStatic
        fun describeError(error: Exception, what: String): String = when (error) {
            is UnknownHostException, is ConnectException ->
                "You are offline, so the app cannot $what. Everything already downloaded still works."
            is SocketTimeoutException ->
                "arXiv did not answer in time. Worth another try in a moment."
            else -> error.message ?: "Could not $what."
        }
    }
}
