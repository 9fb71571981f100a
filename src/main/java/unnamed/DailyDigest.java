package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/** The day's digest: ranks the stored papers and records the picks in the table shown. */
public final class DailyDigest {

    // Ranks the digest for the given day and records it in the "shown" table.
    public static final DigestResult refreshShownPapers(PaperDatabase database, AppPrefs appPrefs, Map extras, String str, TextModel rankingResult, int i) {
        // Bit 8 defaults the day to today, bit 16 lets the model be built here.
        if ((i & 8) != 0) {
            // LocalDate.toString gives an ISO day such as 2024-03-07, so stored days must use the
            // same format for the delete by day to match.
            str = LocalDate.now().toString();
            str.getClass();
        }
        if ((i & 16) != 0) {
            rankingResult = null;
        }
        database.getClass();
        appPrefs.getClass();
        SharedPreferences prefs = appPrefs.prefs;
        extras.getClass();
        List lastPapers = database.recent(400);
        ArrayList titlesOfLastPapers = new ArrayList(lastPapers.size());
        ListIterator iterator = lastPapers.listIterator(0);
        while (true) {
            ListIterator lastIter = iterator;
            if (!lastIter.hasNext()) {
                break;
            }
            Paper paper = (Paper) lastIter.next();
            titlesOfLastPapers.add(paper.id);
        }
        // A set makes the contains check below constant-time and collapses duplicate ids.
        Set setOfLastPapers = new LinkedHashSet(titlesOfLastPapers);
        List candidatesSrc = database.recent(900);
        ArrayList filteredList = new ArrayList();
        ListIterator listIter = candidatesSrc.listIterator(0);
        while (true) {
            ListIterator candidateIter = listIter;
            if (!candidateIter.hasNext()) {
                break;
            }
            Object obj = candidateIter.next();
            if (!setOfLastPapers.contains(((Paper) obj).id)) {
                filteredList.add(obj);
            }
        }
        // Despite its name, this list holds each candidate's text(), index-aligned with
        // filteredList.
        ArrayList titlesOfCandidates = new ArrayList(filteredList.size());
        int size = filteredList.size();
        for (int i2 = 0; i2 < size; i2++) {
            titlesOfCandidates.add(((Paper) filteredList.get(i2)).text());
        }
        ArrayList positiveCandidates = buildCandidates(database, appPrefs);
        SQLiteDatabase db = database.getReadableDatabase();
        // DISTINCT collects ids shown on any day, not only the day being refreshed.
        Cursor curs = db.rawQuery("SELECT DISTINCT paper_id FROM shown", null);
        Set source;
        try {
            Set idBuilder = new LinkedHashSet();
            while (curs.moveToNext()) {
                String string = curs.getString(0);
                string.getClass();
                idBuilder.add(string);
            }
            source = idBuilder;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(curs, th);
            }
        }
        curs.close();
        // Ids already recorded for this day are combined with every ever-shown id, and the
        // combined set reaches rankItems as exception.
        List exceptionsOfLastPapers = database.shownOn(str);
        ArrayList map2 = new ArrayList(exceptionsOfLastPapers.size());
        ListIterator iterator2 = exceptionsOfLastPapers.listIterator(0);
        while (true) {
            ListIterator shownIter = iterator2;
            if (!shownIter.hasNext()) {
                break;
            }
            map2.add(((ShownPaper) shownIter.next()).paperId);
        }
        Set exception = kotlin.collections.SetsKt.plus(source, (Iterable) new LinkedHashSet(map2));
        // Unset preferences fall back to quality 0.35, exploration 0.2 and diversity 0.3.
        RankingConfig weights = new RankingConfig(prefs.getFloat("quality", 0.35f), prefs.getFloat("exploration", 0.2f), prefs.getFloat("diversity", 0.3f), 1f);
        TextModel model = rankingResult;
        // A caller-supplied model is reused. Otherwise one is built here, and either way it is
        // returned in DigestResult for the next call.
        if (model == null) {
            model = Ranker.createTextModel(lastPapers, positiveCandidates, titlesOfCandidates);
        }
        Ranker params = new Ranker(weights);
        Set set = appPrefs.categories();
        // With no stored digest_size, at most the default 25 is requested from rankItems.
        int size2 = prefs.getInt("digest_size", 25);
        Map map = database.signalMap();
        // c counts ratings whose score is non-null and stays 0 for an empty map. For example,
        // three ratings with one null score give c = 2.
        int c = 0;
        if (!map.isEmpty()) {
            int rated = 0;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (((PaperRating) entry.getValue()).getRating() != null) {
                    rated++;
                }
            }
            c = rated;
        }
        // selectedTopics is read again here rather than reusing set, so both reads must agree.
        Map scores = PaperDatabase.scoresForTopics(database, appPrefs.categories());
        List ranked = Ranker.rankItems(params, lastPapers, positiveCandidates, exception, set, size2, titlesOfCandidates, extras, c, scores, model, 32);
        ArrayList digest = new ArrayList(ranked.size());
        for (RankedItem obj2 : (List<RankedItem>) ranked) {
            digest.add(new ShownPaper(obj2.paper.id, obj2.reason.name(), obj2.why(), obj2.relevance));
        }
        SQLiteDatabase db2 = database.getWritableDatabase();
        // The delete and all inserts share one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the day's previous rows survive.
        db2.beginTransaction();
        try {
            db2.delete("shown", "day = ?", new String[]{str});
            int i4 = 0;
            int j = 0;
            int size3 = digest.size();
            while (i4 < size3) {
                Object element = digest.get(i4);
                int idx = j + 1;
                // j counts up from 0, so this guard only fires if it overflows past
                // Integer.MAX_VALUE.
                if (j < 0) {
                    throw new ArithmeticException("Index overflow.");
                }
                ShownPaper item = (ShownPaper) element;
                ContentValues row = new ContentValues();
                row.put("paper_id", item.paperId);
                row.put("day", str);
                row.put("slot", item.slot);
                row.put("reason", item.reason);
                row.put("confidence", Float.valueOf(item.confidence));
                // rank is the 0-based position in ranked order, so the first paper stored gets
                // rank 0.
                row.put("rank", Integer.valueOf(j));
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE: a row that collides on
                // a unique key replaces the existing one instead of failing.
                db2.insertWithOnConflict("shown", null, row, 5);
                i4++;
                j = idx;
            }
            db2.setTransactionSuccessful();
        } finally {
            db2.endTransaction();
        }
        return new DigestResult(ranked, model);
    }

    // Rated papers plus one fixed-weight row per selected source.
    public static ArrayList<FeedbackEntry> buildCandidates(PaperDatabase database, AppPrefs prefs) {
        database.getClass();
        prefs.getClass();
        Map map = database.signalMap();
        Iterable ratings = database.papersByIds(new ArrayList(map.keySet()));
        ArrayList sourcesList = new ArrayList();
        Iterator iter = ratings.iterator();
        while (iter.hasNext()) {
            Object obj2 = iter.next();
            Paper p = (Paper) obj2;
            PaperRating ratingObj = (PaperRating) map.get(p.id);
            Float ratingFloat = null;
            if (ratingObj != null) {
                Number value = ratingObj.getRating();
                if (value != null) {
                    ratingFloat = Float.valueOf(value.floatValue());
                }
            }
            FeedbackEntry row = ratingFloat != null ? new FeedbackEntry(p.id, p.text(), ratingFloat.floatValue()) : null;
            if (row != null) {
                sourcesList.add(row);
            }
        }
        List availableSources = ServerFilter.INSTANCE.getSources();
        Iterable sourceIds = (Iterable) prefs.categories();
        ArrayList sourcesAsObjects = new ArrayList();
        for (Object obj : sourceIds) {
            // Selected ids that SourceFilter.find does not know are dropped without notice.
            SourceInfo source = ServerFilter.INSTANCE.find((String) obj);
            if (source != null) {
                sourcesAsObjects.add(source);
            }
        }
        ArrayList list2 = new ArrayList(sourcesAsObjects.size());
        int sz = sourcesAsObjects.size();
        for (int i2 = 0; i2 < sz; i2++) {
            SourceInfo s = (SourceInfo) sourcesAsObjects.get(i2);
            // Source text is "name. description"; for example "Alpha" and "Beta feed" give "Alpha.
            // Beta feed".
            list2.add(s.name + ". " + s.description);
        }
        ArrayList list3 = new ArrayList(list2.size());
        int sz2 = list2.size();
        for (int i3 = 0; i3 < sz2; i3++) {
            String source2 = (String) list2.get(i3);
            FeedbackEntry featureRow = new FeedbackEntry(null, source2, 0.7f);
            list3.add(featureRow);
        }
        sourcesList.addAll(list3);
        return sourcesList;
    }
}
