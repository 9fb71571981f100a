/*
 * Holds one immutable snapshot of application state: feed cards and reactions, import progress,
 * saved and downloaded items, rating evidence, search results, past days, explore and popular
 * lists, display and reminder settings, and the paper being read. The constructor rejects null for
 * the required collections, searchScope and popularStatus, then stores every argument as given.
 * ratingOf answers a per-paper rating question from the evidence map. equals, hashCode and
 * toString walk all 68 fields in constructor order. copy$default builds a changed snapshot by
 * choosing, field by field, between the source value and an argument according to three bit masks.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable snapshot: every field is final, so changing a value means building a new instance with
 * the constructor or copy$default. Collections are stored as given, not copied, so a caller that
 * later mutates one of them also changes this state.
 */
public final class FeedState {
    public final boolean loading;
    /**
     * equals calls a method on this value and copy$default null-checks it, so in practice it has
     * to be non-null even though the constructor lets null through.
     */
    public final String loadingLabel;
    /**
     * The collection fields use raw List, Map and Set types, so element types are not checked
     * here; casts happen where elements are read, as ratingOf does for evidence values.
     */
    public final List cards;
    /**
     * Required: the constructor rejects null. Compared with Map equality in equals and hashed
     * through its own hashCode.
     */
    public final Map reactions;
    /**
     * Nullable: equals compares it with Intrinsics.areEqual, and hashCode adds 0 when it is null.
     */
    public final String error;
    /**
     * Its bit in copy$default is 32, the sixth field in constructor order.
     */
    public final boolean emptyDay;
    public final List fetchFailures;
    public final List activeSources;
    public final Set categories;
    public final boolean onboarded;
    /**
     * No range check is made here. copy$default maps it to mask0 bit 10, the same position it has
     * in the constructor.
     */
    public final int ratedCount;
    public final int judgedCount;
    public final boolean modelActive;
    /**
     * Nullable, like importSummary and importResult. hashCode adds 0 for each of them when it is
     * null.
     */
    public final ImportProgress importProgress;
    public final String importSummary;
    public final boolean importing;
    public final ImportResult importResult;
    public final List saved;
    public final List downloaded;
    /**
     * Required map. copy$default reads it through mask0 bit 19.
     */
    public final Map downloadedBytes;
    /**
     * Declared as Set, but the copy$default parameter for it is LinkedHashSet, so callers of
     * copy$default must supply that type when they replace it.
     */
    public final Set downloading;
    public final String libraryMessage;
    public final List ratedPapers;
    /**
     * Keyed by paper id with PaperRating values, as ratingOf reads it.
     */
    public final Map evidence;
    /**
     * Required map. Its bit in copy$default is 24 of mask0.
     */
    public final Map attention;
    /**
     * Nullable. Both equals and hashCode guard it with a null test.
     */
    public final ResurfacePick resurfaced;
    public final String backupSummary;
    /**
     * Nullable, as are reading and drift. A null value hashes as 0.
     */
    public final Paper detail;
    /**
     * equals calls equals on it directly, so it must be non-null for equals to run.
     */
    public final String searchQuery;
    public final boolean searching;
    public final List searchHits;
    public final List searchLocalHits;
    public final int searchLocalMore;
    public final String missedSince;
    public final int missedCount;
    /**
     * Its flag sits at mask1 bit 3, next to missedSince and missedCount.
     */
    public final boolean pastOpen;
    public final List pastDays;
    public final List catchUp;
    public final boolean catchUpLoading;
    public final String pastDay;
    public final List pastCards;
    public final String searchError;
    /**
     * Hashed through hashFloat and compared with Float.compare, so the two methods treat NaN and
     * signed zero the same way.
     */
    public final float personalisation;
    /**
     * Required. equals compares it by reference, and hashCode calls its hashCode without a null
     * guard.
     */
    public final SearchScope searchScope;
    public final PapersStats drift;
    /**
     * Nullable. equals compares it by reference rather than with equals.
     */
    public final SupportPromptState support;
    /**
     * copy$default has no parameter for this field and always carries it over from the source
     * state.
     */
    public final boolean donationsAllowed;
    public final boolean supportReminder;
    public final List explore;
    public final boolean exploreLoading;
    public final List popular;
    /**
     * Required. Compared by reference in equals.
     */
    public final PopularStatus popularStatus;
    public final boolean exploreExhausted;
    public final boolean searchOpen;
    /**
     * equals calls equals on it directly, so a null theme would throw there.
     */
    public final String theme;
    public final boolean paperSerif;
    public final boolean interfaceSerif;
    public final boolean dynamicColour;
    public final boolean notifyEnabled;
    public final boolean reminderEnabled;
    /**
     * Stored without any range check in the code shown. It maps to mask1 bit 28 in copy$default.
     */
    public final int reminderHour;
    /**
     * Not null-checked by the constructor, yet equals and hashCode both call methods on it
     * directly.
     */
    public final Survey survey;
    public final Set topics;
    public final Paper reading;
    /**
     * Nullable. readingFile, readingError, readingUnsupported and readingPage form the four mask2
     * bits of copy$default.
     */
    public final File readingFile;
    public final String readingError;
    public final File readingUnsupported;
    /**
     * Last field: hashCode adds it without a final multiply, and its copy$default bit is mask2 bit
     * 3.
     */
    public final int readingPage;

