/*
 * Callback object with two modes chosen by the constructor: kind 0 renders a paper result card and
 * kind 1 builds a key-handling modifier. Both constructors store their arguments in the same
 * shared generic fields, and c switches on kind to cast them back to the types the matching
 * constructor took. In kind 0, c opens a column holding an optional header row, the title, the
 * summary and a metadata row that ends with two feedback chips and a save chip. Action objects are
 * kept in composer slots and rebuilt only when their inputs change or the slot holds qp.a.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class PaperCardContent implements uc0 {
    /**
     * 0 for the card constructor and 1 for the other; c treats any non-zero value like 1.
     */
    public final byte kind;
    public final Object primaryData;
    public final Object secondaryData;
    public final boolean isOpened;
    public final Object extraData;
    public final int upvotes;

    public final Object extraFlag;
    public final Mapper onToggle;
    public final boolean isSaved;
    public final Object handler;

    /**
     * Card mode: header may be null, preference may be null, TRUE or FALSE and sets the two
     * feedback chips, and upvotes picks the popularity text.
     */
    public PaperCardContent(String header, Paper paper, boolean isOpened, ResultKind resultKind, int upvotes, Boolean preference, Mapper mapper, boolean isSaved, ActionFunction actionFunction) {
        this.kind = 0;
        this.primaryData = header;
        this.secondaryData = paper;
        this.isOpened = isOpened;
        this.extraData = resultKind;
        this.upvotes = upvotes;
        this.extraFlag = preference;
        this.onToggle = mapper;
        this.isSaved = isSaved;
        this.handler = actionFunction;
    }

    /**
     * Reuses the card fields for other types: currentValue goes to extraData, mapping to
     * extraFlag, tracker to handler and mode to upvotes, so kind 1 code must read them back from
     * those fields.
     */
    public PaperCardContent(zq0 state, e52 manager, n52 currentValue, boolean isOpened, boolean isSaved, j51 mapping, ab2 tracker, Mapper mapper, int mode) {
        this.kind = 1;
        this.primaryData = state;
        this.secondaryData = manager;
        this.extraData = currentValue;
        this.isOpened = isOpened;
        this.isSaved = isSaved;
        this.extraFlag = mapping;
        this.handler = tracker;
        this.onToggle = mapper;
        this.upvotes = mode;
    }

    @Override
    public Object c(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                String header = (String) this.primaryData;

                Paper paper = (Paper) this.secondaryData;
                boolean isOpened = this.isOpened;
                ResultKind resultKind = (ResultKind) this.extraData;
                int upvotes = this.upvotes;
                Boolean preference = (Boolean) this.extraFlag;

                Mapper mapper = this.onToggle;
                boolean isSaved = this.isSaved;
                ActionFunction actionFunction = (ActionFunction) this.handler;
                an AnColumnScopeInstance = (an) obj;
                ld0 composer = (ld0) obj2;
                int intValue = (Integer) obj3;

                vf verticalAlignment = g3.p;
                AnColumnScopeInstance.getClass();
                // When N returns false the whole card is skipped and Q is called instead, so
                // nothing below runs.
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    NoOpModifier noOpModifier = NoOpModifier.INSTANCE;
                    hy0 padded = ok0.D(noOpModifier, 14, 12);
                    zm columnPolicy = xm.a(wc.c, g3.r, composer, 0);
                    int longValue = Long.hashCode(composer.T);
                    qd1 locals = composer.l();
                    padded = ComposeHelpers.V(composer, padded);
                    // Each layout node opens with Y, then k(nn0.T) when S is set or i0 otherwise,
                    // then the same four g3 setters. The header row and the metadata row repeat
                    // this sequence, and each must be closed by a matching p(true).
                    composer.Y();
                    if (composer.S) {
                        composer.k(nn0.T);
                    } else {
                        composer.i0();
                    }
                    fn setMeasurePolicy = g3.C;
                    UiUtils.e(setMeasurePolicy, composer, columnPolicy);
                    fn setLocals = g3.B;
                    UiUtils.e(setLocals, composer, locals);
                    fn setKeyHash = g3.D;
                    Integer valueOf = Integer.valueOf(longValue);
                    UiUtils.e(setKeyHash, composer, valueOf);
                    UiUtils.d(composer);
                    fn setModifier = g3.A;
                    UiUtils.e(setModifier, composer, padded);
                    rc arrangement = wc.a;
                    // The header row is left out when header is null or d0 reports true for it;
                    // both branches still call V and then p(false).
                    if (header == null || StringIndexKt.d0(header)) {
                        composer.V(643152714);
                        composer.p(false);
                    } else {
                        composer.V(642636657);
                        on1 rowPolicy = nn1.a(arrangement, verticalAlignment, composer, 48);
                        int longValue2 = Long.hashCode(composer.T);
                        qd1 rowLocals = composer.l();
                        hy0 modifier = ComposeHelpers.V(composer, noOpModifier);
                        composer.Y();
                        if (composer.S) {
                            composer.k(nn0.T);
                        } else {
                            composer.i0();
                        }
                        UiUtils.e(setMeasurePolicy, composer, rowPolicy);
                        UiUtils.e(setLocals, composer, rowLocals);
                        StringBuilderUtil.u(longValue2, composer, setKeyHash, composer);
                        UiUtils.e(setModifier, composer, modifier);
                        // The kind badge and its spacer before the header text appear only when
                        // resultKind is non-null.
                        if (resultKind == null) {
                            composer.V(1618525303);
                        } else {
                            composer.V(1618525304);
                            PaperCardParts.kindBadge(resultKind, composer, 0);
                            NotificationHelper.i(composer, SizeModifiers.k(noOpModifier, 6));
                        }
                        composer.p(false);
                        // Header text uses the o entry of the PaperState read from
                        // LocalPaperTypography, the same entry that typographyFor returns for
                        // ordinal 11.
                        PaperOptions paperOptions = ((PaperState) composer.j(PaperTypographyKt.LocalPaperTypography)).o;
                        long contentColor = ((om) composer.j(qm.a)).a;
                        y52.b(header, null, contentColor, 0, null, null, 0, null, 0, 2, false, 1, 0, paperOptions, composer, 0, 24960, 110586);
                        composer.p(true);
                        NotificationHelper.i(composer, SizeModifiers.d(noOpModifier, 6));
                        composer.p(false);
                    }
                    // Despite its name, authorsLine holds the cleaned paper title; opened papers
                    // get weight jb0.g and colour s, others get jb0.i and colour q.
                    String authorsLine = DisplayText.clean(paper.title);
                    PaperOptions paperOptions2 = ResultHolder.B(composer).h;
                    u12 titleFont = (u12) composer.j(x62.e);
                    jb0 titleWeight = jb0.i;
                    if (isOpened) {
                        titleWeight = jb0.g;
                    }
                    long primaryText;
                    if (isOpened) {
                        composer.V(-1780358264);
                        primaryText = ResultHolder.v(composer).s;
                        composer.p(false);
                    } else {
                        composer.V(-1780356223);
                        primaryText = ResultHolder.v(composer).q;
                        composer.p(false);
                    }
                    y52.b(authorsLine, null, primaryText, 0, titleWeight, titleFont, 0, null, 0, 2, false, 3, 0, paperOptions2, composer, 0, 24960, 110394);
                    NotificationHelper.i(composer, SizeModifiers.d(noOpModifier, 4));
                    // The cleaned summary follows the title after a spacer of 4 and is drawn in
                    // colour s whatever isOpened is.
                    String aoe = DisplayText.clean(paper.summary);
                    PaperOptions authorLine = ResultHolder.B(composer).l;
                    u12 authorFont = (u12) composer.j(x62.e);
                    long authorsLineSecondary = ResultHolder.v(composer).s;
                    y52.b(aoe, null, authorsLineSecondary, 0, null, authorFont, 0, null, 0, 2, false, 2, 0, authorLine, composer, 0, 24960, 110458);
                    NotificationHelper.i(composer, SizeModifiers.d(noOpModifier, 8));
                    on1 metaLine = nn1.a(arrangement, verticalAlignment, composer, 48);
                    int longValue3 = Long.hashCode(composer.T);
                    qd1 aj = composer.l();
                    hy0 maxLines = ComposeHelpers.V(composer, noOpModifier);
                    composer.Y();
                    if (composer.S) {
                        composer.k(nn0.T);
                    } else {
                        composer.i0();
                    }
                    UiUtils.e(setMeasurePolicy, composer, metaLine);
                    UiUtils.e(setLocals, composer, aj);
                    StringBuilderUtil.u(longValue3, composer, setKeyHash, composer);
                    UiUtils.e(setModifier, composer, maxLines);
                    // Only opened papers get the icon labelled Opened at the start of the metadata
                    // row; the unopened branch still calls V and then p(false).
                    if (isOpened) {
                        composer.V(719525441);
                        wg0 openedIcon = ShareActions.y();
                        long unreadIndicator = ResultHolder.v(composer).A;
                        qg0.a(openedIcon, "Opened", ok0.F(SizeModifiers.g(noOpModifier, 14), 0.0f, 0.0f, 2, 0.0f, 11), unreadIndicator, composer, 432, 0);
                        composer.p(false);
                    } else {
                        composer.V(719801806);
                        composer.p(false);
                    }
                    // First author shortened to the part after the last space, with " et al." when there are more.
                    List list = paper.authors;
                    String giturl = (String) cm.c0(list);
                    if (giturl != null) {
                        giturl = StringIndexKt.s0(giturl).toString();
                    }
                    if (giturl == null) {
                        giturl = "";
                    }
                    if (StringIndexKt.d0(giturl)) {
                        giturl = "";
                    } else {
                        String shortName = StringIndexKt.n0(giturl, ' ', giturl);
                        if (!StringIndexKt.d0(shortName)) {
                            giturl = shortName;
                        }

                        if (list.size() > 1) {
                            giturl = giturl.concat(" et al.");
                        }
                    }
                    // An author string that ends up empty becomes null here, like the other
                    // optional parts of the metadata line.
                    if (StringIndexKt.d0(giturl)) {
                        giturl = null;
                    }
                    String values = paper.source;
                    // Papers whose source matches arxiv under ok0.h get no server name; any other
                    // source is named by ArxivServers.displayName.
                    String serverName = ok0.h(values, "arxiv") ? null : ArxivServers.displayName(values);
                    Set set = ArxivServers.nonArxivServers;
                    String title = (String) cm.c0(paper.categories);
                    if (title == null) {
                        title = "";
                    }
                    // The first category, or the empty string when there is none, is passed with
                    // ':' to l0 before joining.
                    String subtitleStyle = StringIndexKt.l0(title, ':');
                    String extraLabel = PaperMeta.describe(paper);
                    // Popularity text: upvotes of 0 or less gives null, 50 or more builds text
                    // from the count, e.g. 120 between widely read today and upvotes, and 1 to 49,
                    // e.g. 12, gives the Hugging Face daily papers phrase.
                    if (upvotes <= 0) {
                        title = null;
                    } else if (upvotes >= 50) {
                        title = StringBuilderUtil.k(upvotes, "widely read today, ", " upvotes");
                    } else if (upvotes > 0) {
                        title = "on Hugging Face daily papers";
                    } else {
                        title = "";
                    }
                    // Author, server, category, the describe result and the popularity text are
                    // joined in that order with a middle dot separator into one line.
                    String datePublished = cm.g0(dm.I(new String[]{giturl, serverName, subtitleStyle, extraLabel, title}), " \u00b7 ", null, null, null, 62);
                    PaperOptions categoryBadge = ResultHolder.B(composer).o;
                    long id = ResultHolder.v(composer).s;
                    do0 primaryCategory = new do0(1f, true);
                    y52.b(datePublished, primaryCategory, id, 0, null, null, 0, null, 0, 2, false, 1, 0, categoryBadge, composer, 0, 24960, 110584);
                    wg0 pageRange = si2.p();
                    // The chip's second argument is ok0.h(preference, FALSE) here and
                    // ok0.h(preference, TRUE) for More like this, so the two chips differ only in
                    // icon, label, this flag and the byte given to PreferenceAction.
                    boolean authorAffiliations = ok0.h(preference, Boolean.FALSE);
                    boolean markdown = composer.f(mapper);
                    boolean fileUrl = composer.f(preference);
                    Object spdxId = composer.K();
                    // The PreferenceAction is rebuilt and stored with f0 when f reports a change
                    // in mapper or preference, or when the slot read by K still holds qp.a;
                    // otherwise the stored one is reused.
                    if (markdown || fileUrl || spdxId == qp.a) {
                        spdxId = new PreferenceAction(mapper, preference, (byte) 2);
                        composer.f0(spdxId);
                    }
                    PaperCardParts.feedbackChip(pageRange, authorAffiliations, "Less like this", (ActionFunction) spdxId, composer, 384);
                    wg0 moreIcon = PaperCardParts.likeIcon();
                    boolean changelogNotes = ok0.h(preference, Boolean.TRUE);
                    markdown = composer.f(mapper);
                    fileUrl = composer.f(preference);
                    spdxId = composer.K();
                    if (markdown || fileUrl || spdxId == qp.a) {
                        spdxId = new PreferenceAction(mapper, preference, (byte) 3);
                        composer.f0(spdxId);
                    }
                    PaperCardParts.feedbackChip(moreIcon, changelogNotes, "More like this", (ActionFunction) spdxId, composer, 384);
                    // The save chip label is Saved when isSaved is true and Save for later
                    // otherwise; its SaveAction is rebuilt only when f reports that actionFunction
                    // changed or the slot holds qp.a.
                    la1 saveIcon = k00.I(2131034112, composer);
                    String str2 = "Save for later";
                    if (isSaved) {
                        str2 = "Saved";
                    }
                    markdown = composer.f(actionFunction);
                    spdxId = composer.K();
                    if (markdown || spdxId == qp.a) {
                        spdxId = new SaveAction(actionFunction, (byte) 1);
                        composer.f0(spdxId);
                    }
                    PaperCardParts.saveChip(saveIcon, isSaved, str2, (ActionFunction) spdxId, composer, 8);
                    // These two calls close the metadata row and then the outer column, in that
                    // order.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return eb2.a;
            default:
                zq0 state = (zq0) this.primaryData;
                e52 manager = (e52) this.secondaryData;
                n52 currentValue = (n52) this.extraData;
                j51 mapping = (j51) this.extraFlag;
                ab2 tracker = (ab2) this.handler;
                hy0 modifier2 = (hy0) obj;
                ld0 composer2 = (ld0) obj2;
                ((Integer) obj3).getClass();
                // Kind 1 runs between V and a closing p(false); the h62 and av objects are created
                // only while their slots hold qp.a, so later calls reuse the same instances.
                composer2.V(851809892);
                Object firstSlot = composer2.K();
                tf1 tapHandler = qp.a;
                if (firstSlot == tapHandler) {
                    firstSlot = new h62();
                    composer2.f0(firstSlot);
                }
                h62 fractionContext = (h62) firstSlot;
                Object secondSlot = composer2.K();
                if (secondSlot == tapHandler) {
                    secondSlot = new av();
                    composer2.f0(secondSlot);
                }
                av adjacentPagesContext = (av) secondSlot;
                // A new n42 is built on every call from the stored fields and the two slot
                // objects; the aw0 bound to its process(KeyEvent) method is rebuilt only when h
                // reports that the n42 changed or the slot holds qp.a.
                n42 zoomContext = new n42(state, manager, currentValue, this.isOpened, this.isSaved, fractionContext, mapping, tracker, adjacentPagesContext, this.onToggle, this.upvotes);
                boolean gestureContext = composer2.h(zoomContext);
                Object pdfViewer = composer2.K();
                if (gestureContext || pdfViewer == tapHandler) {
                    pdfViewer = new aw0(1, zoomContext, n42.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, (byte) 7);
                    composer2.f0(pdfViewer);
                }
                ed0 tapToFocus = (ed0) pdfViewer;
                // ShareActions.A combines NoOpModifier.INSTANCE with the key handler, and that
                // result is what kind 1 returns.
                hy0 composed = ShareActions.A(NoOpModifier.INSTANCE, (Mapper) tapToFocus);
                composer2.p(false);
                return composed;
        }
    }
}
