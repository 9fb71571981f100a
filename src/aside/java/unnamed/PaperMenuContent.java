/*
 * Supplies the body of a composed content function in two forms, selected by the kind set in the
 * constructor. Kind 0 picks a screen by ScreenKind ordinal, reads FeedState from the shared
 * MutableHolder, and hands it to a screen layout function. Alongside the state it passes callbacks
 * bound to PapersViewModel methods, each kept in a composer slot. Kind 1 emits one layout node: a
 * remembered StateMapper wraps the modifier, a fill measure rule is set, and the node properties
 * follow before the slot and factory contents. Both forms skip to the group end when the composer
 * says the call need not execute.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Object-typed fields hold different types per kind, and invoke casts them back accordingly;
 * passing the wrong kind's objects fails with ClassCastException.
 */
public final class PaperMenuContent implements ContentFunction {
    public final byte kind;
    /**
     * Holds a ScreenKind for kind 0 and a UiModifier for kind 1.
     */
    public final Object screen;
    /**
     * Holds a PapersViewModel for kind 0 and a ContentSlot for kind 1.
     */
    public final Object viewModel;
    /**
     * Holds an Android Context for kind 0 and a ContentFactory for kind 1.
     */
    public final Object context;
    /**
     * For kind 0 it reaches only the list and menu screens; for kind 1 it is handed to the content
     * factory.
     */
    public final ActionFunction onAction;
    /**
     * Supplies FeedState to every kind 0 screen and is bound into the StateMapper for kind 1.
     */
    public final MutableHolder stateHolder;

    /**
     * Builds the kind 0 form, which renders the screen selected by the ScreenKind.
     */
    public PaperMenuContent(ScreenKind screen, PapersViewModel viewModel, Context context, ActionFunction onAction, MutableHolder stateHolder) {
        this.kind = 0;
        this.screen = screen;
        this.viewModel = viewModel;
        this.context = context;
        this.onAction = onAction;
        this.stateHolder = stateHolder;
    }