    /**
     * Parameter order is the field order. equals, hashCode and toString follow the same order, and
     * copy$default maps its mask bits onto this sequence, so a new field has to be added at the
     * same position in all five places.
     */
    public FeedState(boolean loading, String loadingLabel, List cards, Map reactions, String error, boolean emptyDay,
            List fetchFailures, List activeSources, Set categories, boolean onboarded, int ratedCount, int judgedCount,
            boolean modelActive, ImportProgress importProgress, String importSummary, boolean importing, ImportResult importResult,
            List saved, List downloaded, Map downloadedBytes, Set downloading, String libraryMessage,
            List ratedPapers, Map evidence, Map attention, ResurfacePick resurfaced, String backupSummary,
            Paper detail, String searchQuery, boolean searching, List searchHits, List searchLocalHits,
            int searchLocalMore, String missedSince, int missedCount, boolean pastOpen, List pastDays,
            List catchUp, boolean catchUpLoading, String pastDay, List pastCards, String searchError,
            float personalisation, SearchScope searchScope, PapersStats drift, SupportPromptState support, boolean donationsAllowed,
            boolean supportReminder, List explore, boolean exploreLoading, List popular, PopularStatus popularStatus,
            boolean exploreExhausted, boolean searchOpen, String theme, boolean paperSerif, boolean interfaceSerif,
            boolean dynamicColour, boolean notifyEnabled, boolean reminderEnabled, int reminderHour, Survey survey,
            Set topics, Paper reading, File readingFile, String readingError, File readingUnsupported,
            int readingPage) {
        // getClass() serves as a null check: these collections, searchScope, popularStatus and
        // topics throw NullPointerException here when null. The nullable fields, such as error,
        // detail and reading, are the ones equals and hashCode guard with a null test.
        cards.getClass();
        // Each required reference is checked before any field is assigned, so a null argument
        // fails before the object holds partial state.
        reactions.getClass();
        fetchFailures.getClass();
        activeSources.getClass();
        categories.getClass();
        saved.getClass();
        downloaded.getClass();
        downloadedBytes.getClass();
        downloading.getClass();
        ratedPapers.getClass();
        evidence.getClass();
        attention.getClass();
        searchHits.getClass();
        searchLocalHits.getClass();
        pastDays.getClass();
        catchUp.getClass();
        pastCards.getClass();
        searchScope.getClass();
        explore.getClass();
        popular.getClass();
        popularStatus.getClass();
        topics.getClass();
        // Assignments follow constructor order, and arguments are stored by reference without
        // being copied.
        this.loading = loading;
        this.loadingLabel = loadingLabel;
        this.cards = cards;
        this.reactions = reactions;
        this.error = error;
        this.emptyDay = emptyDay;
        this.fetchFailures = fetchFailures;
        this.activeSources = activeSources;
        this.categories = categories;
        this.onboarded = onboarded;
        this.ratedCount = ratedCount;
        this.judgedCount = judgedCount;
        this.modelActive = modelActive;
        this.importProgress = importProgress;
        this.importSummary = importSummary;
        this.importing = importing;
        this.importResult = importResult;
        this.saved = saved;
        this.downloaded = downloaded;
        this.downloadedBytes = downloadedBytes;
        this.downloading = downloading;
        this.libraryMessage = libraryMessage;
        this.ratedPapers = ratedPapers;
        this.evidence = evidence;
        this.attention = attention;
        this.resurfaced = resurfaced;
        this.backupSummary = backupSummary;
        this.detail = detail;
        this.searchQuery = searchQuery;
        this.searching = searching;
        this.searchHits = searchHits;
        this.searchLocalHits = searchLocalHits;
        this.searchLocalMore = searchLocalMore;
        this.missedSince = missedSince;
        this.missedCount = missedCount;
        this.pastOpen = pastOpen;
        this.pastDays = pastDays;
        this.catchUp = catchUp;
        this.catchUpLoading = catchUpLoading;
        this.pastDay = pastDay;
        this.pastCards = pastCards;
        this.searchError = searchError;
        this.personalisation = personalisation;
        this.searchScope = searchScope;
        this.drift = drift;
        this.support = support;
        this.donationsAllowed = donationsAllowed;
        this.supportReminder = supportReminder;
        this.explore = explore;
        this.exploreLoading = exploreLoading;
        this.popular = popular;
        this.popularStatus = popularStatus;
        this.exploreExhausted = exploreExhausted;
        this.searchOpen = searchOpen;
        this.theme = theme;
        this.paperSerif = paperSerif;
        this.interfaceSerif = interfaceSerif;
        this.dynamicColour = dynamicColour;
        this.notifyEnabled = notifyEnabled;
        this.reminderEnabled = reminderEnabled;
        this.reminderHour = reminderHour;
        this.survey = survey;
        this.topics = topics;
        this.reading = reading;
        this.readingFile = readingFile;
        this.readingError = readingError;
        this.readingUnsupported = readingUnsupported;
        this.readingPage = readingPage;
    }

