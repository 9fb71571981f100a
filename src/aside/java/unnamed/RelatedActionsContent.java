/*
 * Renders one item's menu in a fixed order: two feedback entries, save, share, two file entries
 * and an entry labelled with the title. For each entry invoke reads composer.K() and builds a new
 * action, passed to composer.f0, only when that entry's change checks are true or the value read
 * is qp.a. Every action receives the shared navigation holder; the file actions also take the
 * scope, view model, cache directory and context.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Menu content for an item: the feedback entries, save, share, the file
 * actions and a titled entry.
 */
public final class RelatedActionsContent implements TripleFunction {
    public final Boolean moreLikeThis;
    public final Mapper mapper;
    public final boolean saved;
    public final ActionFunction onSave;
    public final ActionFunction onShare;
    public final PdfFileCache viewModel;
    public final File cacheDir;
    public final String tag;
    public final Context context;
    public final ActionFunction onOpen;
    public final ActionFunction onClose;
    public final MutableHolder navigation;
    public final String title;

    public RelatedActionsContent(Boolean moreLikeThis, Mapper mapper, boolean saved, ActionFunction onSave, ActionFunction onShare, PdfFileCache viewModel, File cacheDir, String tag, Context context, ActionFunction onOpen, ActionFunction onClose, MutableHolder navigation, String title) {
        this.moreLikeThis = moreLikeThis;
        this.mapper = mapper;
        this.saved = saved;
        this.onSave = onSave;
        this.onShare = onShare;
        this.viewModel = viewModel;
        this.cacheDir = cacheDir;
        this.tag = tag;
        this.context = context;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.navigation = navigation;
        this.title = title;
    }