    /**
     * Builds the kind 1 form. The slot and factory are stored in the fields named viewModel and
     * context, and invoke reads them back from there.
     */
    public PaperMenuContent(UiModifier modifier, MutableHolder mutableState, ContentSlot contentSlot, ContentFactory contentFactory, ActionFunction actionFunction) {
        this.kind = 1;
        this.screen = modifier;
        this.stateHolder = mutableState;
        this.viewModel = contentSlot;
        this.context = contentFactory;
        this.onAction = actionFunction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        UnitResult result = UnitResult.VALUE;
        EmptySentinel empty = Sentinels.EMPTY;
        MutableHolder mutableState = this.stateHolder;
        Object heldScreen = this.screen;
        Object heldViewModel = this.viewModel;
        Object heldContext = this.context;
        // kind 0 renders the content of the selected screen, kind 1 emits a box layout node
        switch (i) {
            case 0:
                ScreenKind screenKind = (ScreenKind) heldScreen;
                PapersViewModel viewModel = (PapersViewModel) heldViewModel;
                Context context = (Context) heldContext;
                UiComposer composer = (UiComposer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                // The low bit of changedFlags goes first; the second argument is false only when
                // the two low bits equal 2. For example, flags 2 give (0, false), and flags 3 give
                // (1, true). When the call returns false, the branch only skips to the group end.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    int ordinal = screenKind.ordinal();
                    ActionFunction actionFunction = this.onAction;
                    // Ordinal 0 renders the feed, 1 the list (the final else), 2 the menu, and 3
                    // the library. Any other ordinal takes the unreachable path.
                    if (ordinal == 0) {
                        // Each screen branch opens its own replace group with a distinct key and
                        // closes it with endReplaceGroup(false) before returning.
                        composer.startReplaceGroup(-896297633);
                        FeedState state = (FeedState) mutableState.getValue();
                        // Remember step, repeated below: the next stored value is reused unless
                        // viewModel changed or the slot still holds the EMPTY sentinel. In either
                        // of those cases a new reference bound to viewModel is built and stored.
                        boolean changed = composer.changed(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new SteerReference(2, viewModel, PapersViewModel.class, "steer", "steer(Ljava/lang/String;Ljava/lang/Boolean;)V", 0, (byte) 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Stored values come back as Object and are cast through
                        // FunctionReferenceBase to the function shape the layout expects.
                        ContentFunction contentFunction = (ContentFunction) ((FunctionReferenceBase) rememberedValue);
                        boolean changed2 = composer.changed(viewModel);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "toggleSave", "toggleSave(Ljava/lang/String;)V", 0, (byte) 25);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Mapper mapper = (Mapper) ((FunctionReferenceBase) rememberedValue2);
                        boolean changed3 = composer.changed(viewModel);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed3 || rememberedValue3 == empty) {
                            rememberedValue3 = new ActionReference(1, viewModel, PapersViewModel.class, "openDetail", "openDetail(Lcom/example/aftergleam/data/Paper;)V", 0, (byte) 1);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        Mapper mapper2 = (Mapper) ((FunctionReferenceBase) rememberedValue3);
                        boolean changed4 = composer.changed(viewModel);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changed4 || rememberedValue4 == empty) {
                            rememberedValue4 = new ActionDispatcher(0, viewModel, PapersViewModel.class, "rerank", "rerank()V", 0, (byte) 17);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        ActionFunction actionFunction2 = (ActionFunction) ((FunctionReferenceBase) rememberedValue4);
                        boolean changed5 = composer.changed(viewModel);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changed5 || rememberedValue5 == empty) {
                            rememberedValue5 = new ActionDispatcher(0, viewModel, PapersViewModel.class, "refresh", "refresh()V", 0, (byte) 18);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        ActionFunction actionFunction3 = (ActionFunction) ((FunctionReferenceBase) rememberedValue5);
                        boolean changed6 = composer.changed(viewModel);
                        Object rememberedValue6 = composer.rememberedValue();
                        if (changed6 || rememberedValue6 == empty) {
                            rememberedValue6 = new ActionDispatcher(0, viewModel, PapersViewModel.class, "openPast", "openPast()V", 0, (byte) 19);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        ActionFunction actionFunction4 = (ActionFunction) ((FunctionReferenceBase) rememberedValue6);
                        boolean changed7 = composer.changed(viewModel);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (changed7 || rememberedValue7 == empty) {
                            rememberedValue7 = new ActionReference(1, viewModel, PapersViewModel.class, "dismissResurfaced", "dismissResurfaced(Z)V", 0, (byte) 2);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        Mapper mapper3 = (Mapper) ((FunctionReferenceBase) rememberedValue7);
                        // The single | evaluates both changed() calls every time, unlike ||, so
                        // the composer sees both the context and the viewModel.
                        boolean changed8 = composer.changed(context) | composer.changed(viewModel);
                        Object rememberedValue8 = composer.rememberedValue();
                        if (changed8 || rememberedValue8 == empty) {
                            // ShareAction is the first value here keyed on both context and
                            // viewModel; a change to either rebuilds it. The same holds for the
                            // next two.
                            rememberedValue8 = new ShareAction(context, viewModel, (byte) 3);
                            composer.updateRememberedValue(rememberedValue8);
                        }
                        ActionFunction actionFunction5 = (ActionFunction) rememberedValue8;
                        boolean changed9 = composer.changed(context) | composer.changed(viewModel);
                        Object rememberedValue9 = composer.rememberedValue();
                        if (changed9 || rememberedValue9 == empty) {
                            rememberedValue9 = new ShareAction(context, viewModel, (byte) 4);
                            composer.updateRememberedValue(rememberedValue9);
                        }
                        ActionFunction actionFunction6 = (ActionFunction) rememberedValue9;
                        boolean changed10 = composer.changed(context) | composer.changed(viewModel);
                        Object rememberedValue10 = composer.rememberedValue();
                        if (changed10 || rememberedValue10 == empty) {
                            rememberedValue10 = new ShareAction(context, viewModel, (byte) 5);
                            composer.updateRememberedValue(rememberedValue10);
                        }
                        ActionFunction actionFunction7 = (ActionFunction) rememberedValue10;
                        // The two remaining feed callbacks bind the support actions; they are the
                        // last two arguments before the composer.
                        boolean changed11 = composer.changed(viewModel);
                        Object rememberedValue11 = composer.rememberedValue();
                        if (changed11 || rememberedValue11 == empty) {
                            rememberedValue11 = new ActionDispatcher(0, viewModel, PapersViewModel.class, "supportLater", "supportLater()V", 0, (byte) 13);
                            composer.updateRememberedValue(rememberedValue11);
                        }
                        ActionFunction actionFunction8 = (ActionFunction) ((FunctionReferenceBase) rememberedValue11);
                        boolean changed12 = composer.changed(viewModel);
                        Object rememberedValue12 = composer.rememberedValue();
                        if (changed12 || rememberedValue12 == empty) {
                            rememberedValue12 = new ActionDispatcher(0, viewModel, PapersViewModel.class, "supportNever", "supportNever()V", 0, (byte) 14);
                            composer.updateRememberedValue(rememberedValue12);
                        }
                        // feedContent receives thirteen callbacks in this fixed order, and
                        // onAction is not among them. Reordering the arguments would bind the
                        // wrong view model actions to the feed.
                        PaperMenuLayout.feedContent(state, contentFunction, mapper, mapper2, actionFunction2, actionFunction3, actionFunction4, mapper3, actionFunction5, actionFunction6, actionFunction7, actionFunction8, (ActionFunction) ((FunctionReferenceBase) rememberedValue12), composer, 8);
                        composer.endReplaceGroup(false);
                    } else if (ordinal != 1) {
                        if (ordinal == 2) {
                            composer.startReplaceGroup(-896253262);
                            // The menu branch uses the same remember pattern with its own set of
                            // three bound references.
                            FeedState state2 = (FeedState) mutableState.getValue();
                            boolean changed13 = composer.changed(viewModel);
                            Object rememberedValue13 = composer.rememberedValue();
                            if (changed13 || rememberedValue13 == empty) {
                                rememberedValue13 = new SteerReference(2, viewModel, PapersViewModel.class, "steer", "steer(Ljava/lang/String;Ljava/lang/Boolean;)V", 0, (byte) 5);
                                composer.updateRememberedValue(rememberedValue13);
                            }
                            ContentFunction contentFunction2 = (ContentFunction) ((FunctionReferenceBase) rememberedValue13);
                            boolean changed14 = composer.changed(viewModel);
                            Object rememberedValue14 = composer.rememberedValue();
                            if (changed14 || rememberedValue14 == empty) {
                                rememberedValue14 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "toggleSave", "toggleSave(Ljava/lang/String;)V", 0, (byte) 23);
                                composer.updateRememberedValue(rememberedValue14);
                            }
                            Mapper mapper4 = (Mapper) ((FunctionReferenceBase) rememberedValue14);
                            boolean changed15 = composer.changed(viewModel);
                            Object rememberedValue15 = composer.rememberedValue();
                            if (changed15 || rememberedValue15 == empty) {
                                rememberedValue15 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "openDetail", "openDetail(Lcom/example/aftergleam/data/Paper;)V", 0, (byte) 24);
                                composer.updateRememberedValue(rememberedValue15);
                            }
                            // The menu layout is the first screen here to receive this.onAction,
                            // passed after the viewModel references.
                            MenuLayout.menuContent(state2, contentFunction2, mapper4, (Mapper) ((FunctionReferenceBase) rememberedValue15), actionFunction, composer, 8);
                            composer.endReplaceGroup(false);
                        } else if (ordinal != 3) {
                            // An unknown ordinal opens and closes an empty group before calling
                            // unreachable. result is nulled, so null is returned only if
                            // unreachable returns normally.
                            composer.startReplaceGroup(-896297535);
                            composer.endReplaceGroup(false);
                            IllegalStateHandler.unreachable();
                            result = null;
                        } else {
                            composer.startReplaceGroup(-896242621);
                            // Each field is read through its own getValue() call, so every read
                            // sees the holder's value at that moment.
                            List list = ((FeedState) mutableState.getValue()).saved;
                            List list2 = ((FeedState) mutableState.getValue()).downloaded;
                            List list3 = ((FeedState) mutableState.getValue()).ratedPapers;
                            FeedState state3 = (FeedState) mutableState.getValue();
                            // This value is keyed on the FeedState instance rather than viewModel,
                            // because likedFlag is bound to that state. A new state object
                            // rebuilds it.
                            boolean changed16 = composer.changed(state3);
                            Object rememberedValue16 = composer.rememberedValue();
                            if (changed16 || rememberedValue16 == empty) {
                                rememberedValue16 = new SettingsActionHandler(1, state3, FeedState.class, "likedFlag", "likedFlag(Ljava/lang/String;)Ljava/lang/Boolean;", 0, (byte) 26);
                                composer.updateRememberedValue(rememberedValue16);
                            }
                            Mapper mapper5 = (Mapper) ((FunctionReferenceBase) rememberedValue16);
                            boolean changed17 = composer.changed(viewModel);
                            Object rememberedValue17 = composer.rememberedValue();
                            if (changed17 || rememberedValue17 == empty) {
                                rememberedValue17 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "openDetail", "openDetail(Lcom/example/aftergleam/data/Paper;)V", 0, (byte) 27);
                                composer.updateRememberedValue(rememberedValue17);
                            }
                            Mapper mapper6 = (Mapper) ((FunctionReferenceBase) rememberedValue17);
                            boolean changed18 = composer.changed(viewModel);
                            Object rememberedValue18 = composer.rememberedValue();
                            if (changed18 || rememberedValue18 == empty) {
                                rememberedValue18 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "toggleSave", "toggleSave(Ljava/lang/String;)V", 0, (byte) 28);
                                composer.updateRememberedValue(rememberedValue18);
                            }
                            Mapper mapper7 = (Mapper) ((FunctionReferenceBase) rememberedValue18);
                            boolean changed19 = composer.changed(viewModel);
                            Object rememberedValue19 = composer.rememberedValue();
                            if (changed19 || rememberedValue19 == empty) {
                                rememberedValue19 = new SteerReference(2, viewModel, PapersViewModel.class, "steer", "steer(Ljava/lang/String;Ljava/lang/Boolean;)V", 0, (byte) 6);
                                composer.updateRememberedValue(rememberedValue19);
                            }
                            ContentFunction contentFunction3 = (ContentFunction) ((FunctionReferenceBase) rememberedValue19);
                            // Download bytes, the downloading set and the library message also
                            // come from the current FeedState and go straight to libraryContent.
                            Map map = ((FeedState) mutableState.getValue()).downloadedBytes;
                            Set set = ((FeedState) mutableState.getValue()).downloading;
                            String str = ((FeedState) mutableState.getValue()).libraryMessage;
                            boolean changed20 = composer.changed(viewModel);
                            Object rememberedValue20 = composer.rememberedValue();
                            if (changed20 || rememberedValue20 == empty) {
                                rememberedValue20 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "deleteDownload", "deleteDownload(Ljava/lang/String;)V", 0, (byte) 29);
                                composer.updateRememberedValue(rememberedValue20);
                            }
                            Mapper mapper8 = (Mapper) ((FunctionReferenceBase) rememberedValue20);
                            boolean changed21 = composer.changed(viewModel);
                            Object rememberedValue21 = composer.rememberedValue();
                            if (changed21 || rememberedValue21 == empty) {
                                rememberedValue21 = new ActionDispatcher(0, viewModel, PapersViewModel.class, "deleteAllDownloads", "deleteAllDownloads()V", 0, (byte) 15);
                                composer.updateRememberedValue(rememberedValue21);
                            }
                            ActionFunction actionFunction9 = (ActionFunction) ((FunctionReferenceBase) rememberedValue21);
                            boolean changed22 = composer.changed(viewModel);
                            Object rememberedValue22 = composer.rememberedValue();
                            if (changed22 || rememberedValue22 == empty) {
                                rememberedValue22 = new ActionReference(1, viewModel, PapersViewModel.class, "downloadInBackground", "downloadInBackground(Lcom/example/aftergleam/data/Paper;)V", 0, (byte) 0);
                                composer.updateRememberedValue(rememberedValue22);
                            }
                            Mapper mapper9 = (Mapper) ((FunctionReferenceBase) rememberedValue22);
                            // ShareLauncher is keyed on context and viewModel like ShareAction,
                            // and is passed to libraryContent as a Mapper.
                            boolean changed23 = composer.changed(context) | composer.changed(viewModel);
                            Object rememberedValue23 = composer.rememberedValue();
                            if (changed23 || rememberedValue23 == empty) {
                                rememberedValue23 = new ShareLauncher(context, viewModel, (byte) 4);
                                composer.updateRememberedValue(rememberedValue23);
                            }
                            Mapper mapper10 = (Mapper) rememberedValue23;
                            boolean changed24 = composer.changed(viewModel);
                            Object rememberedValue24 = composer.rememberedValue();
                            if (changed24 || rememberedValue24 == empty) {
                                rememberedValue24 = new ActionDispatcher(0, viewModel, PapersViewModel.class, "clearLibraryMessage", "clearLibraryMessage()V", 0, (byte) 16);
                                composer.updateRememberedValue(rememberedValue24);
                            }
                            // The library layout gets three lists, the remembered callbacks and
                            // the download state in this order. Its last argument is 0, where the
                            // other screens pass 8.
                            ShareActions.libraryContent(list, list2, list3, mapper5, mapper6, mapper7, contentFunction3, map, set, str, mapper8, actionFunction9, mapper9, mapper10, (ActionFunction) ((FunctionReferenceBase) rememberedValue24), composer, 0);
                            composer.endReplaceGroup(false);
                        }
                    } else {
                        // Ordinal 1 screen: the list layout gets the state, steer, save and detail
                        // references, a MenuItemAction and onAction.
                        composer.startReplaceGroup(-896265324);
                        FeedState state4 = (FeedState) mutableState.getValue();
                        boolean changed25 = composer.changed(viewModel);
                        Object rememberedValue25 = composer.rememberedValue();
                        if (changed25 || rememberedValue25 == empty) {
                            rememberedValue25 = new SteerReference(2, viewModel, PapersViewModel.class, "steer", "steer(Ljava/lang/String;Ljava/lang/Boolean;)V", 0, (byte) 4);
                            composer.updateRememberedValue(rememberedValue25);
                        }
                        ContentFunction contentFunction4 = (ContentFunction) ((FunctionReferenceBase) rememberedValue25);
                        boolean changed26 = composer.changed(viewModel);
                        Object rememberedValue26 = composer.rememberedValue();
                        if (changed26 || rememberedValue26 == empty) {
                            rememberedValue26 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "toggleSave", "toggleSave(Ljava/lang/String;)V", 0, (byte) 21);
                            composer.updateRememberedValue(rememberedValue26);
                        }
                        Mapper mapper11 = (Mapper) ((FunctionReferenceBase) rememberedValue26);
                        boolean changed27 = composer.changed(viewModel);
                        Object rememberedValue27 = composer.rememberedValue();
                        if (changed27 || rememberedValue27 == empty) {
                            rememberedValue27 = new SettingsActionHandler(1, viewModel, PapersViewModel.class, "openDetail", "openDetail(Lcom/example/aftergleam/data/Paper;)V", 0, (byte) 22);
                            composer.updateRememberedValue(rememberedValue27);
                        }
                        Mapper mapper12 = (Mapper) ((FunctionReferenceBase) rememberedValue27);
                        boolean changed28 = composer.changed(viewModel);
                        Object rememberedValue28 = composer.rememberedValue();
                        if (changed28 || rememberedValue28 == empty) {
                            // MenuItemAction wraps viewModel directly rather than a named method
                            // reference. It is rebuilt only when viewModel changes.
                            rememberedValue28 = new MenuItemAction(viewModel, (byte) 3);
                            composer.updateRememberedValue(rememberedValue28);
                        }
                        PaperListLayout.listContent(state4, contentFunction4, mapper11, mapper12, (ActionFunction) rememberedValue28, actionFunction, composer, 8);
                        composer.endReplaceGroup(false);
                    }
                    return result;
                } else {
                    // When execution is not needed, no screen group is opened and the stored slots
                    // stay untouched.
                    composer.skipToGroupEnd();
                    return result;
                }
            // Every kind other than 0 lands here, and the fields are read back as modifier, slot
            // and factory.
            default:
                UiModifier modifier = (UiModifier) heldScreen;
                ContentSlot contentSlot = (ContentSlot) heldViewModel;
                ContentFactory contentFactory = (ContentFactory) heldContext;
                UiComposer composer2 = (UiComposer) composerArg;
                int changedFlags2 = ((Integer) changedArg).intValue();
                // The same flag test as kind 0 decides whether the node is emitted or the group is
                // skipped.
                if (composer2.shouldExecute(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    // There is no changed() key here: the StateMapper is built once, when the slot
                    // is EMPTY, and kept afterwards. A different mutableState later does not
                    // replace it.
                    Object rememberedValue29 = composer2.rememberedValue();
                    if (rememberedValue29 == empty) {
                        rememberedValue29 = new StateMapper(mutableState, (byte) 3);
                        composer2.updateRememberedValue(rememberedValue29);
                    }
                    UiModifier modifierBindTo = TextStyles.bindTo(modifier, (Mapper) rememberedValue29);
                    // The measure rule comes from the FILL setter with true, and is applied to the
                    // node through the measure policy setter below.
                    MeasureRule measurePolicyFor = ScaffoldHelper.measurePolicyFor(NodeSetters.FILL, true);
                    // The composite key is folded to an int hash, which is set on the node as its
                    // key hash.
                    int hashCode = Long.hashCode(composer2.compositeKey);
                    LocalValueMap localValueMap = composer2.compositionLocalMap();
                    UiModifier modifierRememberWrapModifier = ComposeHelpers.rememberWrapModifier(composer2, modifierBindTo);
                    Guards.DEFAULT.getClass();
                    // Starts a reusable node; endReplaceGroup(true) at the end closes it after the
                    // children are emitted.
                    composer2.startReusableNode();
                    // create the node on first composition, reuse it afterwards
                    if (composer2.inserting) {
                        composer2.createNode(LayoutNodeItem.CONSTRUCTOR);
                    } else {
                        composer2.useNode();
                    }
                    // Each property is emitted only if it changed. The initial event goes after
                    // the key hash and before the modifier.
                    UiUtils.emitIfChanged(NodeSetters.MEASURE_POLICY, composer2, measurePolicyFor);
                    UiUtils.emitIfChanged(NodeSetters.LOCAL_MAP, composer2, localValueMap);
                    UiUtils.emitIfChanged(NodeSetters.KEY_HASH, composer2, Integer.valueOf(hashCode));
                    UiUtils.emitInitialEvent(composer2);
                    UiUtils.emitIfChanged(NodeSetters.MODIFIER, composer2, modifierRememberWrapModifier);
                    // Children come after all node properties: the slot is invoked with flags 0,
                    // then the factory with onAction and flags 6.
                    contentSlot.invoke(composer2, 0);
                    contentFactory.create(this.onAction, composer2, 6);
                    composer2.endReplaceGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return result;
        }
    }
}
