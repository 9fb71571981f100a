/*
 * Wraps the app's SQLite file in a helper that creates five tables. papers holds lists as
 * newline-joined text, and shown holds digest rows keyed by day and paper. signals is a
 * timestamped log of reactions, alerted records keyword hits, and flags holds saved and read marks
 * per paper. Writers open writableDatabase on each call, and readers build Paper, ShownPaper or
 * Alert values from cursors closed with use. signalMap folds the signal log into PaperRating sets,
 * which papersBetween, scoresForTopics and restore build on; the companion helpers take the
 * database as an argument so they can be called statically.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import org.json.JSONObject

/** The app's database, `aftergleam.db`: papers, the days they were shown, and the reader's signals. */
class PaperDatabase(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
) : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Every statement uses IF NOT EXISTS, so running this again on an existing database leaves its
     * tables and rows in place; onUpgrade depends on that.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS papers (id TEXT PRIMARY KEY, title TEXT NOT NULL, " +
                "abstract TEXT NOT NULL DEFAULT '', authors TEXT NOT NULL DEFAULT '', " +
                "categories TEXT NOT NULL DEFAULT '', updated TEXT NOT NULL DEFAULT '', " +
                "published TEXT NOT NULL DEFAULT '', pdf_url TEXT NOT NULL DEFAULT '', " +
                "journal_ref TEXT NOT NULL DEFAULT '', comments TEXT NOT NULL DEFAULT '', " +
                "source TEXT NOT NULL DEFAULT 'arxiv')"
        )
        // The composite key lets a paper appear on many days but only once per day, and rank
        // orders the rows within a day.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS shown (paper_id TEXT NOT NULL, day TEXT NOT NULL, slot TEXT, " +
                "reason TEXT, confidence REAL, rank INTEGER, PRIMARY KEY (day, paper_id))"
        )
        // signals has no key, so the same reaction can be logged many times for one paper;
        // signalMap collapses repeats into a set.
        db.execSQL("CREATE TABLE IF NOT EXISTS signals (paper_id TEXT NOT NULL, signal TEXT NOT NULL, ts INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS signals_paper ON signals (paper_id)")
        db.execSQL("CREATE TABLE IF NOT EXISTS alerted (paper_id TEXT NOT NULL, keyword TEXT NOT NULL, ts INTEGER NOT NULL)")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS flags (paper_id TEXT PRIMARY KEY, saved INTEGER NOT NULL DEFAULT 0, " +
                "read INTEGER NOT NULL DEFAULT 0)"
        )
    }

    /**
     * An upgrade only adds missing tables and the index; existing tables keep their columns and
     * rows as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = onCreate(db)

    /** Stores papers not stored yet; a stored paper keeps its row and what was filled in since. */
    fun insertPapers(papers: List<Paper>) = store(papers, SQLiteDatabase.CONFLICT_IGNORE)

    /** Stores papers, replacing the stored rows of the same ids. */
    fun replaceAll(papers: List<Paper>) = store(papers, SQLiteDatabase.CONFLICT_REPLACE)

    /**
     * All inserts run in one transaction, so if any insert throws, endTransaction rolls back the
     * whole batch. Authors and categories are joined with newlines, which readPaper splits back
     * into lists, dropping blank entries.
     */
    private fun store(papers: List<Paper>, conflict: Int) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (paper in papers) {
                val row = ContentValues()
                row.put("id", paper.id)
                row.put("title", paper.title)
                row.put("abstract", paper.abstract)
                row.put("authors", paper.authors.joinToString("\n"))
                row.put("categories", paper.categories.joinToString("\n"))
                row.put("updated", paper.updated)
                row.put("published", paper.published)
                row.put("pdf_url", paper.pdfUrl)
                row.put("journal_ref", paper.journalRef)
                row.put("comments", paper.comments)
                row.put("source", paper.source)
                // With CONFLICT_IGNORE an existing id keeps its whole row. With CONFLICT_REPLACE
                // the old row is deleted and this one is inserted in its place.
                db.insertWithOnConflict("papers", null, row, conflict)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The [limit] newest papers, by publication day. */
    fun recent(limit: Int): List<Paper> = papers("SELECT * FROM papers ORDER BY published DESC, rowid DESC LIMIT ?", limit.toString())

    /** The papers with a signal from [from] up to [to] (epoch ms), each with its rating, 0 without one. */
    fun papersBetween(from: Long, to: Long): List<Pair<Paper, Float>> {
        // Ratings come from every signal ever stored, not only those inside the window; the window
        // decides only which papers are returned.
        val signals = signalMap()
        return papers(
            "SELECT p.* FROM papers p WHERE p.id IN (SELECT paper_id FROM signals WHERE ts >= ? AND ts < ?)",
            from.toString(), to.toString(),
        ).map { Pair(it, signals[it.id]?.rating ?: 0f) }
    }

    /** The digest rows of [day]. */
    fun shownOn(day: String): List<ShownPaper> =
        readableDatabase.rawQuery("SELECT paper_id, slot, reason, confidence FROM shown WHERE day = ? ORDER BY rank", arrayOf(day)).use { c ->
            generateSequence { if (c.moveToNext()) ShownPaper(c.getString(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getFloat(3)) else null }.toList()
        }

    /** Records a signal now; a paper keeps one row per signal given. */
    fun setStatus(id: String, status: Reaction) {
        val row = ContentValues()
        row.put("paper_id", id)
        row.put("signal", status.name)
        // ts is wall-clock milliseconds, the same unit that papersBetween and alertedSince compare
        // against.
        row.put("ts", System.currentTimeMillis())
        writableDatabase.insert("signals", null, row)
    }

    /**
     * Deletes every stored row of that reaction for the paper, however many times it was recorded.
     */
    fun clearSignal(id: String, status: Reaction) {
        writableDatabase.delete("signals", "paper_id = ? AND signal = ?", arrayOf(id, status.name))
    }

    /** Every paper's signals, by paper id. */
    fun signalMap(): Map<String, PaperRating> {
        // Rows are read oldest first, and the linked map and set keep first-seen order. Each
        // paper's set therefore lists its reactions in the order they were first given.
        val kinds = LinkedHashMap<String, MutableSet<Reaction>>()
        readableDatabase.rawQuery("SELECT paper_id, signal FROM signals ORDER BY ts", null).use { c ->
            while (c.moveToNext()) {
                // A stored name that matches no Reaction constant makes valueOf throw. Such rows
                // are skipped instead of failing the whole read.
                val status = runCatching { Reaction.valueOf(c.getString(1)) }.getOrNull() ?: continue
                kinds.getOrPut(c.getString(0)) { LinkedHashSet() } += status
            }
        }
        return kinds.mapValues { PaperRating(it.value) }
    }

    fun setFlags(id: String, flags: PaperFlags) {
        val row = ContentValues()
        row.put("paper_id", id)
        // The booleans are stored as SQLite integers 1 and 0, and flagsMap reads any non-zero
        // value as true.
        row.put("saved", flags.saved)
        row.put("read", flags.read)
        // REPLACE overwrites both columns at once, so callers pass the full flag pair, as restore
        // does by copying the stored flags.
        writableDatabase.insertWithOnConflict("flags", null, row, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun flagsMap(): Map<String, PaperFlags> =
        readableDatabase.rawQuery("SELECT paper_id, saved, read FROM flags", null).use { c ->
            buildMap { while (c.moveToNext()) put(c.getString(0), PaperFlags(c.getInt(1) != 0, c.getInt(2) != 0)) }
        }

    /**
     * Ids are queried in chunks of 500, so each statement binds at most 500 parameters however
     * long ids is. Rows come back in the database's order, not in the order of ids, and ids with
     * no stored paper are simply absent.
     */
    fun papersByIds(ids: List<String>): List<Paper> =
        ids.chunked(500).flatMap { chunk -> papers("SELECT * FROM papers WHERE id IN (${chunk.joinToString(",") { "?" }})", *chunk.toTypedArray()) }

    /** Fills in comments and journal references read again from arXiv. */
    fun storeMetadata(papers: List<Paper>) {
        // Each update runs on its own, outside a transaction. An id with no stored row updates
        // nothing, and only these two columns change.
        for (paper in papers) {
            val row = ContentValues()
            row.put("comments", paper.comments)
            row.put("journal_ref", paper.journalRef)
            writableDatabase.update("papers", row, "id = ?", arrayOf(paper.id))
        }
    }

    /** Papers published on or after [since] whose title or abstract matches the LIKE [pattern], newest first. */
    fun search(pattern: String, since: String, limit: Int): List<Alert> =
        readableDatabase.rawQuery(
            "SELECT id, published, title LIKE ?1 ESCAPE '\\' FROM papers WHERE published >= ?2 " +
                "AND (title LIKE ?1 ESCAPE '\\' OR abstract LIKE ?1 ESCAPE '\\') ORDER BY published DESC LIMIT ?3",
            arrayOf(pattern, since, limit.toString()),
        ).use { c -> generateSequence { if (c.moveToNext()) Alert(c.getString(0), c.getString(1), if (c.getInt(2) != 0) 2f else 1f) else null }.toList() }

    /** Papers the reader has already met: shown in a digest or given a signal. */
    fun seenIds(): Set<String> = ids("SELECT paper_id FROM shown UNION SELECT paper_id FROM signals")

    /** Papers alerted for [keyword] from [since] (epoch ms) on. */
    fun alertedSince(keyword: String, since: Long): List<String> =
        ids("SELECT DISTINCT paper_id FROM alerted WHERE keyword = ? AND ts >= ?", keyword, since.toString()).toList()

    /**
     * All ids share one timestamp, taken once before the loop, so a batch falls on the same side
     * of alertedSince's cut-off. Repeated rows are possible, and alertedSince uses DISTINCT.
     */
    fun markAlerted(ids: List<String>, keyword: String) {
        val now = System.currentTimeMillis()
        for (id in ids) {
            val row = ContentValues()
            row.put("paper_id", id)
            row.put("keyword", keyword)
            row.put("ts", now)
            writableDatabase.insert("alerted", null, row)
        }
    }

    /** Stored papers whose title, abstract or authors mention [query], newest first. */
    fun search(query: String): List<Paper> = papers(
        "SELECT * FROM papers WHERE title LIKE ?1 ESCAPE '\\' OR abstract LIKE ?1 ESCAPE '\\' " +
            "OR authors LIKE ?1 ESCAPE '\\' ORDER BY published DESC",
        KeywordCodec.encode(query),
    )

    /** Papers the reader reacted to whose title or authors mention [query], latest reaction first, at most ten. */
    fun loadReactions(query: String = ""): List<Paper> = papers(
        "SELECT p.* FROM papers p JOIN (SELECT paper_id, MAX(ts) AS last FROM signals GROUP BY paper_id) g " +
            "ON g.paper_id = p.id WHERE p.title LIKE ?1 ESCAPE '\\' OR p.authors LIKE ?1 ESCAPE '\\' ORDER BY g.last DESC LIMIT 10",
        KeywordCodec.encode(query),
    )

    /** Stored papers related to the paper [id], as [RelatedPapers] finds them. */
    fun loadRelated(id: String): List<Paper> =
        papersByIds(listOf(id)).flatMap { RelatedPapers.find(this, listOf(it)).firstOrNull()?.second ?: emptyList() }

    /** Forgets the reader's signals and flags, as a fresh start of the learning. */
    fun clear() {
        // Papers, digest history and alerts stay. The two deletes are separate statements, not one
        // transaction.
        writableDatabase.delete("signals", null, null)
        writableDatabase.delete("flags", null, null)
    }

    /** Stored papers whose ids name these cache files (an id's '/' is '_' in a file name). */
    fun papersForFiles(names: List<String>): List<Paper> =
        names.chunked(500).flatMap { chunk ->
            papers("SELECT * FROM papers WHERE replace(id, '/', '_') IN (${chunk.joinToString(",") { "?" }})", *chunk.toTypedArray())
        }

    /**
     * Carries only the number of backup entries that listed at least one signal name.
     */
    class Restored(val count: Int)

    /**
     * Restores the reactions and saved papers of a backup that [PapersViewModel.exportData] wrote
     * to the file at [path]; signals already stored stay. Counts the papers with signals.
     */
    fun restore(path: String): Restored {
        /**
         * The whole file is read into memory. A missing file, malformed JSON or an absent
         * reactions array throws before anything is written.
         */
        val reactions = JSONObject(File(path).readText()).getJSONArray("reactions")
        /**
         * A snapshot read once before any insert. Signals the database already held are skipped by
         * checking against it.
         */
        val signals = signalMap()
        var count = 0
        for (i in 0 until reactions.length()) {
            val entry = reactions.getJSONObject(i)
            val id = entry.getString("id")
            val names = entry.optJSONArray("signals")
            for (k in 0 until (names?.length() ?: 0)) {
                // An unknown reaction name makes valueOf throw IllegalArgumentException and ends
                // the restore, with earlier entries already written. names is non-null here
                // because the loop runs zero times when it is null.
                val status = Reaction.valueOf(names!!.getString(k))
                // Restored signals get the current time as ts, not the time of the original
                // reaction.
                if (signals[id]?.signals?.contains(status) != true) setStatus(id, status)
            }
            // Counts entries whose list is non-empty, including entries whose names were all
            // already stored.
            if (names != null && names.length() > 0) count++
            if (entry.optBoolean("saved")) setFlags(id, (flagsMap()[id] ?: PaperFlags.EMPTY).copy(saved = true))
        }
        return Restored(count)
    }

    /**
     * buildSet keeps first-seen order and drops repeated ids.
     */
    private fun ids(sql: String, vararg args: String): Set<String> =
        readableDatabase.rawQuery(sql, args).use { c -> buildSet { while (c.moveToNext()) add(c.getString(0)) } }

    /**
     * The sequence is drained by toList inside use, so every row becomes a Paper before the cursor
     * closes.
     */
    private fun papers(sql: String, vararg args: String): List<Paper> =
        readableDatabase.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) readPaper(c) else null }.toList() }

    companion object {

        /** The paper in the cursor's current row of `papers`. */
        @JvmStatic
        fun readPaper(c: Cursor): Paper {
            // A missing column throws through getColumnIndexOrThrow, and SQL NULL becomes the
            // empty string.
            fun text(column: String) = c.getString(c.getColumnIndexOrThrow(column)) ?: ""
            // Splits on newlines and drops blank entries, so an empty column gives an empty list.
            fun list(column: String) = text(column).split("\n").filter { it.isNotBlank() }
            return Paper(
                id = text("id"),
                title = text("title"),
                abstract = text("abstract"),
                authors = list("authors"),
                categories = list("categories"),
                updated = text("updated"),
                published = text("published"),
                pdfUrl = text("pdf_url"),
                journalRef = text("journal_ref"),
                source = text("source"),
                comments = text("comments"),
            )
        }

        /**
         * For each of [topics], how many rated papers of that topic were liked (rating of 0.5 or
         * more) and how many were not, as the ranking's topic groups count them.
         */
        @JvmStatic
        fun scoresForTopics(database: PaperDatabase, topics: Set<String>): Map<String, Pair<Float, Float>> {
            // Papers rated null (only opens) are left out, and a paper with a dislike rates 0 and
            // counts as not liked. For example, ratings {a: 1.0, b: 0.6, c: 0} make a and b liked
            // and c not.
            val ratings = database.signalMap().mapNotNull { (id, r) -> r.rating?.let { id to it } }.toMap()
            val scores = LinkedHashMap<String, Pair<Float, Float>>()
            // Ratings for ids with no stored paper drop out, because papersByIds returns only
            // stored rows. A paper counts once in each of its categories that is also in topics.
            for (paper in database.papersByIds(ratings.keys.toList())) {
                val liked = ratings.getValue(paper.id) >= 0.5f
                for (topic in paper.categories.filter { it in topics }) {
                    // A liked paper tagged with two chosen topics adds 1 to the first value of
                    // both. A paper not liked adds 1 to the second value instead.
                    val (up, down) = scores[topic] ?: Pair(0f, 0f)
                    scores[topic] = if (liked) Pair(up + 1f, down) else Pair(up, down + 1f)
                }
            }
            return scores
        }

        /** The ids shown each day, newest day first. */
        @JvmStatic
        fun shownHistory(database: PaperDatabase): Map<String, List<String>> =
            database.readableDatabase.rawQuery("SELECT day, paper_id FROM shown ORDER BY day DESC, rank", null).use { c ->
                val days = LinkedHashMap<String, MutableList<String>>()
                // Rows arrive newest day first and by rank within a day, and the LinkedHashMap
                // keeps that day order for callers.
                while (c.moveToNext()) days.getOrPut(c.getString(0)) { ArrayList() } += c.getString(1)
                days
            }
    }
}
