/*
 * Bundles many unrelated no-argument actions into one function object: invoke() switches on the
 * byte label, casts the receiver to the type that branch expects and acts on it. Branches cover
 * content-capture setup for a View, running a Runnable or ValueProvider, and flushing the pending
 * focus events of a FocusInvalidator. Most branches are PapersViewModel actions that rewrite its
 * FeedState, write preferences or launch jobs in the view-model scope, and the default branch
 * shuts down a ConnectionService. A receiver of the wrong type for its label fails with
 * ClassCastException. Branches 0, 2 and 4 return a computed value, every other branch returns
 * UnitValue.INSTANCE, and any throwable leaves through sneakyThrow unchanged.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.lifecycle.ViewModelKt;

public final class ActionDispatcher extends FunctionReferenceBase implements NoArgFunction {
    /**
     * Branch selector read on every invoke(); values 0 to 27 have their own cases, and any other
     * value, negative ones included, runs the ConnectionService shutdown in default.
     */
    public final byte label;

    /**
     * kind becomes label and the other arguments go to FunctionReferenceBase; invoke() casts
     * this.receiver to the type its label expects, so the receiver kept by the base must match
     * kind.
     */
    public ActionDispatcher(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte kind) {
        this.label = kind;
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        // One try wraps every branch, so a checked exception from any call is rethrown as is
        // rather than wrapped.
        try {
            switch (this.label) {
                case 0: {
                    View view = (View) this.receiver;
                    // Enabling capture needs API 30 and the session lookup needs API 29, so on API
                    // 29 only the lookup runs, and below 29 the branch returns null.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 30) {
                        ContentCaptureApi30.enable(view);
                    }
                    if (sdk >= 29) {
                        ContentCaptureSession session = ContentCaptureApi29.sessionOf(view);
                        // A view without a content-capture session yields null instead of a
                        // CaptureSessionRef; the ref pairs the session with the view it came from.
                        if (session != null) {
                            CaptureSessionRef sessionRef = new CaptureSessionRef();
                            sessionRef.session = session;
                            sessionRef.view = view;
                            return sessionRef;
                        }
                    }
                    return null;
                }
                case 1:
                    ((Runnable) this.receiver).run();
                    return UnitValue.INSTANCE;
                case 2:
                    return ((ValueProvider) this.receiver).provideValue();
                case 3: {
                    // Notifies the pending focus event nodes, then clears the pending sets.
                    FocusStatus inactive = FocusStatus.Inactive;
                    // Both pending sets and the owner come from the invalidator; the sets are
                    // emptied at the end of this branch whichever path below is taken.
                    FocusInvalidator invalidator = (FocusInvalidator) this.receiver;
                    FlatHashSet targetNodes = invalidator.targetNodes;
                    FlatHashSet eventNodes = invalidator.eventNodes;
                    FocusOwnerState owner = invalidator.owner;
                    FocusTarget active = owner.activeTarget();
                    // With no active target nothing holds focus, so every pending event node is
                    // told Inactive.
                    if (active == null) {
                        // Scans the set's backing arrays directly: each metadata long covers eight
                        // slots, one byte per slot, and slot j of group g sits at elements[g * 8 +
                        // j].
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        // lastGroup is metadata.length - 2, so an array shorter than two words
                        // skips the scan; with length 3, groups 0 and 1 are visited.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slot = metadata[group];
                                // A group that fails this bit test is skipped whole without
                                // reading its bytes one by one.
                                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                    // count is 8 for every group before lastGroup and 7 for
                                    // lastGroup itself: for group 0 with lastGroup 2, ~(0 - 2) is
                                    // 1 and 1 >>> 31 is 0, giving 8; for group 2, ~0 is -1 and -1
                                    // >>> 31 is 1, giving 7.
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int j = 0; j < count; j++) {
                                        // The low byte is the current slot's tag; a value below
                                        // 128 marks a slot that holds an element.
                                        if ((slot & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + j]).onFocusEvent(inactive);
                                        }
                                        // Shifting by 8 brings the next slot's tag into the low
                                        // byte.
                                        slot >>= 8;
                                    }
                                    // Only the last group has a count other than 8, so this ends
                                    // the scan right after it.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (active.attached) {
                        // Reached only with an attached active target; an unattached one skips
                        // both notification passes, yet the sets are still cleared below. If the
                        // target itself is pending, it is invalidated first, so the state read
                        // next reflects that.
                        if (targetNodes.contains(active)) {
                            active.invalidateFocus();
                        }
                        // This state goes to the nearest pending event node on the ancestor path;
                        // event nodes found after a second counted node get ActiveParent.
                        FocusStatus state = active.focusState();
                        if (!active.node.attached) {
                            ErrorReporter.illegalState("visitAncestors called on an unattached node");
                        }
                        ModifierNode node = active.node;
                        LayoutTreeNode layoutNode = TextStyles.requireLayoutNode(active);
                        // Counts nodes on the path whose kind set has bit 0x400, beginning with
                        // the active target's own node.
                        int focusTargets = 0;
                        while (layoutNode != null) {
                            // A layout node whose head aggregate kind set has none of the 0x1400
                            // bits is passed over without walking its modifier chain.
                            if ((layoutNode.nodes.head.aggregateChildKindSet & 0x1400) != 0) {
                                // Walks from node up through parent links to the top of this
                                // layout node's chain, leaving node null.
                                for (; node != null; node = node.parent) {
                                    int kindSet = node.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            focusTargets++;
                                        }
                                        if (node instanceof FocusEventNode && eventNodes.contains(node)) {
                                            // Example: while only one node with bit 0x400 has been
                                            // passed, focusTargets is 1 and the event node gets
                                            // state; after a second such node, focusTargets is 2
                                            // and it gets ActiveParent.
                                            if (focusTargets <= 1) {
                                                ((FocusEventNode) node).onFocusEvent(state);
                                            } else {
                                                ((FocusEventNode) node).onFocusEvent(FocusStatus.ActiveParent);
                                            }
                                            // Removing it keeps the Inactive sweep below from
                                            // notifying this node a second time.
                                            eventNodes.remove(node);
                                        }
                                    }
                                }
                            }
                            // Climbs to the parent layout node and restarts from the tail of its
                            // chain; at the root, layoutNode becomes null and the walk ends.
                            layoutNode = layoutNode.parentNode();
                            if (layoutNode != null) {
                                ModifierChain chain = layoutNode.nodes;
                                if (chain != null) {
                                    node = chain.tail;
                                    continue;
                                }
                            }
                            node = null;
                        }
                        // Event nodes still pending were not on the active target's ancestor path,
                        // so each is told Inactive with the same group scan as above.
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slot = metadata[group];
                                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int j = 0; j < count; j++) {
                                        if ((slot & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + j]).onFocusEvent(inactive);
                                        }
                                        slot >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // Owner focus is cleared when no target is active after the notifications, or
                    // when the root reports Inactive.
                    if (owner.activeTarget() == null || owner.root.focusState() == inactive) {
                        owner.clearOwnerFocus();
                    }
                    // Both sets are emptied and scheduled is reset last, whichever path ran above.
                    targetNodes.clear();
                    eventNodes.clear();
                    invalidator.scheduled = false;
                    return UnitValue.INSTANCE;
                }
                case 4:
                    // Returns whatever FocusTarget.applyFocus gives for the holder's focus node.
                    return FocusTarget.applyFocus(((FocusNodeHolder) this.receiver).focusNode);
                // Only marks the view model as confirmed; no state update or job follows.
                case 5:
                    ((PapersViewModel) this.receiver).confirmed = true;
                    return UnitValue.INSTANCE;
                case 6: {
                    StateFlowHolder state = ((PapersViewModel) this.receiver).state;
                    // Builds the new state from the value read at this call; the explicit
                    // arguments match those of cases 13, 16 and 23, so only the trailing ints make
                    // these four updates differ.
                    state.updateState(null,
                            FeedState.copy$default((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                            false, null, null, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, 0, null, 0, false, null, null, false, null, null,
                            null, 0.0F, null, null, null, false, null, false, null, null, false, false, null, false,
                            false, false, false, false, 0, null, null, null, null, null, null, 0, -98305, -1, 15));
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    StateFlowHolder state = viewModel.state;
                    String key = ((FeedState) state.getValue()).pendingKey;
                    // Nothing happens when no key is pending or a load is already busy, which
                    // keeps repeated calls from starting a second job.
                    if (key != null && !((FeedState) state.getValue()).busy) {
                        // The state change, which passes true and "catch-up" among its arguments,
                        // is written before KeyedFeedJob is launched with the key read above.
                        state.updateState(null,
                                FeedState.copy$default((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0,
                                0, false, null, null, false, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, false, null, null, 0, null, 0, false, null, null, true,
                                "catch-up", null, null, 0.0F, null, null, null, false, null, false, null, null,
                                false, false, null, false, false, false, false, false, 0, null, null, null, null,
                                null, null, 0, -1, -193, 15));
                        RuntimeHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new KeyedFeedJob(viewModel, key, null, (byte) 1), 3);
                    }
                    return UnitValue.INSTANCE;
                }
                case 8:
                    ((PapersViewModel) this.receiver).government();
                    return UnitValue.INSTANCE;
                case 9:
                    ((PapersViewModel) this.receiver).reload();
                    return UnitValue.INSTANCE;
                case 10:
                    ((PapersViewModel) this.receiver).openOptions();
                    return UnitValue.INSTANCE;
                case 11:
                    ((PapersViewModel) this.receiver).scroll();
                    return UnitValue.INSTANCE;
                case 12: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    // getClass() only throws NullPointerException for a null receiver; its result
                    // is unused.
                    viewModel.getClass();
                    // Cases 12, 15 and 19 launch FeedJob in the view-model scope and differ in its
                    // byte kind: 5 here, 0 in case 15 and 3 in case 19.
                    RuntimeHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FeedJob(viewModel, null, (byte) 5), 3);
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    AppPrefs prefs = viewModel.prefs;
                    // Stores the day one week from today as ISO-8601 text from LocalDate.toString
                    // under support_quiet_until; apply() writes asynchronously, and the state
                    // update below does not wait for it.
                    LocalDate date = LocalDate.now().plusDays(7L);
                    prefs.shared.edit().putString("support_quiet_until", date != null ? date.toString() : null).apply();
                    StateFlowHolder state = viewModel.state;
                    state.updateState(null,
                            FeedState.copy$default((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                            false, null, null, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, 0, null, 0, false, null, null, false, null, null,
                            null, 0.0F, null, null, null, false, null, false, null, null, false, false, null, false,
                            false, false, false, false, 0, null, null, null, null, null, null, 0, -1, -8193, 15));
                    return UnitValue.INSTANCE;
                }
                case 14:
                    ((PapersViewModel) this.receiver).setPanelOpen(false);
                    return UnitValue.INSTANCE;
                case 15: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    viewModel.getClass();
                    RuntimeHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FeedJob(viewModel, null, (byte) 0), 3);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    StateFlowHolder state = ((PapersViewModel) this.receiver).state;
                    state.updateState(null,
                            FeedState.copy$default((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                            false, null, null, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, 0, null, 0, false, null, null, false, null, null,
                            null, 0.0F, null, null, null, false, null, false, null, null, false, false, null, false,
                            false, false, false, false, 0, null, null, null, null, null, null, 0, -2097153, -1, 15));
                    return UnitValue.INSTANCE;
                }
                // Case 17 refreshes with both flags false; case 18 passes true, true, as the
                // onboarding cases 22 and 23 also do.
                case 17:
                    ((PapersViewModel) this.receiver).refreshFeed(false, false);
                    return UnitValue.INSTANCE;
                case 18: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    viewModel.getClass();
                    viewModel.refreshFeed(true, true);
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    StateFlowHolder state = viewModel.state;
                    state.updateState(null,
                            FeedState.copy$default((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                            false, null, null, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, 0, null, 0, true, null, null, false, null, null,
                            null, 0.0F, null, null, null, false, null, false, null, null, false, false, null, false,
                            false, false, false, false, 0, null, null, null, null, null, null, 0, -1, -9, 15));
                    // The state update above, which differs from case 6 by one true argument,
                    // completes before launch is called.
                    RuntimeHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FeedJob(viewModel, null, (byte) 3), 3);
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    StateFlowHolder state = viewModel.state;
                    DeckState deck = ((FeedState) state.getValue()).deck;
                    // Builds a new deck only when none is queued and none is loading; otherwise
                    // the call does nothing.
                    if (deck.queued <= 0 && !deck.loading) {
                        List defaults = DefaultFeeds.entries;
                        // Each saved category string becomes a SourceSpec, and each spec expands
                        // to one FeedSource per listed category, all sharing the spec's host and
                        // flags.
                        Iterable saved = (Iterable) viewModel.prefs.categories();
                        ArrayList specs = new ArrayList<>();
                        for (String s : (Iterable<String>) saved) {
                            // Saved entries for which ServerFilter.parse returns null are dropped.
                            SourceSpec spec = ServerFilter.parse(s);
                            if (spec != null) {
                                specs.add(spec);
                            }
                        }
                        List picked;
                        if (!specs.isEmpty()) {
                            ArrayList groups = new ArrayList<>(CollectionUtils.sizeOrDefault(specs, 10));
                            int specCount = specs.size();
                            int specIndex = 0;
                            while (specIndex < specCount) {
                                Object o = specs.get(specIndex);
                                specIndex++;
                                SourceSpec spec = (SourceSpec) o;
                                Iterable specCategories = spec.categories;
                                ArrayList sources = new ArrayList<>(CollectionUtils.sizeOrDefault(specCategories, 10));
                                for (String s : (Iterable<String>) specCategories) {
                                    sources.add(new FeedSource(spec.host, s, spec.flags));
                                }
                                groups.add(sources);
                            }
                            // Interleaves the sources of each saved category, up to 12 entries.
                            ArrayList result = new ArrayList<>();
                            picked = result;
                            int round = 0;
                            // Each round takes index round from every group in order, stopping at
                            // 12 entries; for example, groups [a1, a2] and [b1, b2] give a1, b1,
                            // a2, b2, and three groups of five reach 12 in rounds 0 to 3.
                            rounds: while (result.size() < 12 && !groups.isEmpty()) {
                                int groupCount = groups.size();
                                int groupIndex = 0;
                                while (groupIndex < groupCount) {
                                    Object group = groups.get(groupIndex);
                                    groupIndex++;
                                    // A round runs only if some group is long enough for index
                                    // round; the first such group triggers it and the rest of this
                                    // inner loop is abandoned.
                                    if (round < ((List) group).size()) {
                                        int otherCount = groups.size();
                                        int otherIndex = 0;
                                        while (otherIndex < otherCount) {
                                            Object other = groups.get(otherIndex);
                                            otherIndex++;
                                            FeedSource source = (FeedSource) CollectionOps.getOrNull(round, (List) other);
                                            if (source != null && result.size() < 12) {
                                                result.add(source);
                                            }
                                        }
                                        round++;
                                        continue rounds;
                                    }
                                }
                                // No group reaches index round, so interleaving stops even when
                                // fewer than 12 entries were collected.
                                break;
                            }
                        } else {
                            // Without any parsable saved category, the fallback is
                            // DefaultFeeds.entries passed through take with 12.
                            picked = CollectionOps.take(DefaultFeeds.entries, 12);
                        }
                        // An empty pick leaves the state untouched and launches nothing.
                        if (!picked.isEmpty()) {
                            // The deck is replaced by a fresh DeckState that keeps only the old
                            // key, and only then does CardsJob get the picked sources.
                            state.updateState(null,
                                    FeedState.copy$default((FeedState) state.getValue(), false, null, null, null, null, false, null, null,
                                    null, 0, 0, false, null, null, false, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, false, null, null, 0, null, 0, false, null,
                                    null, false, null, null, null, 0.0F, null, null, null, false, null, false, null,
                                    null, false, false, null, false, false, false, false, false, 0,
                                    new DeckState(((FeedState) state.getValue()).deck.key, 110), null, null, null, null, null, 0, -1,
                                    -536870913, 15));
                            RuntimeHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CardsJob(viewModel, picked, null, (byte) 1), 3);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    RatingsRepository ratingsRepository = viewModel.repository;
                    StateFlowHolder state = viewModel.state;
                    DeckState deck = ((FeedState) state.getValue()).deck;
                    List undoStack = deck.undoStack;
                    // An empty undo stack makes this branch do nothing.
                    PairHolder last = (PairHolder) CollectionOps.lastOrNull(undoStack);
                    if (last != null) {
                        String id = ((Paper) last.second).id;
                        // Both reactions are removed for the paper id, so the undo works whichever
                        // way the paper was rated; the cached ranking and its key are then
                        // dropped.
                        ratingsRepository.removeRating(id, Reaction.LIKED);
                        ratingsRepository.removeRating(id, Reaction.DISLIKED);
                        viewModel.ranking = null;
                        viewModel.rankingKey = null;
                        FeedState feedState = (FeedState) state.getValue();
                        // The undone pair goes back in front of the remaining cards.
                        ArrayList cards = CollectionOps.plus(CollectionUtils.listOf(last), deck.cards);
                        Iterable decisions = deck.decisions;
                        ArrayList kept = new ArrayList<>();
                        for (Object obj : decisions) {
                            // Every decision for the same paper id is dropped, not only the last
                            // one.
                            if (!Checks.areEqual(((Paper) ((PairHolder) obj).second).id, id)) {
                                kept.add(obj);
                            }
                        }
                        // Decision count and undo stack each shrink by one, floored at zero: a
                        // stack of 3 keeps its first 2 entries, and a count of 0 stays 0.
                        DeckState updated = DeckState.copy$default(deck, cards, kept, Math.max(0, deck.decisionCount - 1), false, CollectionOps.take(undoStack, Math.max(0, undoStack.size() - 1)), 0, 177);
                        // Ratings and the two counts are read after the removals, so the new state
                        // reflects the undo.
                        LinkedHashMap ratings = ratingsRepository.ratingsMap();
                        state.updateState(null,
                                FeedState.copy$default(feedState, false, null, null, null, null, false, null, null, null, viewModel.primaryCount(), viewModel.secondaryCount(),
                                false, null, null, false, null, null, null, null, null, null, null, ratings, null, null,
                                null, null, null, false, null, null, 0, null, 0, false, null, null, false, null,
                                null, null, 0.0F, null, null, null, false, null, false, null, null, false, false,
                                null, false, false, false, false, false, 0, updated, null, null, null, null, null, 0,
                                -8391681, -536870913, 15));
                    }
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    RatingsRepository ratingsRepository = viewModel.repository;
                    StateFlowHolder state = viewModel.state;
                    DeckState deck = ((FeedState) state.getValue()).deck;
                    List defaults = ServerFilter.DEFAULTS;
                    AppPrefs prefs = viewModel.prefs;
                    Set saved = ServerFilter.normalize(prefs.categories());
                    List fallback = DefaultFeeds.entries;
                    Iterable decisions = deck.decisions;
                    // Each decision pair yields its paper from second and its FeedSource from
                    // first.
                    ArrayList papers = new ArrayList<>(CollectionUtils.sizeOrDefault(decisions, 10));
                    for (PairHolder pair : (Iterable<PairHolder>) decisions) {
                        papers.add((Paper) pair.second);
                    }
                    ArrayList sources = new ArrayList<>(CollectionUtils.sizeOrDefault(decisions, 10));
                    for (PairHolder pair : (Iterable<PairHolder>) decisions) {
                        sources.add((FeedSource) pair.first);
                    }
                    ArrayList categories = new ArrayList<>();
                    int paperCount = papers.size();
                    int paperIndex = 0;
                    while (paperIndex < paperCount) {
                        Object o = papers.get(paperIndex);
                        paperIndex++;
                        // All categories of all rated papers are collected, duplicates included,
                        // because they are counted next.
                        ListUtils.addAll(categories, ((Paper) o).categories);
                    }
                    // Counts how often each category occurs among the rated papers.
                    LinkedHashMap counts = new LinkedHashMap<>();
                    int categoryCount = categories.size();
                    int categoryIndex = 0;
                    while (categoryIndex < categoryCount) {
                        Object o = categories.get(categoryIndex);
                        categoryIndex++;
                        String category = (String) o;
                        Object current = counts.get(category);
                        // A category seen for the first time gets a fresh IntBox; later sightings
                        // increment the same box.
                        if (current == null && !counts.containsKey(category)) {
                            current = new IntBox();
                        }
                        IntBox box = (IntBox) current;
                        box.value++;
                        counts.put(category, box);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                        // Each box is replaced in place by its plain int, so counts ends up
                        // mapping each category to an Integer.
                        entry.setValue(((IntBox) entry.getValue()).value);
                    }
                    LinkedHashMap frequent = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                        // Only categories seen at least twice count as frequent: papers tagged [A,
                        // B], [A] and [C] give A=2, B=1, C=1, so only A is kept.
                        if (((Number) entry.getValue()).intValue() >= 2) {
                            frequent.put(entry.getKey(), entry.getValue());
                        }
                    }
                    Set frequentKeys = frequent.keySet();
                    ArrayList sourceTopics = new ArrayList<>(CollectionUtils.sizeOrDefault(sources, 10));
                    int sourceCount = sources.size();
                    int sourceIndex = 0;
                    while (sourceIndex < sourceCount) {
                        Object o = sources.get(sourceIndex);
                        sourceIndex++;
                        FeedSource source = (FeedSource) o;
                        Set knownTopics = TopicIndex.KNOWN;
                        // Each source contributes the topics TopicIndex.lookup finds for its
                        // category and host.
                        sourceTopics.add(TopicIndex.lookup(source.category, source.host));
                    }
                    // Frequent categories come first, then the flattened source topics; if both
                    // are empty the single category cs.LG is used, and the result is added after
                    // the normalized saved set.
                    Collection combined = SetOps.plus(frequentKeys, (Iterable) CollectionOps.flatten(sourceTopics));
                    LinkedHashSet merged = SetOps.plus(saved,
                            (Iterable) (Set) (combined.isEmpty() ? SetBuilders.setOf("cs.LG") : combined));
                    // The merged set is saved and the onboarded flag set before the state update
                    // and the refresh below.
                    prefs.setCategories(merged);
                    prefs.shared.edit().putBoolean("onboarded", true).apply();
                    ExpandableSheet sheet = ratingsRepository.currentProfile();
                    FeedState feedState = (FeedState) state.getValue();
                    LinkedHashMap ratings = ratingsRepository.ratingsMap();
                    // The new state carries the current profile, the merged categories, both
                    // counts, the ratings map and a flag that is true once primaryCount() is at
                    // least 3.
                    state.updateState(null,
                            FeedState.copy$default(feedState, false, null, null, sheet, null, false, null, null, merged, viewModel.primaryCount(), viewModel.secondaryCount(),
                            viewModel.primaryCount() >= 3, null, null, false, null, null, null, null, null, null, null, ratings, null,
                            null, null, null, null, false, null, null, 0, null, 0, false, null, null, false, null,
                            null, null, 0.0F, null, null, null, false, null, false, null, null, false, false, null,
                            false, false, false, false, false, 0, null, null, null, null, null, null, 0, -8396553,
                            -1, 15));
                    // A full refresh follows with both flags true.
                    viewModel.refreshFeed(true, true);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    PapersViewModel viewModel = (PapersViewModel) this.receiver;
                    // Marks onboarding done without deriving any categories, updates the state,
                    // then refreshes the same way case 22 does.
                    viewModel.prefs.shared.edit().putBoolean("onboarded", true).apply();
                    StateFlowHolder state = viewModel.state;
                    state.updateState(null,
                            FeedState.copy$default((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                            false, null, null, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, 0, null, 0, false, null, null, false, null, null,
                            null, 0.0F, null, null, null, false, null, false, null, null, false, false, null, false,
                            false, false, false, false, 0, null, null, null, null, null, null, 0, -513, -1, 15));
                    viewModel.refreshFeed(true, true);
                    return UnitValue.INSTANCE;
                }
                // Cases 24, 25 and 26 all call updates().
                case 24:
                    ((PapersViewModel) this.receiver).updates();
                    return UnitValue.INSTANCE;
                case 25:
                    ((PapersViewModel) this.receiver).updates();
                    return UnitValue.INSTANCE;
                case 26:
                    ((PapersViewModel) this.receiver).updates();
                    return UnitValue.INSTANCE;
                case 27:
                    ((PapersViewModel) this.receiver).dismiss();
                    return UnitValue.INSTANCE;
                default: {
                    // Shutdown runs in this order: cancel the coroutine scope, stop the service,
                    // then close the connection.
                    ConnectionService service = (ConnectionService) this.receiver;
                    TaskScope scope = service.coroutineScope;
                    // An unset scope or manager is reported through Checks.uninitialized; throw
                    // null then raises NullPointerException if that call returns.
                    if (scope == null) {
                        Checks.uninitialized("coroutineScope");
                        throw null;
                    }
                    TextStyles.cancel(scope, null);
                    service.stop();
                    ConnectionHub manager = service.connectionManager;
                    if (manager == null) {
                        Checks.uninitialized("connectionManager");
                        throw null;
                    }
                    manager.connection.close();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including a ClassCastException from a receiver cast, is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the calls above without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and the original throwable propagates;
        // the RuntimeException return type only lets the caller write throw sneakyThrow(thrown).
        throw (T) thrown;
    }
}
