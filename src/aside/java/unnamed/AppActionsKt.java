/*
 * Runs the reader's top-level screen and the small actions it uses. themedViewModelContent either
 * takes the PdfViewModel it is given or fetches one from the nearest store owner. It then turns
 * the model's state flow into composable state, chooses light or dark, and builds a pager and four
 * result launchers, all handed to the themed main content. The other methods send implicit intents
 * for viewing, sharing and permissions, or draw the notice for a downloaded file that is not a
 * PDF. The composables rebuild a remembered value only when its inputs report a change or nothing
 * is stored yet. At the end they set a restart block that holds their original arguments.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;

public abstract class AppActionsKt {
    /**
     * The pdfViewModel argument is used only when bit 0 of changed is set and composer.x() returns
     * false. In every other case the argument is ignored and the model is fetched from the store
     * owner.
     */
    public static final void themedViewModelContent(PdfViewModel pdfViewModel, Composer composer, int changed) {
        PdfViewModel pdfViewModel2;
        composer.W(-630154888);
        int flags = changed | 2;
        // Bit 1 is forced on, so flags & 3 is always 2 or 3. The second argument is therefore true
        // exactly when bit 0 of changed is set: changed 0 gives 2 and false, changed 1 gives 3 and
        // true. When the check fails, the else branch at the bottom reuses the argument and emits
        // no content here.
        if (composer.N(flags & 1, (flags & 3) != 2)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                pdfViewModel2 = pdfViewModel;
            } else {
                StoreOwner owner = (StoreOwner) composer.j(ModelStoreLocals.LOCAL_OWNER);
                if (owner == null) {
                    // Without a store owner there is no model to show. The method stops here,
                    // before any content and before the restart block at the end is set.
                    ErrorUtil.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                boolean hasDefaults = owner instanceof DefaultsProvider;
                // Owners that supply defaults contribute their own creation extras and factory.
                // Any other owner falls back to empty extras and the default factory.
                CreationExtras defaultViewModelCreationExtras = hasDefaults ? ((DefaultsProvider) owner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
                ModelClass modelClass = Reflection.classOf(PdfViewModel.class);
                ModelFactory defaultViewModelProviderFactory = hasDefaults ? ((DefaultsProvider) owner).getDefaultViewModelProviderFactory() : DefaultModelFactory.INSTANCE;
                ModelStore viewModelStore = owner.getViewModelStore();
                ModelProvider provider = new ModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
                String qualifiedName = modelClass.qualifiedName();
                if (qualifiedName == null) {
                    // A class without a qualified name cannot form the lookup key below, so the
                    // method stops here.
                    ErrorUtil.illegalArgument("Local and anonymous classes can not be ViewModels");
                    return;
                }
                // The key is a fixed prefix plus the qualified class name, so every lookup for
                // PdfViewModel on the same store asks for the same key.
                pdfViewModel2 = (PdfViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            }
            composer.q();
            Context context = (Context) composer.j(AndroidLocals.LOCAL_CONTEXT);
            StateStore stateStore = pdfViewModel2.stateHolder;
            // Seeding with the flow's current value lets the first frame show the present state
            // before the producer has collected anything.
            Object initialValue = stateStore.flow.getValue();
            EmptyContext emptyContext = EmptyContext.INSTANCE;
            boolean changedState = composer.h(emptyContext) | composer.h(stateStore);
            Object producer = composer.K();
            EmptySentinel empty = Composers.EMPTY;
            // The producer is rebuilt when composer.h returns true for the context or the state
            // store, or when the value read back is the EMPTY sentinel. Otherwise the stored
            // producer is reused.
            if (changedState || producer == empty) {
                producer = new ProduceStateLambda(emptyContext, stateStore, null, (byte) 2);
                composer.f0(producer);
            }
            MutableHolder observeAsState = StateProducers.produce(initialValue, stateStore, emptyContext, (SuspendFunction) producer, composer, 0);
            String theme = ((PdfUiState) observeAsState.getValue()).theme;
            boolean dark;
            // Only the exact strings "light" and "dark" force a theme. Any other value, including
            // an empty one, takes the system branch.
            if (theme.equals("light")) {
                composer.V(357962360);
                composer.p(false);
                dark = false;
            } else if (theme.equals("dark")) {
                composer.V(357986131);
                composer.p(false);
                dark = true;
            } else {
                // Follow the system night mode.
                composer.V(11548589);
                // Masking uiMode with 48 keeps only the night-mode bits, which equal 32 when night
                // mode is on. For example, 33 & 48 = 32 gives dark, while 17 & 48 = 16 gives
                // light.
                dark = (((Configuration) composer.j(AndroidLocals.LOCAL_CONFIGURATION)).uiMode & 48) == 32;
                composer.p(false);
            }
            // The page index doubles as a position in ScreenKind.ENTRIES below, so starting on
            // page 2 selects the third entry.
            int initialPage = pdfViewModel2.startOnDigest ? 2 : 0;
            Object pageCount = composer.K();
            if (pageCount == empty) {
                // The page-count function is created only on the first pass, when the EMPTY
                // sentinel comes back, and is reused after that.
                pageCount = new CountLambdas((byte) 5);
                composer.f0(pageCount);
            }
            SizedLazyLayout pagerState = Pagers.rememberPagerState(initialPage, (ActionFunction) pageCount, composer, 2);
            // The current page is looked up by position in ScreenKind.ENTRIES, so a page index
            // past the last entry would fail this lookup.
            ScreenKind screenKind = (ScreenKind) ScreenKind.ENTRIES.get(pagerState.getCurrentPage());
            Object scope = composer.K();
            if (scope == empty) {
                scope = ComposeFunctions.rememberCoroutineScope(composer);
                composer.f0(scope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            HostState hostState = HostStates.remember(composer);
            Object holder = composer.K();
            if (holder == empty) {
                // A state slot that starts at null and is made once. It is shared by the first
                // launcher's callback and the main content.
                holder = States.mutableStateOf(null);
                composer.f0(holder);
            }
            MutableHolder mutableHolder = (MutableHolder) holder;
            // Four activity-result launchers follow, each paired with a callback that closes over
            // the model. Each callback is rebuilt when composer.h returns true for its inputs, or
            // on the first pass. The contract kinds are 2, 0, 1 and 1, so the last two launchers
            // share a contract kind but use callback kinds 1 and 3.
            ResultContract contract = new ResultContract((byte) 2);
            boolean changedModel = composer.h(pdfViewModel2);
            Object callback = composer.K();
            if (changedModel || callback == empty) {
                callback = new ViewModelLambdas(pdfViewModel2, mutableHolder, (byte) 17);
                composer.f0(callback);
            }
            Launcher launcher = ComposeFunctions.rememberLauncher(contract, (PageFetcher) callback, composer);
            ResultContract contract2 = new ResultContract((byte) 0);
            boolean changedContext = composer.h(context) | composer.h(pdfViewModel2);
            Object callback2 = composer.K();
            if (changedContext || callback2 == empty) {
                callback2 = new ContextLambdas(context, pdfViewModel2, (byte) 0);
                composer.f0(callback2);
            }
            Launcher launcher2 = ComposeFunctions.rememberLauncher(contract2, (PageFetcher) callback2, composer);
            ResultContract contract3 = new ResultContract((byte) 1);
            boolean changedContext2 = composer.h(context) | composer.h(pdfViewModel2);
            Object callback3 = composer.K();
            if (changedContext2 || callback3 == empty) {
                callback3 = new ContextLambdas(context, pdfViewModel2, (byte) 1);
                composer.f0(callback3);
            }
            Launcher launcher3 = ComposeFunctions.rememberLauncher(contract3, (PageFetcher) callback3, composer);
            ResultContract contract4 = new ResultContract((byte) 1);
            boolean changedContext3 = composer.h(context) | composer.h(pdfViewModel2);
            Object callback4 = composer.K();
            if (changedContext3 || callback4 == empty) {
                callback4 = new ContextLambdas(context, pdfViewModel2, (byte) 3);
                composer.f0(callback4);
            }
            Launcher launcher4 = ComposeFunctions.rememberLauncher(contract4, (PageFetcher) callback4, composer);
            // All three theme options come from the same observed state. The launchers reach
            // MainContentLambda in the order first, fourth, second, third, so any change to this
            // argument list must match its constructor.
            AppTheme.themed(dark, ((PdfUiState) observeAsState.getValue()).dynamicColour, ((PdfUiState) observeAsState.getValue()).paperSerif, ((PdfUiState) observeAsState.getValue()).interfaceSerif, ComposableLambdas.instance(-1029283154, new MainContentLambda(screenKind, pdfViewModel2, context, launcher, observeAsState, hostState, launcher4, mutableHolder, launcher2, launcher3, coroutineScope, pagerState), composer), composer, 24576);
        } else {
            composer.Q();
            pdfViewModel2 = pdfViewModel;
        }
        // If a restart scope comes back, its block is set to a RestartBlock holding the model
        // actually used and the original changed value, not the computed flags.
        RestartScope r = composer.r();
        if (r != null) {
            r.block = new RestartBlock(pdfViewModel2, changed, (byte) 14);
        }
    }

    /**
     * Hands the toggle value to onResult, requesting the notification permission first only when
     * that is needed. The request happens only when enabled is true, the device runs API 33 or
     * later, and the permission is not granted. In that case a PermissionLambda wrapping onResult
     * is stored in pending and onResult is not called here. Otherwise onResult gets enabled at
     * once: false goes through without any check, and true below API 33 passes because that
     * permission is not requested at runtime there.
     */
    public static final void requestNotificationPermission(Launcher launcher, Context context, MutableHolder pending, boolean enabled, PageFetcher onResult) {
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                pending.setValue(new PermissionLambda(onResult, (byte) 1));
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
                return;
            }
        }
        onResult.transform(enabled);
    }

    /**
     * The cleaned title is both the subject and the first line of the body. The body reads: title,
     * newline, link, blank line, then a fixed closing sentence. The chooser is given no title.
     */
    public static final void sharePaper(Context context, Paper paper) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", TextCleaner.clean(paper.title));
        intent.putExtra("android.intent.extra.TEXT", TextCleaner.clean(paper.title) + '\n' + paper.link() + "\n\nFound with Aftergleam, a privacy reader for arXiv scientific papers.");
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Draws a padded column explaining that the downloaded file cannot be shown. It holds a card
     * wired to a FileLambdas built from the context, the file and the opener, and a second button
     * that runs actionFunction.
     */
    public static final void unsupportedFilePreview(File file, ActionFunction actionFunction, Composer composer, int changed) {
        String str;
        composer.W(1235578780);
        // Each argument adds a pair of bits chosen by composer.h: 4 or 2 for the file, 32 or 16
        // for actionFunction. Masking with 19 keeps bits 0, 1 and 4, so the check's second
        // argument is false only for 18. For example, changed 0 with h false for both arguments
        // gives 2 | 16 = 18.
        int flags = changed | (composer.h(file) ? 4 : 2) | (composer.h(actionFunction) ? 32 : 16);
        if (composer.N(flags & 1, (flags & 19) != 18)) {
            Context context = (Context) composer.j(AndroidLocals.LOCAL_CONTEXT);
            Object cached = composer.K();
            EmptySentinel empty = Composers.EMPTY;
            if (cached == empty) {
                // The opener is built only on the first pass, with the context of that pass, and
                // is reused afterwards.
                cached = new FileOpener(context);
                composer.f0(cached);
            }
            FileOpener fileOpener = (FileOpener) cached;
            String extension = FileUtils.extension(file);
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the case mapping independent of the device language, so "DOCX"
            // matches "docx" everywhere.
            String lowerCase = extension.toLowerCase(locale);
            switch (lowerCase) {
                case "doc":
                    str = "a Word document";
                    break;
                case "odt":
                    str = "a Word document";
                    break;
                case "ppt":
                    str = "a slide deck";
                    break;
                case "rtf":
                    str = "a Word document";
                    break;
                case "xls":
                    str = "a spreadsheet";
                    break;
                case "zip":
                    str = "an archive";
                    break;
                case "docx":
                    str = "a Word document";
                    break;
                case "pptx":
                    str = "a slide deck";
                    break;
                case "xlsx":
                    str = "a spreadsheet";
                    break;
                default:
                    // An extension not listed above is named by itself in capitals. For example,
                    // "tex" yields "a TEX file".
                    String upperCase = FileUtils.extension(file).toUpperCase(locale);
                    str = Strings.join("a ", upperCase, " file");
                    break;
            }
            // The column fills the available space with 28 of padding on every side and stacks its
            // children from the top.
            Modifier padded = Paddings.all(SizeModifiers.FILL, 28.0f);
            ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.TOP, UiConstants.horizontalAlignment, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            LocalMap localMap = composer.l();
            Modifier modifier = ComposeHelpers.materialize(composer, padded);
            ComposeNode.Companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(NodeConstructors.CONSTRUCTOR);
            } else {
                composer.i0();
            }
            // Writes the measure policy, local map, key hash and modifier gathered above onto the
            // column, in that order.
            UiUtils.update(UiConstants.setMeasurePolicy, composer, columnPolicy);
            UiUtils.update(UiConstants.setLocalMap, composer, localMap);
            Integer valueOf = Integer.valueOf(keyHash);
            UiUtils.update(UiConstants.setKeyHash, composer, valueOf);
            UiUtils.applyKeyHash(composer);
            UiUtils.update(UiConstants.setModifier, composer, modifier);
            StaticLocal typography = PaperTypographyKt.LOCAL_TYPOGRAPHY;
            Texts.text("Not a PDF", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState) composer.j(typography)).titleStyle, composer, 6, 0, 131070);
            NoOpModifier noOpModifier = NoOpModifier.INSTANCE;
            MathUtil.spacer(composer, SizeModifiers.height(noOpModifier, 8.0f));
            // The phrase chosen by the switch is spliced into the sentence. For example, "xlsx"
            // produces "The author uploaded a spreadsheet, ...".
            Texts.text("The author uploaded " + str + ", so it cannot be shown here. It is downloaded, and any app that reads that format can open it.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState) composer.j(typography)).bodyStyle, composer, 0, 0, 131070);
            MathUtil.spacer(composer, SizeModifiers.height(noOpModifier, 20.0f));
            // The open handler is rebuilt when composer.h returns true for the context, file or
            // opener, or on the first pass. Otherwise the stored handler is reused.
            boolean changedInputs = composer.h(context) | composer.h(file) | composer.h(fileOpener);
            Object onOpen = composer.K();
            if (changedInputs || onOpen == empty) {
                onOpen = new FileLambdas(context, file, fileOpener, (byte) 0);
                composer.f0(onOpen);
            }
            ComposeHelpers.ContentCard((ActionFunction) onOpen, SizeModifiers.fillWidth(noOpModifier, 1.0f), false, null, null, null, null, null, ComposableLambdas.openContent, composer, 805306416, 508);
            MathUtil.spacer(composer, SizeModifiers.height(noOpModifier, 8.0f));
            // (flags >> 3) & 14 moves actionFunction's bits 16 and 32 down to 2 and 4: 16 >> 3 = 2
            // and 32 >> 3 = 4. This matches the 2/4 pair this method uses for its own first
            // argument.
            ComposeHelpers.StyledBox(actionFunction, SizeModifiers.fillWidth(noOpModifier, 1.0f), false, null, null, null, ComposableLambdas.dismissContent, composer, ((flags >> 3) & 14) | 805306416, 508);
            composer.p(true);
        } else {
            composer.Q();
        }
        RestartScope r = composer.r();
        if (r != null) {
            // As in themedViewModelContent, the restart block keeps the original changed value
            // together with the file and the action.
            r.block = new FileRestartBlock((byte) 15, changed, file, actionFunction);
        }
    }

    /**
     * Asks the system to view the parsed URI. Parsing and launching share one try, so any failure
     * ends silently and the caller cannot tell whether anything opened.
     */
    public static final void openUrl(Context context, String str) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Throwable th) {
            // No app could open the link; nothing to do.
        }
    }

    public static final void shareApp(Context context) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String packageName = context.getPackageName();
        // The text ends with a store URL whose id is this app's package name, so each build links
        // to its own package.
        intent.putExtra("android.intent.extra.TEXT", "Aftergleam, a private reader for new research papers: ".concat("https://play.google.com/store/apps/details?id=".concat(packageName)));
        try {
            context.startActivity(Intent.createChooser(intent, null));
        } catch (Throwable th) {
            // No app could share the text; nothing to do.
        }
    }
}