    /**
     * Rating for a paper id read from evidence. Returns TRUE when the stored ratings include
     * LIKED, FALSE when they include DISLIKED, and null when there is no entry or neither value is
     * present. id must not be null.
     */
    public final Boolean ratingOf(String id) {
        id.getClass();
        // Map.get finds the entry through key equality. A value that is not a PaperRating would
        // throw ClassCastException on this cast.
        PaperRating rating = (PaperRating) this.evidence.get(id);
        // A paper with no evidence entry has no rating at all, which is different from an explicit
        // dislike.
        if (rating == null) return null;
        // The set is read from the PaperRating itself, so a later change to that set changes later
        // answers from ratingOf.
        Set ratings = rating.ratings;
        // LIKED is checked first, so a set holding both LIKED and DISLIKED reads as liked.
        if (ratings.contains(Reaction.LIKED)) return Boolean.TRUE;
        // For example, a set holding only DISLIKED reaches this line and returns FALSE.
        if (ratings.contains(Reaction.DISLIKED)) return Boolean.FALSE;
        // An entry whose set holds neither LIKED nor DISLIKED, including an empty set, also
        // returns null.
        return null;
    }

    /**
     * Compares every field in constructor order. A field added here must also be hashed in
     * hashCode, otherwise equal states could produce different hashes.
     */
    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut: a state compared with itself is equal without reading any fields.
        if (this == obj) return true;
        // instanceof also returns false for a null argument. Because the class is final, no
        // subclass can take part.
        if (!(obj instanceof FeedState)) return false;
        FeedState other = (FeedState) obj;
        if (this.loading != other.loading) return false;
        // loadingLabel, searchQuery, theme and survey are compared by calling equals on this
        // side's value directly, without the null guard the other fields get.
        if (!this.loadingLabel.equals(other.loadingLabel)) return false;
        // Intrinsics.areEqual is a null-safe equals. For lists it defers to List.equals, which
        // compares elements in order, so the same cards in a different order are unequal.
        if (!Intrinsics.areEqual(this.cards, other.cards)) return false;
        if (!Intrinsics.areEqual(this.reactions, other.reactions)) return false;
        if (!Intrinsics.areEqual(this.error, other.error)) return false;
        if (this.emptyDay != other.emptyDay) return false;
        if (!Intrinsics.areEqual(this.fetchFailures, other.fetchFailures)) return false;
        if (!Intrinsics.areEqual(this.activeSources, other.activeSources)) return false;
        // Set equality ignores order, so two sets with the same members are equal whatever their
        // iteration order.
        if (!Intrinsics.areEqual(this.categories, other.categories)) return false;
        if (this.onboarded != other.onboarded) return false;
        if (this.ratedCount != other.ratedCount) return false;
        if (this.judgedCount != other.judgedCount) return false;
        if (this.modelActive != other.modelActive) return false;
        if (!Intrinsics.areEqual(this.importProgress, other.importProgress)) return false;
        if (!Intrinsics.areEqual(this.importSummary, other.importSummary)) return false;
        if (this.importing != other.importing) return false;
        if (!Intrinsics.areEqual(this.importResult, other.importResult)) return false;
        if (!Intrinsics.areEqual(this.saved, other.saved)) return false;
        if (!Intrinsics.areEqual(this.downloaded, other.downloaded)) return false;
        if (!Intrinsics.areEqual(this.downloadedBytes, other.downloadedBytes)) return false;
        if (!Intrinsics.areEqual(this.downloading, other.downloading)) return false;
        if (!Intrinsics.areEqual(this.libraryMessage, other.libraryMessage)) return false;
        if (!Intrinsics.areEqual(this.ratedPapers, other.ratedPapers)) return false;
        // Map equality compares each key's value, so this depends on PaperRating.equals.
        if (!Intrinsics.areEqual(this.evidence, other.evidence)) return false;
        if (!Intrinsics.areEqual(this.attention, other.attention)) return false;
        if (!Intrinsics.areEqual(this.resurfaced, other.resurfaced)) return false;
        if (!Intrinsics.areEqual(this.backupSummary, other.backupSummary)) return false;
        if (!Intrinsics.areEqual(this.detail, other.detail)) return false;
        // Called on this side's value without a guard, so searchQuery must be non-null here.
        if (!this.searchQuery.equals(other.searchQuery)) return false;
        if (this.searching != other.searching) return false;
        if (!Intrinsics.areEqual(this.searchHits, other.searchHits)) return false;
        if (!Intrinsics.areEqual(this.searchLocalHits, other.searchLocalHits)) return false;
        if (this.searchLocalMore != other.searchLocalMore) return false;
        if (!Intrinsics.areEqual(this.missedSince, other.missedSince)) return false;
        if (this.missedCount != other.missedCount) return false;
        if (this.pastOpen != other.pastOpen) return false;
        if (!Intrinsics.areEqual(this.pastDays, other.pastDays)) return false;
        if (!Intrinsics.areEqual(this.catchUp, other.catchUp)) return false;
        if (this.catchUpLoading != other.catchUpLoading) return false;
        if (!Intrinsics.areEqual(this.pastDay, other.pastDay)) return false;
        if (!Intrinsics.areEqual(this.pastCards, other.pastCards)) return false;
        if (!Intrinsics.areEqual(this.searchError, other.searchError)) return false;
        // Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
        if (Float.compare(this.personalisation, other.personalisation) != 0) return false;
        // searchScope, support and popularStatus are compared by reference, not with equals.
        if (this.searchScope != other.searchScope) return false;
        if (!Intrinsics.areEqual(this.drift, other.drift)) return false;
        // Reference comparison, like searchScope and popularStatus. Two distinct but equal support
        // objects make the states unequal.
        if (this.support != other.support) return false;
        if (this.donationsAllowed != other.donationsAllowed) return false;
        if (this.supportReminder != other.supportReminder) return false;
        if (!Intrinsics.areEqual(this.explore, other.explore)) return false;
        if (this.exploreLoading != other.exploreLoading) return false;
        if (!Intrinsics.areEqual(this.popular, other.popular)) return false;
        if (this.popularStatus != other.popularStatus) return false;
        if (this.exploreExhausted != other.exploreExhausted) return false;
        if (this.searchOpen != other.searchOpen) return false;
        if (!this.theme.equals(other.theme)) return false;
        if (this.paperSerif != other.paperSerif) return false;
        if (this.interfaceSerif != other.interfaceSerif) return false;
        if (this.dynamicColour != other.dynamicColour) return false;
        if (this.notifyEnabled != other.notifyEnabled) return false;
        if (this.reminderEnabled != other.reminderEnabled) return false;
        if (this.reminderHour != other.reminderHour) return false;
        // Called on this side's value directly, so survey must be non-null for equals to finish.
        if (!this.survey.equals(other.survey)) return false;
        if (!Intrinsics.areEqual(this.topics, other.topics)) return false;
        if (!Intrinsics.areEqual(this.reading, other.reading)) return false;
        if (!Intrinsics.areEqual(this.readingFile, other.readingFile)) return false;
        if (!Intrinsics.areEqual(this.readingError, other.readingError)) return false;
        if (!Intrinsics.areEqual(this.readingUnsupported, other.readingUnsupported)) return false;
        // readingPage is the last field, so its result is the overall answer once every earlier
        // field has matched.
        return this.readingPage == other.readingPage;
    }

    /**
     * Folds every field into one value with multiplier 31, in the same order as equals; a null
     * nullable field contributes 0. With loading true the seed is Boolean.hashCode(true) * 31 =
     * 1231 * 31 = 38161, and with false it is 1237 * 31 = 38347.
     */
    @Override
    public final int hashCode() {
        // The StringBuilderUtil helpers differ in argument order. hashString and hashBoolean take
        // the running value first, while hashList, hashInt and hashFloat take the field value
        // first. Keep each call's order when editing.
        int h = StringBuilderUtil.hashString(Boolean.hashCode(this.loading) * 31, 31, this.loadingLabel);
        // Each helper returns the running value, and that value is passed as an argument to the
        // next step.
        int h2 = StringBuilderUtil.hashList(this.cards, h, 31);
        // Maps and sets are hashed through their own hashCode, which depends only on their
        // contents and not on iteration order.
        int hashCode = (this.reactions.hashCode() + h2) * 31;
        String str = this.error;
        // error is nullable and adds 0 when it is null. The result is multiplied by 31 before
        // emptyDay is folded in.
        int f = StringBuilderUtil.hashBoolean((hashCode + (str == null ? 0 : str.hashCode())) * 31, 31, this.emptyDay);
        int h3 = StringBuilderUtil.hashList(this.fetchFailures, f, 31);
        int h4 = StringBuilderUtil.hashList(this.activeSources, h3, 31);
        int f2 = StringBuilderUtil.hashBoolean((this.categories.hashCode() + h4) * 31, 31, this.onboarded);
        int c = StringBuilderUtil.hashInt(this.ratedCount, f2, 31);
        int f3 = StringBuilderUtil.hashBoolean(StringBuilderUtil.hashInt(this.judgedCount, c, 31), 31, this.modelActive);
        ImportProgress progress = this.importProgress;
        // A null importProgress adds 0. For example, with f3 = 2 this line gives (2 + 0) * 31 =
        // 62.
        int hashCode2 = (f3 + (progress == null ? 0 : progress.hashCode())) * 31;
        String str2 = this.importSummary;
        int f4 = StringBuilderUtil.hashBoolean((hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31, 31, this.importing);
        ImportResult result = this.importResult;
        int hashCode3 = (f4 + (result == null ? 0 : result.hashCode())) * 31;
        int h5 = StringBuilderUtil.hashList(this.saved, hashCode3, 31);
        int h6 = StringBuilderUtil.hashList(this.downloaded, h5, 31);
        // downloadedBytes and downloading are required, so neither line needs a null test.
        int hashCode4 = (this.downloadedBytes.hashCode() + h6) * 31;
        int hashCode5 = (this.downloading.hashCode() + hashCode4) * 31;
        String str3 = this.libraryMessage;
        int hashCode6 = (hashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        int h7 = StringBuilderUtil.hashList(this.ratedPapers, hashCode6, 31);
        int hashCode7 = (this.evidence.hashCode() + h7) * 31;
        int hashCode8 = (this.attention.hashCode() + hashCode7) * 31;
        ResurfacePick resurfacePick = this.resurfaced;
        int hashCode9 = (hashCode8 + (resurfacePick == null ? 0 : resurfacePick.hashCode())) * 31;
        String str4 = this.backupSummary;
        int hashCode10 = (hashCode9 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Paper paper = this.detail;
        // detail is folded in first with a null guard, then searchQuery through hashString.
        int e = StringBuilderUtil.hashString((hashCode10 + (paper == null ? 0 : paper.hashCode())) * 31, 31, this.searchQuery);
        int f5 = StringBuilderUtil.hashBoolean(e, 31, this.searching);
        int h8 = StringBuilderUtil.hashList(this.searchHits, f5, 31);
        int h9 = StringBuilderUtil.hashList(this.searchLocalHits, h8, 31);
        int c2 = StringBuilderUtil.hashInt(this.searchLocalMore, h9, 31);
        String str5 = this.missedSince;
        // missedSince is nullable and folded in before missedCount, matching their order in
        // equals.
        int c3 = StringBuilderUtil.hashInt(this.missedCount, (c2 + (str5 == null ? 0 : str5.hashCode())) * 31, 31);
        int f6 = StringBuilderUtil.hashBoolean(c3, 31, this.pastOpen);
        int h10 = StringBuilderUtil.hashList(this.pastDays, f6, 31);
        int h11 = StringBuilderUtil.hashList(this.catchUp, h10, 31);
        int f7 = StringBuilderUtil.hashBoolean(h11, 31, this.catchUpLoading);
        String str6 = this.pastDay;
        int h12 = StringBuilderUtil.hashList(this.pastCards, (f7 + (str6 == null ? 0 : str6.hashCode())) * 31, 31);
        String str7 = this.searchError;
        // hashFloat takes the float first, then the running value with searchError already folded
        // in.
        int a = StringBuilderUtil.hashFloat(this.personalisation, (h12 + (str7 == null ? 0 : str7.hashCode())) * 31, 31);
        // searchScope is required, so its hashCode is called without a guard.
        int hashCode11 = (this.searchScope.hashCode() + a) * 31;
        PapersStats papersStats = this.drift;
        int hashCode12 = (hashCode11 + (papersStats == null ? 0 : papersStats.hashCode())) * 31;
        SupportPromptState supportPromptState = this.support;
        int f8 = StringBuilderUtil.hashBoolean((hashCode12 + (supportPromptState == null ? 0 : supportPromptState.hashCode())) * 31, 31, this.donationsAllowed);
        // Nested calls run innermost first: supportReminder, then explore, then exploreLoading.
        // That keeps the constructor order.
        int f9 = StringBuilderUtil.hashBoolean(StringBuilderUtil.hashList(this.explore, StringBuilderUtil.hashBoolean(f8, 31, this.supportReminder), 31), 31, this.exploreLoading);
        int h13 = StringBuilderUtil.hashList(this.popular, f9, 31);
        // popularStatus is required, so there is no null test before hashing it.
        int hashCode13 = this.popularStatus.hashCode();
        int f10 = StringBuilderUtil.hashBoolean(StringBuilderUtil.hashBoolean((h13 + hashCode13) * 31, 31, this.exploreExhausted), 31, this.searchOpen);
        int f11 = StringBuilderUtil.hashString(f10, 31, this.theme);
        // Five nested hashBoolean calls fold paperSerif, interfaceSerif, dynamicColour,
        // notifyEnabled and reminderEnabled in that order, starting from the innermost call.
        int f12 = StringBuilderUtil.hashBoolean(StringBuilderUtil.hashBoolean(StringBuilderUtil.hashBoolean(StringBuilderUtil.hashBoolean(StringBuilderUtil.hashBoolean(
            f11, 31, this.paperSerif), 31, this.interfaceSerif), 31, this.dynamicColour), 31, this.notifyEnabled),
            31, this.reminderEnabled);
        int c4 = StringBuilderUtil.hashInt(this.reminderHour, f12, 31);
        int hashCode14 = this.survey.hashCode();
        // survey and topics are hashed without guards, then reading with a null guard, each step
        // multiplied by 31.
        int hashCode15 = ((((c4 + hashCode14) * 31 + this.topics.hashCode()) * 31)
                + (this.reading == null ? 0 : this.reading.hashCode())) * 31;
        File file = this.readingFile;
        int hashCode16 = (hashCode15 + (file == null ? 0 : file.hashCode())) * 31;
        String str8 = this.readingError;
        int hashCode17 = (hashCode16 + (str8 == null ? 0 : str8.hashCode())) * 31;
        File file2 = this.readingUnsupported;
        // readingPage is added last, with no further multiply by 31.
        return Integer.hashCode(this.readingPage) + ((hashCode17 + (file2 != null ? file2.hashCode() : 0)) * 31);
    }

    /**
     * Lists every field in constructor order. Collections print in full, so the text can be long
     * for a populated feed.
     */
    @Override
    public final String toString() {
        // StringBuilder.append prints null fields as the text null, so nullable fields never make
        // toString throw.
        StringBuilder sb = new StringBuilder("FeedState(loading=");
        sb.append(this.loading);
        sb.append(", loadingLabel=").append(this.loadingLabel);
        sb.append(", cards=").append(this.cards);
        sb.append(", reactions=").append(this.reactions);
        sb.append(", error=").append(this.error);
        sb.append(", emptyDay=").append(this.emptyDay);
        sb.append(", fetchFailures=").append(this.fetchFailures);
        sb.append(", activeSources=").append(this.activeSources);
        sb.append(", categories=").append(this.categories);
        sb.append(", onboarded=").append(this.onboarded);
        sb.append(", ratedCount=").append(this.ratedCount);
        sb.append(", judgedCount=").append(this.judgedCount);
        sb.append(", modelActive=").append(this.modelActive);
        sb.append(", importProgress=").append(this.importProgress);
        sb.append(", importSummary=").append(this.importSummary);
        sb.append(", importing=").append(this.importing);
        sb.append(", importResult=").append(this.importResult);
        sb.append(", saved=").append(this.saved);
        sb.append(", downloaded=").append(this.downloaded);
        sb.append(", downloadedBytes=").append(this.downloadedBytes);
        sb.append(", downloading=").append(this.downloading);
        sb.append(", libraryMessage=").append(this.libraryMessage);
        sb.append(", ratedPapers=").append(this.ratedPapers);
        sb.append(", evidence=").append(this.evidence);
        sb.append(", attention=").append(this.attention);
        sb.append(", resurfaced=").append(this.resurfaced);
        sb.append(", backupSummary=").append(this.backupSummary);
        sb.append(", detail=").append(this.detail);
        sb.append(", searchQuery=").append(this.searchQuery);
        sb.append(", searching=").append(this.searching);
        sb.append(", searchHits=").append(this.searchHits);
        sb.append(", searchLocalHits=").append(this.searchLocalHits);
        sb.append(", searchLocalMore=").append(this.searchLocalMore);
        sb.append(", missedSince=").append(this.missedSince);
        sb.append(", missedCount=").append(this.missedCount);
        sb.append(", pastOpen=").append(this.pastOpen);
        sb.append(", pastDays=").append(this.pastDays);
        sb.append(", catchUp=").append(this.catchUp);
        sb.append(", catchUpLoading=").append(this.catchUpLoading);
        sb.append(", pastDay=").append(this.pastDay);
        sb.append(", pastCards=").append(this.pastCards);
        sb.append(", searchError=").append(this.searchError);
        // The float is printed with Float.toString, so a value of 1 shows as 1.0.
        sb.append(", personalisation=").append(this.personalisation);
        sb.append(", searchScope=").append(this.searchScope);
        sb.append(", drift=").append(this.drift);
        sb.append(", support=").append(this.support);
        sb.append(", donationsAllowed=").append(this.donationsAllowed);
        sb.append(", supportReminder=").append(this.supportReminder);
        sb.append(", explore=").append(this.explore);
        sb.append(", exploreLoading=").append(this.exploreLoading);
        sb.append(", popular=").append(this.popular);
        sb.append(", popularStatus=").append(this.popularStatus);
        sb.append(", exploreExhausted=").append(this.exploreExhausted);
        sb.append(", searchOpen=").append(this.searchOpen);
        sb.append(", theme=").append(this.theme);
        sb.append(", paperSerif=").append(this.paperSerif);
        sb.append(", interfaceSerif=").append(this.interfaceSerif);
        sb.append(", dynamicColour=").append(this.dynamicColour);
        sb.append(", notifyEnabled=").append(this.notifyEnabled);
        sb.append(", reminderEnabled=").append(this.reminderEnabled);
        sb.append(", reminderHour=").append(this.reminderHour);
        sb.append(", survey=").append(this.survey);
        sb.append(", topics=").append(this.topics);
        sb.append(", reading=").append(this.reading);
        sb.append(", readingFile=").append(this.readingFile);
        sb.append(", readingError=").append(this.readingError);
        sb.append(", readingUnsupported=").append(this.readingUnsupported);
        sb.append(", readingPage=").append(this.readingPage);
        // Closes the parenthesis opened in the constructor call text above.
        sb.append(')');
        return sb.toString();
    }

    /**
     * Copy with defaults. A set bit in the masks keeps the field from feedState, and a clear bit
     * takes the argument instead. mask0 covers loading through searchLocalHits (bits 0 to 31),
     * mask1 covers searchLocalMore through reading, and mask2 bits 0 to 3 cover readingFile
     * through readingPage. For example, to change only cards, pass mask0 = ~4 (0xFFFFFFFB), mask1
     * = -1 and mask2 = 15; every other argument is then ignored.
     */
    public static FeedState copy$default(FeedState feedState, boolean loading, String loadingLabel, List cards, Map reactions,
            String error, boolean emptyDay, List fetchFailures, List activeSources, Set categories, int ratedCount,
            int judgedCount, boolean modelActive, ImportProgress importProgress, String importSummary, boolean importing, ImportResult importResult,
            List saved, List downloaded, Map downloadedBytes, LinkedHashSet downloading, String libraryMessage,
            List ratedPapers, Map evidence, Map attention, ResurfacePick resurfaced, String backupSummary,
            Paper detail, String searchQuery, boolean searching, List searchHits, List searchLocalHits,
            int searchLocalMore, String missedSince, int missedCount, boolean pastOpen, List pastDays,
            List catchUp, boolean catchUpLoading, String pastDay, List pastCards, String searchError,
            float personalisation, SearchScope searchScope, PapersStats drift, SupportPromptState support,
            boolean supportReminder, List explore, boolean exploreLoading, List popular, PopularStatus popularStatus,
            boolean exploreExhausted, boolean searchOpen, String theme, boolean paperSerif, boolean interfaceSerif,
            boolean dynamicColour, boolean notifyEnabled, boolean reminderEnabled, int reminderHour, Survey survey,
            Set topics, Paper reading, File readingFile, String readingError, File readingUnsupported,
            int readingPage, int mask0, int mask1, int mask2) {
        // Every field below is chosen from either this source or the matching argument. The
        // field's position in constructor order picks the mask and the bit.
        FeedState source = feedState;
        // Bit 0 of mask0 is loading. To change only loading, pass mask0 = ~1 (0xFFFFFFFE), mask1 =
        // -1 and mask2 = 15.
        boolean newLoading = (mask0 & 1) != 0 ? source.loading : loading;
        String newLoadingLabel = (mask0 & 2) != 0 ? source.loadingLabel : loadingLabel;
        List newCards = (mask0 & 4) != 0 ? source.cards : cards;
        Map newReactions = (mask0 & 8) != 0 ? source.reactions : reactions;
        String newError = (mask0 & 16) != 0 ? source.error : error;
        boolean newEmptyDay = (mask0 & 32) != 0 ? source.emptyDay : emptyDay;
        List newFetchFailures = (mask0 & 64) != 0 ? source.fetchFailures : fetchFailures;
        List newActiveSources = (mask0 & 128) != 0 ? source.activeSources : activeSources;
        Set newCategories = (mask0 & 256) != 0 ? source.categories : categories;
        // There is no onboarded parameter: with bit 512 clear, the copy gets true.
        boolean newOnboarded = (mask0 & 512) != 0 ? source.onboarded : true;
        // Bit 1024 (bit 10) belongs to ratedCount even though it is the tenth argument after
        // feedState. Bits follow constructor order, which still counts onboarded.
        int newRatedCount = (mask0 & 1024) != 0 ? source.ratedCount : ratedCount;
        int newJudgedCount = (mask0 & 2048) != 0 ? source.judgedCount : judgedCount;
        boolean newModelActive = (mask0 & 4096) != 0 ? source.modelActive : modelActive;
        ImportProgress newImportProgress = (mask0 & 8192) != 0 ? source.importProgress : importProgress;
        String newImportSummary = (mask0 & 16384) != 0 ? source.importSummary : importSummary;
        boolean newImporting = (mask0 & 32768) != 0 ? source.importing : importing;
        ImportResult newImportResult = (mask0 & 65536) != 0 ? source.importResult : importResult;
        List newSaved = (mask0 & 131072) != 0 ? source.saved : saved;
        List newDownloaded = (mask0 & 262144) != 0 ? source.downloaded : downloaded;
        Map newDownloadedBytes = (mask0 & 524288) != 0 ? source.downloadedBytes : downloadedBytes;
        // The LinkedHashSet argument is widened to Set here.
        Set newDownloading = (mask0 & 1048576) != 0 ? source.downloading : downloading;
        String newLibraryMessage = (mask0 & 2097152) != 0 ? source.libraryMessage : libraryMessage;
        List newRatedPapers = (mask0 & 4194304) != 0 ? source.ratedPapers : ratedPapers;
        Map newEvidence = (mask0 & 8388608) != 0 ? source.evidence : evidence;
        Map newAttention = (mask0 & 16777216) != 0 ? source.attention : attention;
        ResurfacePick newResurfaced = (mask0 & 33554432) != 0 ? source.resurfaced : resurfaced;
        String newBackupSummary = (mask0 & 67108864) != 0 ? source.backupSummary : backupSummary;
        Paper newDetail = (mask0 & 134217728) != 0 ? source.detail : detail;
        String newSearchQuery = (mask0 & 268435456) != 0 ? source.searchQuery : searchQuery;
        boolean newSearching = (mask0 & 536870912) != 0 ? source.searching : searching;
        // Bit 30 of mask0, the field just before the last bit of the mask.
        List newSearchHits = (mask0 & 1073741824) != 0 ? source.searchHits : searchHits;
        // Integer.MIN_VALUE is bit 31, the last bit of mask0. The next field starts again at bit 0
        // of mask1.
        List newSearchLocalHits = (mask0 & Integer.MIN_VALUE) != 0 ? source.searchLocalHits : searchLocalHits;
        // mask1 bit k stands for constructor field 32 + k, so bit 0 here is searchLocalMore, field
        // 32.
        int newSearchLocalMore = (mask1 & 1) != 0 ? source.searchLocalMore : searchLocalMore;
        String newMissedSince = (mask1 & 2) != 0 ? source.missedSince : missedSince;
        int newMissedCount = (mask1 & 4) != 0 ? source.missedCount : missedCount;
        boolean newPastOpen = (mask1 & 8) != 0 ? source.pastOpen : pastOpen;
        List newPastDays = (mask1 & 16) != 0 ? source.pastDays : pastDays;
        List newCatchUp = (mask1 & 32) != 0 ? source.catchUp : catchUp;
        boolean newCatchUpLoading = (mask1 & 64) != 0 ? source.catchUpLoading : catchUpLoading;
        String newPastDay = (mask1 & 128) != 0 ? source.pastDay : pastDay;
        List newPastCards = (mask1 & 256) != 0 ? source.pastCards : pastCards;
        String newSearchError = (mask1 & 512) != 0 ? source.searchError : searchError;
        // mask1 bit 10 is field 42 in constructor order.
        float newPersonalisation = (mask1 & 1024) != 0 ? source.personalisation : personalisation;
        SearchScope newSearchScope = (mask1 & 2048) != 0 ? source.searchScope : searchScope;
        PapersStats newDrift = (mask1 & 4096) != 0 ? source.drift : drift;
        SupportPromptState newSupport = (mask1 & 8192) != 0 ? source.support : support;
        // donationsAllowed has no parameter and is always carried over from feedState; bit 16384
        // of mask1 is never read.
        boolean newDonationsAllowed = source.donationsAllowed;
        // Bit 15 of mask1 continues the numbering after the bit 14 that no field reads, so the
        // bits of later fields do not shift.
        boolean newSupportReminder = (mask1 & 32768) != 0 ? source.supportReminder : supportReminder;
        List newExplore = (mask1 & 65536) != 0 ? source.explore : explore;
        boolean newExploreLoading = (mask1 & 131072) != 0 ? source.exploreLoading : exploreLoading;
        List newPopular = (mask1 & 262144) != 0 ? source.popular : popular;
        PopularStatus newPopularStatus = (mask1 & 524288) != 0 ? source.popularStatus : popularStatus;
        boolean newExploreExhausted = (mask1 & 1048576) != 0 ? source.exploreExhausted : exploreExhausted;
        boolean newSearchOpen = (mask1 & 2097152) != 0 ? source.searchOpen : searchOpen;
        // To change only theme, pass mask0 = -1, mask1 = ~4194304 (bit 22 clear) and mask2 = 15.
        String newTheme = (mask1 & 4194304) != 0 ? source.theme : theme;
        boolean newPaperSerif = (mask1 & 8388608) != 0 ? source.paperSerif : paperSerif;
        boolean newInterfaceSerif = (mask1 & 16777216) != 0 ? source.interfaceSerif : interfaceSerif;
        boolean newDynamicColour = (mask1 & 33554432) != 0 ? source.dynamicColour : dynamicColour;
        boolean newNotifyEnabled = (mask1 & 67108864) != 0 ? source.notifyEnabled : notifyEnabled;
        boolean newReminderEnabled = (mask1 & 134217728) != 0 ? source.reminderEnabled : reminderEnabled;
        int newReminderHour = (mask1 & 268435456) != 0 ? source.reminderHour : reminderHour;
        Survey newSurvey = (mask1 & 536870912) != 0 ? source.survey : survey;
        Set newTopics = (mask1 & 1073741824) != 0 ? source.topics : topics;
        // Bit 31 of mask1 is reading, field 63, the last one covered by mask1.
        Paper newReading = (mask1 & Integer.MIN_VALUE) != 0 ? source.reading : reading;
        // mask2 bit k stands for field 64 + k. Only bits 0 to 3 are read, so any higher bits are
        // ignored.
        File newReadingFile = (mask2 & 1) != 0 ? source.readingFile : readingFile;
        String newReadingError = (mask2 & 2) != 0 ? source.readingError : readingError;
        File newReadingUnsupported = (mask2 & 4) != 0 ? source.readingUnsupported : readingUnsupported;
        // With mask2 = 15, all four reading fields come from the source.
        int newReadingPage = (mask2 & 8) != 0 ? source.readingPage : readingPage;
        // These null checks run on the chosen values, so a null argument is rejected only when its
        // bit is clear and the argument is actually used. loadingLabel is checked here even though
        // the constructor does not check it.
        feedState.getClass();
        newLoadingLabel.getClass();
        newCards.getClass();
        newReactions.getClass();
        newFetchFailures.getClass();
        newActiveSources.getClass();
        newCategories.getClass();
        newSaved.getClass();
        newDownloaded.getClass();
        newDownloadedBytes.getClass();
        // The replacement LinkedHashSet or the source set is checked here, whichever was chosen.
        newDownloading.getClass();
        newRatedPapers.getClass();
        newEvidence.getClass();
        newAttention.getClass();
        newSearchHits.getClass();
        newSearchLocalHits.getClass();
        newPastDays.getClass();
        newCatchUp.getClass();
        newPastCards.getClass();
        newSearchScope.getClass();
        newExplore.getClass();
        newPopular.getClass();
        newPopularStatus.getClass();
        newTopics.getClass();
        // newOnboarded and newDonationsAllowed fill the two constructor slots that have no
        // copy$default argument. The constructor then repeats its own null checks on these values.
        return new FeedState(newLoading, newLoadingLabel, newCards, newReactions, newError, newEmptyDay, newFetchFailures, newActiveSources, newCategories, newOnboarded,
                newRatedCount, newJudgedCount, newModelActive, newImportProgress, newImportSummary, newImporting, newImportResult, newSaved, newDownloaded, newDownloadedBytes, newDownloading, newLibraryMessage,
                newRatedPapers, newEvidence, newAttention, newResurfaced, newBackupSummary, newDetail, newSearchQuery, newSearching, newSearchHits, newSearchLocalHits, newSearchLocalMore,
                newMissedSince, newMissedCount, newPastOpen, newPastDays, newCatchUp, newCatchUpLoading, newPastDay, newPastCards, newSearchError, newPersonalisation, newSearchScope, newDrift, newSupport, newDonationsAllowed, newSupportReminder,
                newExplore, newExploreLoading, newPopular, newPopularStatus, newExploreExhausted, newSearchOpen, newTheme, newPaperSerif, newInterfaceSerif,
                newDynamicColour, newNotifyEnabled, newReminderEnabled, newReminderHour, newSurvey, newTopics, newReading, newReadingFile, newReadingError, newReadingUnsupported, newReadingPage);
    }
}