    /**
     * Casts the arguments to the menu scope, the composer and an int of flag bits; both branches
     * end by returning eb2.a.
     */
    @Override
    public final Object invoke(Object scope, Object parameter1, Object parameter2) {
        MenuScope $this$renderItemContent = (MenuScope) scope;
        ld0 composer = (ld0) parameter1;
        int $dirty = (Integer) parameter2;
        // When neither bit of mask 6 is set, composer.f on the scope adds 4 or 2: a parameter2 of
        // 0 becomes 4 when f returns true and 2 when it returns false.
        if (($dirty & 6) == 0) {
            $dirty |= composer.f($this$renderItemContent) ? 4 : 2;
        }
        // The second argument is false only when the bits of mask 19 are exactly 18, as in a
        // $dirty of 18; a $dirty of 4 gives 4 & 19 = 4, so it is true.
        if (composer.N($dirty & 1, ($dirty & 19) != 18)) {
            ContentSlot bodyStyle = to.c;
            Boolean moreLikeThis = this.moreLikeThis;
            boolean isMoreLikeThis = ok0.h(moreLikeThis, Boolean.TRUE);
            Mapper mapper = this.mapper;
            boolean $changed$iv = composer.f(mapper) | composer.f(moreLikeThis);
            Object moreAction = composer.K();
            MutableHolder navigation = this.navigation;
            Object empty = qp.a;
            // navigation is captured by every action but is in no change check, so only mapper,
            // moreLikeThis or the qp.a marker cause a new FeedbackAction here.
            if ($changed$iv || moreAction == empty) {
                moreAction = new FeedbackAction(mapper, moreLikeThis, navigation, (byte) 0);
                composer.f0(moreAction);
            }
            PdfComposables.PdfItem(bodyStyle, "More like this", isMoreLikeThis, (ActionFunction) moreAction, composer, 54);

            ContentSlot labelStyle = to.d;
            boolean isLessLikeThis = ok0.h(moreLikeThis, Boolean.FALSE);
            boolean $changed$iv2 = composer.f(mapper) | composer.f(moreLikeThis);
            Object lessAction = composer.K();
            if ($changed$iv2 || lessAction == empty) {
                // The byte 1 instead of 0 is all that tells this FeedbackAction from the first
                // one.
                lessAction = new FeedbackAction(mapper, moreLikeThis, navigation, (byte) 1);
                composer.f0(lessAction);
            }
            PdfComposables.PdfItem(labelStyle, "Less like this", isLessLikeThis, (ActionFunction) lessAction, composer, 54);

            ContentSlot displayStyle = to.e;
            boolean saved = this.saved;
            // saved picks the label and is also passed to PdfItem.
            String str = saved ? "Saved" : "Save for later";
            ActionFunction onSave = this.onSave;
            boolean $changed$iv3 = composer.f(onSave);
            Object saveAction = composer.K();
            if ($changed$iv3 || saveAction == empty) {
                // The bytes 4, 5 and 6 tell apart the CallbackAction built for save, share and
                // close.
                saveAction = new CallbackAction(onSave, navigation, (byte) 4);
                composer.f0(saveAction);
            }
            PdfComposables.PdfItem(displayStyle, str, saved, (ActionFunction) saveAction, composer, 6);
            e00.d(null, 0.0F, 0L, composer, 0, 7);

            ContentSlot caption = to.f;
            ActionFunction onShare = this.onShare;
            boolean $changed$iv4 = composer.f(onShare);
            Object shareAction = composer.K();
            if ($changed$iv4 || shareAction == empty) {
                shareAction = new CallbackAction(onShare, navigation, (byte) 5);
                composer.f0(shareAction);
            }
            MenuEntries.entry(caption, (ActionFunction) shareAction, null, null, null, false, null, null, composer, 6, 508);

            ContentSlot overline = to.g;
            // A scopeBits of 4 means bit 4 was set, by the caller or by the check above, and
            // counts as a change for both file actions.
            int scopeBits = $dirty & 14;
            boolean $changed$iv5 = scopeBits == 4;
            PdfFileCache viewModel = this.viewModel;
            $changed$iv5 = $changed$iv5 | composer.h(viewModel);
            File cacheDir = this.cacheDir;
            $changed$iv5 = $changed$iv5 | composer.h(cacheDir);
            String tag = this.tag;
            $changed$iv5 = $changed$iv5 | composer.f(tag);
            Context context = this.context;
            $changed$iv5 = $changed$iv5 | composer.h(context);
            ActionFunction onOpen = this.onOpen;
            $changed$iv5 = $changed$iv5 | composer.f(onOpen);
            Object openAction = composer.K();
            if ($changed$iv5 || openAction == empty) {
                FileAction fileAction = new FileAction($this$renderItemContent, cacheDir, navigation, viewModel, tag, context, onOpen);
                composer.f0(fileAction);
                openAction = fileAction;
            }
            MenuEntries.entry(overline, (ActionFunction) openAction, null, null, null, false, null, null, composer, 6, 508);
            e00.d(null, 0.0F, 0L, composer, 0, 7);

            ContentSlot subtitle = to.h;
            // Unlike openAction, this check leaves out tag and onOpen, which CachedFileAction does
            // not take.
            boolean $changed$iv6 = composer.h(context) | composer.h(cacheDir) | composer.h(viewModel) | scopeBits == 4;
            Object cachedAction = composer.K();
            if ($changed$iv6 || cachedAction == empty) {
                CachedFileAction cachedFileAction = new CachedFileAction($this$renderItemContent, navigation, viewModel, cacheDir, context);
                composer.f0(cachedFileAction);
                cachedAction = cachedFileAction;
            }
            MenuEntries.entry(subtitle, (ActionFunction) cachedAction, null, null, null, false, null, null, composer, 6, 508);

            // A new slot with the title text is created on every pass; closeAction is checked only
            // against onClose.
            ContentSlot title2 = ShareActions.createSlot(-632755368, new TextContent(this.title, (byte) 2), composer);
            ActionFunction onClose = this.onClose;
            boolean $changed$iv7 = composer.f(onClose);
            Object closeAction = composer.K();
            if ($changed$iv7 || closeAction == empty) {
                closeAction = new CallbackAction(onClose, navigation, (byte) 6);
                composer.f0(closeAction);
            }
            MenuEntries.entry(title2, (ActionFunction) closeAction, null, null, null, false, null, null, composer, 6, 508);
        } else {
            // Reached when composer.N returns false; no entries are produced in this call.
            composer.Q();
        }
        return eb2.a;
    }
}
