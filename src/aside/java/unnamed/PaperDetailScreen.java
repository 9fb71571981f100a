/*
 * Composable body that lays out the detail view of one Paper. It first emits a node built from a
 * measure policy, the composition local map, a hash of $composer2.T and a modifier; this node
 * holds the content slot and the dislike, like and save toggles. It then adds the title, authors,
 * a metadata line, optional date, upvote and comment lines, the abstract, an fq1.f section, an
 * action row, a ComposeHelpers.c button and an offline hint. The two iy handlers are the only
 * values rebuilt conditionally; all other inputs come from the constructor.
 */
package unnamed;

import java.io.File;

public final class PaperDetailScreen implements uc0 {
    public final Paper $paper;
    public final ec0 $content;
    public final Boolean $isLiked;
    public final Mapper $likeState;
    public final ec0 $onDismiss;
    public final Mapper $onShare;
    public final ec0 $onToggleSave;
    public final int $upvotes;
    public final ec0 $onDetailsClick;
    public final float $width;
    public final boolean $showDetails;
    public final PdfFileCache $downloadState;
    public final PaperFlags $saveState;

    public PaperDetailScreen(Paper paper, ec0 onDetailsClick, int upvotes, float width, Boolean isLiked, boolean showDetails, Mapper likeState, PdfFileCache downloadState, ec0 content, PaperFlags saveState, ec0 onToggleSave, Mapper onShare, ec0 onDismiss) {
        this.$paper = paper;
        this.$onDetailsClick = onDetailsClick;
        this.$upvotes = upvotes;
        this.$width = width;
        this.$isLiked = isLiked;
        this.$showDetails = showDetails;
        this.$likeState = likeState;
        this.$downloadState = downloadState;
        this.$content = content;
        this.$saveState = saveState;
        this.$onToggleSave = onToggleSave;
        this.$onShare = onShare;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object c(Object o, Object o1, Object o2) {
        // o must be the SettingsScope, o1 the ld0 composer and o2 the boxed flags, or the casts
        // fail; getClass below only forces a null check.
        SettingsScope settingsScope2 = (SettingsScope) o;
        ld0 $composer2 = (ld0) o1;
        int $dirty = (Integer) o2;
        settingsScope2.getClass();
        // The body runs only when N accepts the lowest flag bit and the result of (dirty & 17) !=
        // 16; otherwise only Q() is called. For example, dirty 16 passes false as the second
        // argument and dirty 17 passes true.
        if ($composer2.N($dirty & 1, ($dirty & 17) != 16)) {
            on1 maybeCachedBoxMeasurePolicy = nn1.a(wc.a, g3.p, $composer2, 48);
            int hashCode = Long.hashCode($composer2.T);
            qd1 currentCompositionLocalMap = $composer2.l();
            NoOpModifier companion = NoOpModifier.INSTANCE;
            Modifier modifierComposed = ComposeHelpers.V($composer2, companion);
            jp.c.getClass();
            $composer2.Y();
            // S chooses between k(nn0.T) and i0(); the UiUtils.e calls then store the policy, the
            // locals, the hash and the modifier under their g3 keys.
            if ($composer2.S) {
                $composer2.k(nn0.T);
            } else {
                $composer2.i0();
            }
            UiUtils.e(g3.C, $composer2, maybeCachedBoxMeasurePolicy);
            UiUtils.e(g3.B, $composer2, currentCompositionLocalMap);
            Integer valueOf = hashCode;
            UiUtils.e(g3.D, $composer2, valueOf);
            UiUtils.d($composer2);
            UiUtils.e(g3.A, $composer2, modifierComposed);
            ec0 content = this.$content;
            ContentSlot primaryButtonStyle = ComposeHelpers.j;
            ComposeHelpers.B(content, null, false, null, null, null, primaryButtonStyle, $composer2, 805306368, 510);
            NotificationHelper.i($composer2, new do0(1.0f, true));
            wg0 vectorResource = si2.p();
            Boolean isLiked = this.$isLiked;
            boolean disliked = ok0.h(isLiked, Boolean.FALSE);
            Mapper likeState = this.$likeState;
            // A new iy is built and handed to f0 only when likeState or isLiked changed or K()
            // returned qp.a; otherwise the previous handler is reused. Byte tags 0 and 1 tell the
            // two handlers apart.
            boolean changed = $composer2.f(likeState) | $composer2.f(isLiked);
            Object value = $composer2.K();
            tf1 empty = qp.a;
            if (changed || value == empty) {
                value = new iy(likeState, isLiked, (byte) 0);
                $composer2.f0(value);
            }
            // This flag comes from ok0.h against FALSE and the next toggle's flag from a separate
            // check against TRUE, so each toggle reads isLiked on its own.
            ShareActions.d(vectorResource, disliked, "Less like this", (ec0) value, $composer2, 384);
            wg0 vectorResource2 = s00.t();
            boolean liked = ok0.h(isLiked, Boolean.TRUE);
            boolean changed2 = $composer2.f(likeState) | $composer2.f(isLiked);
            Object value2 = $composer2.K();
            if (changed2 || value2 == empty) {
                value2 = new iy(likeState, isLiked, (byte) 1);
                $composer2.f0(value2);
            }
            ShareActions.d(vectorResource2, liked, "More like this", (ec0) value2, $composer2, 384);
            la1 vectorResource3 = k00.I(2131034112, $composer2);
            PaperFlags saveState = this.$saveState;
            boolean saved = saveState.saved;
            String contentDescription = saved ? "Saved" : "Save for later";
            ec0 onToggleSave = this.$onToggleSave;
            // The save toggle and the action row further down share the same onToggleSave
            // callback.
            ShareActions.e(vectorResource3, saved, contentDescription, onToggleSave, $composer2, 8);
            $composer2.p(true);
            // The title and the abstract both pass through ta1.a before display.
            String title = ta1.a(this.$paper.title);
            String authors = cm.g0(this.$paper.authors, ", ", null, null, null, 62);
            String server = this.$paper.server;
            String identifier = this.$paper.id;
            ec0 onDetailsClick = this.$onDetailsClick;
            // The title's modifier is built by ok0.n around onDetailsClick, the same callback that
            // the ComposeHelpers.c button below receives.
            Modifier modifier = ok0.n(companion, false, null, onDetailsClick, 15);
            p62 thumbnailStyle = ResultHolder.B($composer2).g;
            z20 localTextColor = x62.e;
            u12 thumbnailPlaceholder = (u12) $composer2.j(localTextColor);
            TextComposables.b(title, modifier, 0L, 0L, jb0.i, thumbnailPlaceholder, 0L, null, 0L, 0, false, 0, 0, thumbnailStyle, $composer2, 1572864, 0, 130876);
            NotificationHelper.i($composer2, SizeModifiers.d(companion, 6.0f));
            TextComposables.b(authors, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ResultHolder.B($composer2).l, $composer2, 0, 0, 131070);
            NotificationHelper.i($composer2, SizeModifiers.d(companion, 4.0f));
            boolean isArxiv = ok0.h(server, "arxiv");
            String serverDisplay = isArxiv ? null : ArxivServers.displayName(server);
            String shortIdentifier;
            // Ids from servers in ArxivServers.nonArxivServers are shortened with StringIndexKt.l0
            // on ':' and then p0 on "_v"; every other id is shown unchanged.
            if (ArxivServers.nonArxivServers.contains(server)) {
                shortIdentifier = StringIndexKt.p0(StringIndexKt.l0(identifier, ':'), "_v");
            } else {
                shortIdentifier = identifier;
            }
            // The parts are the server name (null for arxiv), the shortened id, the categories and
            // "submitted " with the submission value; they go through dm.I and cm.g0 with the " ·
            // " separator.
            String detailDate = cm.g0(dm.I(new String[]{serverDisplay, shortIdentifier, cm.g0(this.$paper.categories(), ", ", null, null, null, 62), "submitted " + this.$paper.submitted}), " · ", null, null, null, 62);
            TextComposables.b(detailDate, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ResultHolder.B($composer2).o, $composer2, 0, 0, 131070);
            String formattedDate = pc2.a(this.$paper);
            // Each branch calls V with its own constant and then p(false), so both paths make the
            // same pair of calls even when nothing is shown.
            if (formattedDate == null) {
                $composer2.V(1910542078);
                $composer2.p(false);
            } else {
                $composer2.V(1910542079);
                TextComposables.b(formattedDate, null, ResultHolder.v($composer2).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ResultHolder.B($composer2).o, $composer2, 0, 0, 131066);
                $composer2.p(false);
            }
            if (this.$upvotes > 0) {
                $composer2.V(1910743827);
                int voteCount = this.$upvotes;
                String upvoteLabel;
                // Counts of 50 or more go to StringBuilderUtil.k with the "widely read today, "
                // prefix and the " upvotes" suffix; counts from 1 to 49 get a fixed label.
                if (voteCount >= 50) {
                    upvoteLabel = StringBuilderUtil.k(voteCount, "widely read today, ", " upvotes");
                } else if (voteCount > 0) {
                    upvoteLabel = "on Hugging Face daily papers";
                } else {
                    upvoteLabel = "";
                }
                TextComposables.b(upvoteLabel, null, ResultHolder.v($composer2).f, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ResultHolder.B($composer2).o, $composer2, 0, 0, 131066);
                $composer2.p(false);
            } else {
                $composer2.V(1910977784);
                $composer2.p(false);
            }
            // The comment and its 4f spacer are added only when StringIndexKt.d0 returns false for
            // it.
            if (!StringIndexKt.d0(this.$paper.comment)) {
                $composer2.V(1911027849);
                NotificationHelper.i($composer2, SizeModifiers.d(companion, 4.0f));
                TextComposables.b(this.$paper.comment, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ResultHolder.B($composer2).o, $composer2, 0, 0, 131070);
                $composer2.p(false);
            } else {
                $composer2.V(1911165272);
                $composer2.p(false);
            }
            NotificationHelper.i($composer2, SizeModifiers.d(companion, 12.0f));
            ResultHolder.d(null, 0.0f, 0L, $composer2, 0, 7);
            NotificationHelper.i($composer2, SizeModifiers.d(companion, 12.0f));
            String abstractText = ta1.a(this.$paper.summary);
            p62 abstractStyle = ResultHolder.B($composer2).k;
            u12 abstractColor = (u12) $composer2.j(localTextColor);
            TextComposables.b(abstractText, null, 0L, 0L, null, abstractColor, 0L, null, 0L, 0, false, 0, 0, abstractStyle, $composer2, 0, 0, 130942);
            NotificationHelper.i($composer2, SizeModifiers.d(companion, 16.0f));
            // fq1.f receives the same isLiked and likeState as the toggles above, along with width
            // and showDetails.
            fq1.f(this.$width, isLiked, this.$showDetails, likeState, $composer2, 0);
            // Two uc values built from 6f and 4f go to s00.e; the jv0 content, tag 1, captures the
            // save, share and dismiss callbacks, the paper and saveState.
            uc wideSpacing = new uc(6.0f, true, new qc((byte) 0));
            uc narrowSpacing = new uc(4.0f, true, new qc((byte) 0));
            s00.e(null, wideSpacing, narrowSpacing, null, 0, 0, ShareActions.J(1534079535, new jv0(onToggleSave, this.$onShare, this.$paper, this.$onDismiss, saveState, (byte) 1), $composer2), $composer2, 1573296, 57);
            NotificationHelper.i($composer2, SizeModifiers.d(companion, 12.0f));
            // openable needs a cached file that PdfFileCache.isInvalid does not reject; jy
            // receives both the file, which may be null, and this flag.
            File cachedFile = this.$downloadState.findCachedFile(identifier);
            boolean openable = cachedFile != null && !PdfFileCache.isInvalid(cachedFile);
            ComposeHelpers.c(onDetailsClick, SizeModifiers.c(companion, 1.0f), false, null, null, null, null, null, ShareActions.J(-95423814, new jy((byte) 0, this.$paper, cachedFile, openable), $composer2), $composer2, 805306416, 508);
            // The offline hint is added only when no cached file was found and ok0.h does not
            // match the server with "chemrxiv".
            if (cachedFile != null || ok0.h(server, "chemrxiv")) {
                $composer2.V(1913774232);
                $composer2.p(false);
            } else {
                $composer2.V(1913594525);
                TextComposables.b("Downloads once and stays available offline.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ResultHolder.B($composer2).o, $composer2, 6, 0, 131070);
                $composer2.p(false);
            }
        } else {
            $composer2.Q();
        }
        return eb2.a;
    }
}
