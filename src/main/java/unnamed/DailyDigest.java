/*
 * Builds and stores the daily digest. refreshShownPapers takes the papers of recent(400) as the
 * ranking pool and the rest of recent(900) as candidate texts, and collects feedback from
 * buildCandidates. It excludes every id ever shown, ranks with weights from the preferences, and
 * rewrites the day's rows of the shown table in one transaction. buildCandidates turns rated
 * papers and selected sources into weighted texts. The DigestResult carries the model, so a later
 * call can pass it back.
 */
package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/** The day's digest: ranks the stored papers and records the picks in the table shown. */
public final class DailyDigest {

    // Ranks the digest for the given day and records it in the "shown" table.
    public static final DigestResult refreshShownPapers(PaperDatabase database, AppPrefs appPrefs, Map<String, Integer> usageCounts, String day, TextModel rankingResult, int defaultsMask) {
        // Bit 8 defaults the day to today, bit 16 lets the model be built here.
        if ((defaultsMask & 8) != 0) {
            // LocalDate.toString gives an ISO day such as 2024-03-07, so stored days must use the
            // same format for the delete by day to match.
            day = LocalDate.now().toString();
        }
        // A mask of 24 sets both bits. DailyDigestWorker passes 0 together with today's date and a
        // null model, which leads to the same outcome.
        if ((defaultsMask & 16) != 0) {
            rankingResult = null;
        }
        SharedPreferences prefs = appPrefs.prefs;
        // This list is both the pool that rankItems orders and the paper set given to
        // createTextModel; its ids are removed from the candidates below.
        List<Paper> lastPapers = database.recent(400);
        ArrayList<String> idsOfLastPapers = new ArrayList<>(lastPapers.size());
        ListIterator<Paper> iterator = lastPapers.listIterator(0);
        while (iterator.hasNext()) {
            Paper paper = iterator.next();
            idsOfLastPapers.add(paper.id);
        }
        // A set makes the contains check below constant-time and collapses duplicate ids.
        Set<String> setOfLastPapers = new LinkedHashSet<>(idsOfLastPapers);
        // Candidates are the papers of recent(900) whose ids are not in the pool, in their
        // returned order. Only their texts go on to the model and the ranker.
        List<Paper> candidatesSrc = database.recent(900);
        ArrayList<Paper> filteredList = new ArrayList<>();
        ListIterator<Paper> candidateIter = candidatesSrc.listIterator(0);
        while (candidateIter.hasNext()) {
            Paper candidate = candidateIter.next();
            if (!setOfLastPapers.contains(candidate.id)) {
                filteredList.add(candidate);
            }
        }
        // Each candidate's text(), index-aligned with filteredList.
        ArrayList<String> textsOfCandidates = new ArrayList<>(filteredList.size());
        int candidateCount = filteredList.size();
        for (int i = 0; i < candidateCount; i++) {
            textsOfCandidates.add(filteredList.get(i).text());
        }
        // Built after the lists above but independent of them, from stored ratings and selected
        // sources.
        ArrayList<FeedbackEntry> feedback = buildCandidates(database, appPrefs);
        SQLiteDatabase db = database.getReadableDatabase();
        // DISTINCT collects ids shown on any day, not only the day being refreshed.
        Set<String> everShown = new LinkedHashSet<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT paper_id FROM shown", null)) {
            while (cursor.moveToNext()) {
                everShown.add(cursor.getString(0));
            }
        }
        // Ids already recorded for this day are combined with every ever-shown id, and the
        // combined set reaches rankItems as excluded.
        List<ShownPaper> shownToday = database.shownOn(day);
        ArrayList<String> shownTodayIds = new ArrayList<>(shownToday.size());
        ListIterator<ShownPaper> shownIter = shownToday.listIterator(0);
        while (shownIter.hasNext()) {
            shownTodayIds.add(shownIter.next().paperId);
        }
        Set<String> excluded = kotlin.collections.SetsKt.plus(everShown, new LinkedHashSet<>(shownTodayIds));
        // Unset preferences fall back to quality 0.35, exploration 0.2 and diversity 0.3.
        RankingConfig config = new RankingConfig(prefs.getFloat("quality", 0.35f), prefs.getFloat("exploration", 0.2f), prefs.getFloat("diversity", 0.3f), 1f);
        TextModel model = rankingResult;
        // A caller-supplied model is reused. Otherwise one is built here, and either way it is
        // returned in DigestResult for the next call.
        if (model == null) {
            model = Ranker.createTextModel(lastPapers, feedback, textsOfCandidates);
        }
        Ranker ranker = new Ranker(config);
        Set<String> categories = appPrefs.categories();
        // With no stored digest_size, at most the default 25 is requested from rankItems.
        int digestSize = prefs.getInt("digest_size", 25);
        Map<String, PaperRating> ratings = database.signalMap();
        // ratedCount counts ratings whose score is non-null and stays 0 for an empty map. For
        // example, three ratings with one null score give 2.
        int ratedCount = 0;
        if (!ratings.isEmpty()) {
            int rated = 0;
            for (Map.Entry<String, PaperRating> entry : ratings.entrySet()) {
                if (entry.getValue().getRating() != null) {
                    rated++;
                }
            }
            ratedCount = rated;
        }
        // The categories are read again here rather than reusing categories, so both reads must
        // agree.
        Map<String, Pair<Float, Float>> scores = PaperDatabase.scoresForTopics(database, appPrefs.categories());
        List<RankedItem> ranked = Ranker.rankItems(ranker, lastPapers, feedback, excluded, categories, digestSize, textsOfCandidates, usageCounts, ratedCount, scores, model, 32);
        // Each ranked item becomes a ShownPaper from its id, its reason's enum name, why() and
        // relevance, kept in ranked order.
        ArrayList<ShownPaper> digest = new ArrayList<>(ranked.size());
        for (RankedItem item : ranked) {
            digest.add(new ShownPaper(item.paper.id, item.reason.name(), item.why(), item.relevance));
        }
        SQLiteDatabase writable = database.getWritableDatabase();
        // The delete and all inserts share one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the day's previous rows survive.
        writable.beginTransaction();
        try {
            // Deleting first removes every row for this day, so a shorter new digest leaves no
            // stale rows from the previous run.
            writable.delete("shown", "day = ?", new String[]{day});
            int count = digest.size();
            for (int j = 0; j < count; j++) {
                ShownPaper item = digest.get(j);
                ContentValues row = new ContentValues();
                row.put("paper_id", item.paperId);
                row.put("day", day);
                row.put("slot", item.slot);
                row.put("reason", item.reason);
                row.put("confidence", item.confidence);
                // rank is the 0-based position in ranked order, so the first paper stored gets
                // rank 0.
                row.put("rank", j);
                // A row that collides on a unique key replaces the existing one instead of failing.
                writable.insertWithOnConflict("shown", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
            writable.setTransactionSuccessful();
        } finally {
            writable.endTransaction();
        }
        return new DigestResult(ranked, model);
    }

    // Rated papers plus one fixed-weight row per selected source.
    public static ArrayList<FeedbackEntry> buildCandidates(PaperDatabase database, AppPrefs prefs) {
        // Every paper with a stored signal is looked up. A paper whose rating is null, or an id
        // with no stored paper, yields no row.
        Map<String, PaperRating> ratings = database.signalMap();
        Iterable<Paper> ratedPapers = database.papersByIds(new ArrayList<>(ratings.keySet()));
        ArrayList<FeedbackEntry> feedback = new ArrayList<>();
        Iterator<Paper> iter = ratedPapers.iterator();
        while (iter.hasNext()) {
            Paper p = iter.next();
            PaperRating paperRating = ratings.get(p.id);
            Float rating = null;
            if (paperRating != null) {
                rating = paperRating.getRating();
            }
            // A rated paper's row carries its id, its text and the rating itself.
            FeedbackEntry row = rating != null ? new FeedbackEntry(p.id, p.text(), rating) : null;
            if (row != null) {
                feedback.add(row);
            }
        }
        Iterable<String> sourceIds = prefs.categories();
        ArrayList<SourceInfo> sources = new ArrayList<>();
        for (String id : sourceIds) {
            // Selected ids that ServerFilter.find does not know are dropped without notice.
            SourceInfo source = ServerFilter.INSTANCE.find(id);
            if (source != null) {
                sources.add(source);
            }
        }
        ArrayList<String> sourceTexts = new ArrayList<>(sources.size());
        int sourceCount = sources.size();
        for (int i = 0; i < sourceCount; i++) {
            SourceInfo s = sources.get(i);
            // Source text is "name. description"; for example "Alpha" and "Beta feed" give "Alpha.
            // Beta feed".
            sourceTexts.add(s.name + ". " + s.description);
        }
        ArrayList<FeedbackEntry> sourceRows = new ArrayList<>(sourceTexts.size());
        int textCount = sourceTexts.size();
        for (int i = 0; i < textCount; i++) {
            // Source rows have no paper id and follow all rated rows. With three rated papers and
            // two known sources, the list has five rows, and the last two carry 0.7.
            sourceRows.add(new FeedbackEntry(null, sourceTexts.get(i), 0.7f));
        }
        feedback.addAll(sourceRows);
        return feedback;
    }
}
