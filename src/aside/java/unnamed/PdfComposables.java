/*
 * Builds the PDF screens out of composer calls: a selectable chip, one rendered page, a page
 * selector that loads a document and picks a render width from the zoom, a loading screen with a
 * dropdown menu, and a damaged-file message. Each function opens a restart group and folds
 * per-argument change checks into a dirty bitmask, with three bits per argument after bit 0. It
 * runs its body only when that mask allows and otherwise skips to the group end. Objects are
 * cached by reading rememberedValue, treating the EMPTY token as nothing stored yet, and writing a
 * new value when inputs changed. Any scope returned at the end gets a restart block holding the
 * original arguments and changed mask.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public abstract class PdfComposables {
    /**
     * Candidate multipliers for the preview width; PdfPageSelector snaps the zoom to the nearest
     * one, so its preview width takes one of four values for a given screen width.
     */
    public static final List previewScales = ArraysKt.asList(new Float[]{Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(3.0f)});

    /**
     * Draws a chip with a label, an icon tinted by selection, and a trailing icon only when
     * selected; onClick goes straight to the chip.
     */
    public static final void PdfItem(ContentSlot slot, String label, boolean isSelected, ActionFunction onClick, Composer composer, int changed) {
        composer.startRestartGroup(-832413348);
        // A reported change sets the upper value of a slot (32, 256, 2048) and no change sets the
        // lower one (16, 128, 1024). The label is queried only when the caller left bits 4–5 at
        // zero; slot is never queried, so its bits come only from changed.
        int dirty = ((changed & 0x30) == 0 ? changed | (composer.changed(label) ? 32 : 16) : changed)
                | (composer.changed(isSelected) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        // The second argument is false only when bits 1, 4, 7 and 10 are all set and bit 0 is
        // clear, meaning every argument was reported unchanged. A new label sets 32 instead of 16,
        // which leaves bit 4 clear, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            long tint;
            // Each branch opens a replace group with its own key around the settings read; the
            // single end(false) after the if closes whichever one was opened.
            if (isSelected) {
                composer.startReplaceGroup(-1085304061);
                tint = ((AppSettings) composer.consume(SettingsKey.LOCAL_APP_SETTINGS)).accentColor;
            } else {
                composer.startReplaceGroup(-1085302804);
                tint = ((AppSettings) composer.consume(SettingsKey.LOCAL_APP_SETTINGS)).mutedColor;
            }
            composer.end(false);
            ContentSlot text = TextFormatter.composableLambda(329651500, new LabelContent(label, (byte) 3), composer);
            ContentSlot icon = TextFormatter.composableLambda(-1178000401, new PdfItemContent(slot, tint), composer);
            ContentSlot trailingIcon;
            if (isSelected) {
                composer.startReplaceGroup(715519466);
                trailingIcon = TextFormatter.composableLambda(-1998363253, new PdfItemIcon(tint), composer);
                composer.end(false);
            } else {
                // The unselected path still opens and closes an empty group, so both paths leave
                // one group behind.
                composer.startReplaceGroup(715613953);
                composer.end(false);
                trailingIcon = null;
            }
            // dirty >> 6 & 0x70 moves onClick's bits 10–12 into Chip's second slot, where onClick
            // is passed: a changed onClick sets 2048, which arrives as 32.
            ChipComposables.Chip(text, onClick, null, icon, trailingIcon, false, null, null, composer, dirty >> 6 & 0x70 | 0xc06, 484);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block stores the caller's changed mask, not dirty, along with every argument.
            scope.restartBlock = new PdfItemRestart(slot, label, isSelected, onClick, changed);
        }
    }

    /**
     * Shows one page widthPx pixels wide with a remembered aspect; a bitmap holder filled through
     * LoadPage decides between a placeholder and the page image.
     */
    public static final void PdfPageView(PdfFileCache cache, File file, int pageIndex, int widthPx, int heightPx, Composer composer, int changed) {
        composer.startRestartGroup(-244886807);
        int dirty;
        // Each slot is queried only when the caller left its bits at zero; for cache, bit 3
        // selects changedInstance instead of changed.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(cache) : composer.changedInstance(cache)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(file) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(pageIndex) ? 256 : 128;
        }
        int dirty2 = (changed & 0xc00) == 0 ? dirty | (composer.changed(widthPx) ? 2048 : 1024) : dirty;
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x493) != 1170)) {
            // Initial width-to-height guess until the real page size is known
            Float initialAspect = 1.414F;
            Integer pageKey = pageIndex;
            // cacheBits == 4 means the cache slot reported a change; pageBits == 256 means the
            // same for pageIndex.
            int cacheBits = dirty2 & 0xe;
            // The aspect loader depends only on cache, file and page, so a width change keeps it.
            boolean aspectInvalid = (cacheBits == 4 || (dirty2 & 8) != 0 && composer.changedInstance(cache)) | composer.changedInstance(file);
            int pageBits = dirty2 & 0x380;
            boolean aspectChanged = aspectInvalid | pageBits == 256;
            Object aspectLoader = composer.rememberedValue();
            EmptyToken empty = RememberKeys.EMPTY;
            if (aspectChanged || aspectLoader == empty) {
                aspectLoader = new PageAspectTask(cache, file, pageIndex, null);
                composer.updateRememberedValue(aspectLoader);
            }
            // File and page bits are forwarded in place, and the first slot, which carries the
            // constant initial aspect, is given 6.
            AspectState aspect = PageCompositions.rememberPageAspect(initialAspect, file, pageKey, (ContentFunction) aspectLoader, composer, dirty2 & 0x70 | 6 | pageBits);
            Integer renderPageKey = pageIndex;
            Integer widthKey = widthPx;
            // The render task also depends on the width: (dirty2 & 0x1c00) == 2048 is the width
            // slot reporting a change.
            boolean renderInvalid = (cacheBits == 4 || (dirty2 & 8) != 0 && composer.changedInstance(cache)) | composer.changedInstance(file) | pageBits == 256 | (dirty2 & 0x1c00) == 2048;
            Object renderValue = composer.rememberedValue();
            if (renderInvalid || renderValue == empty) {
                renderValue = new PageRenderTask(cache, file, pageIndex, widthPx, null);
                composer.updateRememberedValue(renderValue);
            }
            ContentFunction render = (ContentFunction) renderValue;
            Object bitmapValue = composer.rememberedValue();
            // Created once with null, so the placeholder branch below runs until something stores
            // a bitmap in it.
            if (bitmapValue == empty) {
                bitmapValue = TextBreakerBase.mutableStateOf(null);
                composer.updateRememberedValue(bitmapValue);
            }
            MutableHolder bitmapState = (MutableHolder) bitmapValue;
            // The recorder pairs the current render task with the bitmap holder and is rebuilt
            // whenever a different render task instance was remembered.
            boolean renderChanged = composer.changedInstance(render);
            Object recorder = composer.rememberedValue();
            if (renderChanged || recorder == empty) {
                recorder = new StateRecorder(render, bitmapState, null, (byte) 3);
                composer.updateRememberedValue(recorder);
            }
            ComposeUtils.LoadPage(file, renderPageKey, widthKey, (ContentFunction) recorder, composer);
            // widthPx is converted through the current density so the width modifier gets the same
            // size in dp.
            float widthDp = ((Density) composer.consume(DensityLocals.LOCAL_DENSITY)).toDp(widthPx);
            Bitmap bitmap = (Bitmap) bitmapState.getValue();
            Modifier widthModifier = SizeKt.width(NoOpModifier.INSTANCE, widthDp);
            // The aspect-ratio modifier gets the reciprocal of the remembered aspect, so the
            // initial 1.414 gives about 0.707.
            float ratio = 1.0F / ((Number) aspect.getValue()).floatValue();
            Modifier pageModifier = ObjectsKt.background(widthModifier.then(new AspectRatioElement(ratio)), ColorValues.PAGE_BACKGROUND, ActiveCheck.PAGE_SHAPE);
            AlignmentValue pageAlignment = Alignment.PAGE_ALIGNMENT;
            MeasurePolicy measurePolicy = ScaffoldHelper.measurePolicy(pageAlignment, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composer, pageModifier);
            // A reusable node is created on first insertion and reused otherwise. Measure policy,
            // locals, key hash and modifier are then pushed in that order, and end(true) further
            // down closes the node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            UiUtils.emitIfChanged(Alignment.SET_MEASURE_POLICY, composer, measurePolicy);
            UiUtils.emitIfChanged(Alignment.SET_COMPOSITION_LOCAL_MAP, composer, localMap);
            Integer keyHashValue = keyHash;
            UiUtils.emitIfChanged(Alignment.SET_COMPOSITE_KEY_HASH, composer, keyHashValue);
            UiUtils.emitInitialEvent(composer);
            UiUtils.emitIfChanged(Alignment.SET_MODIFIER, composer, materialized);
            // While the holder is null, a placeholder fills the page box; each branch sits in its
            // own replace group.
            if (bitmap == null) {
                composer.startReplaceGroup(-945192098);
                PlaceholderComposables.Placeholder(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-945190654);
                BitmapPainter painter = new BitmapPainter(bitmap);
                // pageIndex is zero-based, so page 0 is described as "Page 1".
                String description = StringBuilderUtil.stringPlus("Page ", pageIndex + 1);
                FillModifier fill = SizeKt.FILL_MAX_SIZE;
                // A new BitmapPainter is made on each run; the cached image painter is replaced
                // whenever composer.changed reports that painter as different.
                boolean painterChanged = composer.changed(painter);
                Object imagePainterValue = composer.rememberedValue();
                if (painterChanged || imagePainterValue == empty) {
                    int width = bitmap.getWidth();
                    // Width in the high 32 bits, height in the low 32 bits
                    long size = bitmap.getHeight() & 0xffffffffL | (long) width << 32;
                    ImagePainter imagePainter = new ImagePainter(painter, size);
                    imagePainterValue = imagePainter;
                    imagePainter.filterEnabled = true;
                    composer.updateRememberedValue(imagePainterValue);
                }
                TextBreakerBase.Image((ImagePainter) imagePainterValue, description, fill, pageAlignment, ImageScales.Crop, 1.0F, composer, 392, 0);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new PdfPageViewRestart(cache, file, pageIndex, widthPx, heightPx, changed);
        }
    }

    /**
     * Assembles the page selector. It remembers a coroutine scope, page state, result sink, zoom
     * state and document holder, starts the document load and page callbacks, snaps the zoom to a
     * preview scale, and hands everything to the surface content.
     */
    public static final void PdfPageSelector(File file, String fileName, PdfFileCache cache, int selectedPage, Function1 onSelectPage,
            ActionFunction onPageSaved, String pageTitle, ActionFunction onSave, Boolean saved, boolean saving, Function1 onOpenInChrome,
            ActionFunction onViewAllPages, ActionFunction onSharePdf, ActionFunction onPageExport, ActionFunction onDismiss,
            Composer composer, int changed) {
        composer.startRestartGroup(1301250659);
        // Ten arguments fill this mask, three bits each from bit 1, with changed OR'd in as is.
        // The last five go into dirty1, which takes no caller bits, so each of them is always
        // queried.
        int dirty = changed | (composer.changedInstance(file) ? 4 : 2) | (composer.changed(fileName) ? 32 : 16)
                | (composer.changedInstance(cache) ? 256 : 128) | (composer.changed(selectedPage) ? 2048 : 1024)
                | (composer.changedInstance(onSelectPage) ? 16384 : 8192) | (composer.changedInstance(onPageSaved) ? 131072 : 65536)
                | (composer.changed(pageTitle) ? 1048576 : 524288)
                | (composer.changedInstance(onSave) ? 8388608 : 4194304) | (composer.changed(saved) ? 67108864 : 33554432)
                | (composer.changed(saving) ? 536870912 : 268435456);
        int dirty1 = (composer.changedInstance(onOpenInChrome) ? 4 : 2) | (composer.changedInstance(onViewAllPages) ? 32 : 16)
                | (composer.changedInstance(onSharePdf) ? 256 : 128) | (composer.changedInstance(onPageExport) ? 2048 : 1024)
                | (composer.changedInstance(onDismiss) ? 16384 : 8192);
        // Skipped only when bit 0 is clear and all ten slots here and all five in dirty1 read
        // unchanged; 0x12492493 and 0x2493 pick each slot's unchanged bit plus bit 0.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x2493) != 9362)) {
            Object scopeValue = composer.rememberedValue();
            EmptyToken empty = RememberKeys.EMPTY;
            if (scopeValue == empty) {
                scopeValue = ComposeUtils.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            // dirty >> 9 & 0xe moves selectedPage's bits 10–12 into the callee's first slot: a
            // changed page (2048) arrives as 4.
            PageState pageState = PageStates.rememberPageState(selectedPage, composer, dirty >> 9 & 0xe, 2);
            ResultSink sink = ComposeUtils.rememberResultSink(composer);
            Object zoomValue = composer.rememberedValue();
            if (zoomValue == empty) {
                // Zoom starts at scale 1.0 and is created only once.
                zoomValue = new ScaleState(1.0F);
                composer.updateRememberedValue(zoomValue);
            }
            ScaleState zoomState = (ScaleState) zoomValue;
            int cacheBits = dirty & 0x380;
            // cacheBits == 256 is the cache slot reporting a change; a new cache or file instance
            // also replaces the loader.
            boolean loaderInvalid = (cacheBits == 256 || composer.changedInstance(cache)) | composer.changedInstance(file);
            Object loaderValue = composer.rememberedValue();
            if (loaderInvalid || loaderValue == empty) {
                loaderValue = new PdfLoaderTask(cache, file, null, (byte) 9);
                composer.updateRememberedValue(loaderValue);
            }
            ContentFunction pdfLoader = (ContentFunction) loaderValue;
            Object documentValue = composer.rememberedValue();
            // The document holder starts null and is created only once; the recorder below pairs
            // it with the current loader.
            if (documentValue == empty) {
                documentValue = TextBreakerBase.mutableStateOf(null);
                composer.updateRememberedValue(documentValue);
            }
            MutableHolder document = (MutableHolder) documentValue;
            boolean loaderChanged = composer.changedInstance(pdfLoader);
            Object recorder = composer.rememberedValue();
            if (loaderChanged || recorder == empty) {
                recorder = new StateRecorder(pdfLoader, document, null, (byte) 1);
                composer.updateRememberedValue(recorder);
            }
            ComposeUtils.LaunchedEffect((ContentFunction) recorder, composer, file);
            // (dirty & 0xe000) == 16384 is onSelectPage reporting a change. Together with a
            // changed page state, it rebuilds the task made from both, which is then passed to
            // LaunchedEffect with the page state.
            boolean pageCallbackInvalid = composer.changed(pageState) | (dirty & 0xe000) == 16384;
            Object pageCallback = composer.rememberedValue();
            if (pageCallbackInvalid || pageCallback == empty) {
                pageCallback = new PageCallbackTask(pageState, onSelectPage, null, (byte) 25);
                composer.updateRememberedValue(pageCallback);
            }
            ComposeUtils.LaunchedEffect((ContentFunction) pageCallback, composer, pageState);
            // Rebuilt on a new coroutine scope or cache, then handed to OnPageChange together with
            // the file.
            boolean fileEffectInvalid = composer.changedInstance(coroutineScope) | (cacheBits == 256 || composer.changedInstance(cache));
            Object fileEffect = composer.rememberedValue();
            if (fileEffectInvalid || fileEffect == empty) {
                fileEffect = new CoroutineBranch(coroutineScope, cache, (byte) 25);
                composer.updateRememberedValue(fileEffect);
            }
            ComposeUtils.OnPageChange(file, (Function1) fileEffect, composer);
            composer.startReplaceGroup(666453661);
            // The configuration's screen width in dp is converted to pixels with the current
            // density, inside its own replace group.
            float screenWidth = ((Density) composer.consume(DensityLocals.LOCAL_DENSITY)).toPx(((Configuration) composer.consume(ConfigLocals.LOCAL_CONFIGURATION)).screenWidthDp);
            composer.end(false);
            // Pick the preview scale closest to the current zoom
            Iterator iterator = PdfComposables.previewScales.iterator();
            Object closest;
            if (!iterator.hasNext()) {
                closest = null;
            } else {
                closest = iterator.next();
                if (iterator.hasNext()) {
                    float closestDistance = Math.abs(((Number) closest).floatValue() - zoomState.getScale());
                    do {
                        Object candidate = iterator.next();
                        float distance = Math.abs(((Number) candidate).floatValue() - zoomState.getScale());
                        // The strict comparison keeps the earlier scale on ties. Zoom 1.25 is 0.25
                        // from both 1.0 and 1.5, so 1.0 stays; zoom 1.8 gives distances 0.8, 0.3,
                        // 0.2 and 1.2, so 2.0 is picked.
                        if (Float.compare(closestDistance, distance) > 0) {
                            closest = candidate;
                            closestDistance = distance;
                        }
                    } while (iterator.hasNext());
                }
            }
            Float closestScale = (Float) closest;
            float previewScale;
            // Falls back to 1.0 if the iterator yields no element.
            if (closestScale != null) {
                previewScale = closestScale;
            } else {
                previewScale = 1.0F;
            }
            // Screen pixels times the snapped scale, rounded: 1080 px at scale 1.5 gives 1620.
            int previewWidth = TextFormatter.roundToInt(screenWidth * previewScale);
            // The surface fills the size with the settings' background color; all remembered state
            // and every callback are passed into the content lambda.
            SurfaceComposables.Surface(SizeKt.FILL_MAX_SIZE, null, ((AppSettings) composer.consume(SettingsKey.LOCAL_APP_SETTINGS)).backgroundColor, 0L, 0.0F,
                    TextFormatter.composableLambda(-1069699352,
                    new PageSelectorContent(onPageSaved, fileName, previewScale, coroutineScope, sink, file, cache, pageTitle, onSave, saved, saving,
                    onOpenInChrome, onViewAllPages, onSharePdf, onPageExport, zoomState, pageState, document, previewWidth, screenWidth,
                    onDismiss), composer), composer, 12582918, 122);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new PdfPageSelectorRestart(file, fileName, cache, selectedPage, onSelectPage, onPageSaved, pageTitle, onSave, saved,
                    saving, onOpenInChrome, onViewAllPages, onSharePdf, onPageExport, onDismiss, changed);
        }
    }

    /**
     * Draws a box holding an icon button and a dropdown menu whose expanded value is a remembered
     * boolean, false at first; the menu content receives that holder, the context and the
     * callbacks.
     */
    public static final void PdfLoadingScreen(File file, String fileName, PdfFileCache cache, String pageTitle, ActionFunction onPageSaved,
            Boolean saved, boolean saving, Function1 onOpenInChrome, ActionFunction onSharePdf, ActionFunction onViewAllPages,
            ActionFunction onRetry, Composer composer, int changed) {
        composer.startRestartGroup(-1940556842);
        // Ten arguments fill dirty; onRetry, the eleventh, is checked alone in dirty1, which is 4
        // when it changed and 2 otherwise.
        int dirty = changed | (composer.changedInstance(file) ? 4 : 2) | (composer.changed(fileName) ? 32 : 16)
                | (composer.changedInstance(cache) ? 256 : 128) | (composer.changed(pageTitle) ? 2048 : 1024)
                | (composer.changedInstance(onPageSaved) ? 16384 : 8192) | (composer.changed(saved) ? 131072 : 65536)
                | (composer.changed(saving) ? 1048576 : 524288)
                | (composer.changedInstance(onOpenInChrome) ? 8388608 : 4194304) | (composer.changedInstance(onSharePdf) ? 67108864 : 33554432)
                | (composer.changedInstance(onViewAllPages) ? 536870912 : 268435456);
        int dirty1 = !composer.changedInstance(onRetry) ? 2 : 4;
        // (dirty1 & 3) != 2 holds only for 4, so onRetry on its own forces a run when it is
        // reported changed.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 3) != 2)) {
            Context context = (Context) composer.consume(ConfigLocals.LOCAL_CONTEXT);
            Object stateValue = composer.rememberedValue();
            EmptyToken empty = RememberKeys.EMPTY;
            if (stateValue == empty) {
                stateValue = TextBreakerBase.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(stateValue);
            }
            MutableHolder continueInChrome = (MutableHolder) stateValue;
            MeasurePolicy measurePolicy = ScaffoldHelper.measurePolicy(Alignment.SCREEN_ALIGNMENT, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composer, NoOpModifier.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            UiUtils.emitIfChanged(Alignment.SET_MEASURE_POLICY, composer, measurePolicy);
            UiUtils.emitIfChanged(Alignment.SET_COMPOSITION_LOCAL_MAP, composer, localMap);
            Integer keyHashValue = keyHash;
            UiUtils.emitIfChanged(Alignment.SET_COMPOSITE_KEY_HASH, composer, keyHashValue);
            UiUtils.emitInitialEvent(composer);
            UiUtils.emitIfChanged(Alignment.SET_MODIFIER, composer, materialized);
            // Both actions wrap the same holder and are built only once. The menu reads its
            // expanded value from that holder on each run, so whatever is written there decides
            // whether the menu shows.
            Object showAction = composer.rememberedValue();
            if (showAction == empty) {
                showAction = new HolderAction(continueInChrome, (byte) 19);
                composer.updateRememberedValue(showAction);
            }
            ComposedModifierKt.IconButton((ActionFunction) showAction, null, false, null, null, PdfComposableSlots.LOADING_ACTION_ICON, composer, 1572870, 62);
            boolean expanded = (Boolean) continueInChrome.getValue();
            Object dismissAction = composer.rememberedValue();
            if (dismissAction == empty) {
                dismissAction = new HolderAction(continueInChrome, (byte) 20);
                composer.updateRememberedValue(dismissAction);
            }
            ChipComposables.DropdownMenu(expanded, (ActionFunction) dismissAction, null, 0L, null, null, null, 0L, 0.0F,
                    TextFormatter.composableLambda(1898314049, new PdfLoadingMenuContent(saved, onOpenInChrome, saving, onSharePdf, onViewAllPages, cache, file,
                    fileName, context, onRetry, onPageSaved, continueInChrome, pageTitle), composer), composer, 48);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new PdfLoadingScreenRestart(file, fileName, cache, pageTitle, onPageSaved, saved, saving, onOpenInChrome, onSharePdf,
                    onViewAllPages, onRetry, changed);
        }
    }

    /**
     * Stores the boolean in the holder as a boxed value.
     */
    public static final void setFlag(MutableHolder it, boolean value) {
        it.setValue(value);
    }

    /**
     * Shows a title and an explanation for a damaged PDF, a full-width retry button that runs
     * onRetry, and a full-width outlined button whose action is built from the context, file and
     * cache.
     */
    public static final void PdfDamagedMessage(File file, PdfFileCache cache, ActionFunction onRetry, Composer composer, int changed) {
        composer.startRestartGroup(517354012);
        int dirty = changed | (composer.changedInstance(file) ? 4 : 2) | (composer.changedInstance(cache) ? 32 : 16)
                | (composer.changedInstance(onRetry) ? 256 : 128);
        // 0x93 picks bit 0 and the unchanged bits of file, cache and onRetry; 146 means all three
        // reported unchanged with bit 0 clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composer.consume(ConfigLocals.LOCAL_CONTEXT);
            // The column fills the screen with 28 dp padding; spacers of 8, 20 and 8 dp separate
            // the title, the body and the two buttons.
            Modifier padded = ObjectsKt.padding(SizeKt.FILL_MAX_SIZE, 28.0F);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.COLUMN_ARRANGEMENT, Alignment.COLUMN_ALIGNMENT, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composer, padded);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            UiUtils.emitIfChanged(Alignment.SET_MEASURE_POLICY, composer, measurePolicy);
            UiUtils.emitIfChanged(Alignment.SET_COMPOSITION_LOCAL_MAP, composer, localMap);
            Integer keyHashValue = keyHash;
            UiUtils.emitIfChanged(Alignment.SET_COMPOSITE_KEY_HASH, composer, keyHashValue);
            UiUtils.emitInitialEvent(composer);
            UiUtils.emitIfChanged(Alignment.SET_MODIFIER, composer, materialized);
            CompositionLocalKey typography = TypographyLocals.LOCAL_TYPOGRAPHY;
            SnackbarHost.Snackbar("This PDF will not open", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(typography)).titleStyle, composer, 6, 0, 131070);
            NoOpModifier modifier = NoOpModifier.INSTANCE;
            Spacers.Spacer(composer, SizeKt.height(modifier, 8.0F));
            SnackbarHost.Snackbar("The file on your phone looks damaged. Downloading it again usually fixes this.", null, 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).bodyStyle, composer, 6, 0, 131070);
            Spacers.Spacer(composer, SizeKt.height(modifier, 20.0F));
            // dirty >> 6 & 0xe moves onRetry's bits 7–9 into the button's first slot, where
            // onRetry is passed: a changed onRetry (256) arrives as 4.
            ComposedModifierKt.Button(onRetry, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null,
                    PdfComposableSlots.RETRY_BUTTON_LABEL, composer, dirty >> 6 & 0xe | 0x30000030, 508);
            Spacers.Spacer(composer, SizeKt.height(modifier, 8.0F));
            // (dirty & 0x70) == 32 is the cache slot reporting a change; a new context or file
            // instance also rebuilds the open action.
            boolean openInvalid = composer.changedInstance(context) | composer.changedInstance(file)
                    | ((dirty & 0x70) == 32 || composer.changedInstance(cache));
            Object openAction = composer.rememberedValue();
            if (openInvalid || openAction == RememberKeys.EMPTY) {
                openAction = new OpenFileAction(context, file, cache, (byte) 1);
                composer.updateRememberedValue(openAction);
            }
            ComposedModifierKt.OutlinedButton((ActionFunction) openAction, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null,
                    PdfComposableSlots.OPEN_BUTTON_LABEL, composer, 805306416, 508);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new PdfDamagedMessageRestart(file, cache, onRetry, changed);
        }
    }
}
