/*
 * Dispatches a single-argument callback to one of many actions, chosen by the byte stored at
 * construction, on the bound receiver. Depending on the index, the receiver is a settings view
 * state, a lock-guarded state holder, an error handler, a papers view model or a feed state. Most
 * view-model cases change preferences, feed state or both. Feed-state changes read the current
 * state from the store, build a modified copy and write it back through updateState. Coroutine
 * work is started with DelayKt.launch, in the view state's scope or the view model's scope.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import androidx.lifecycle.ViewModelKt;

/**
 * One bound function reference per index. The receiver is cast to whatever type that case expects,
 * so pairing an index with the wrong receiver fails with ClassCastException.
 */
public final class SettingsActionHandler extends BoundReference implements Mapper {
    /**
     * Picks the switch case in transform. It is fixed for the object's lifetime, so one instance
     * always runs the same action on the same receiver.
     */
    public final byte index;

    /**
     * The first six arguments go unchanged to BoundReference, which keeps the receiver that
     * transform later casts. Only b is stored here, so the index and receiver must be matched by
     * the caller.
     */
    public SettingsActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.index = b;
    }

    /**
     * The getClass calls on obj throw NullPointerException for null input before any state or
     * preference is changed.
     */
    @Override
    public final Object transform(Object obj) {
        // The index, the shared unit return value and the receiver are read once into locals
        // before the switch.
        byte b = this.index;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.receiver;
        // Several indices share one action. 4, 9, 21, 23, 25 and 28 toggle saved status, and 5,
        // 10, 22, 24 and 27 open a paper.
        switch (b) {
            case 0:
                // Unboxing means a null argument throws NullPointerException here, before the view
                // state is touched.
                boolean enabled = (Boolean) obj;
                SettingsViewState viewState = (SettingsViewState) target;
                SelectionTable selectionTable = viewState.pressInteractions;
                // Enabling only calls onActivated. Disabling always clears the pressed table and
                // the selected item, even when there is no interaction source.
                if (enabled) {
                    viewState.onActivated();
                } else {
                    // Each pressed item and the selected item are handed to their own coroutine
                    // before the clear below, so clearing does not take them away from those
                    // coroutines.
                    if (viewState.interactionSource != null) {
                        // Walk the occupied slots of the open-addressing table, eight control bytes per word
                        Object[] values = selectionTable.values;
                        // Each metadata word holds the control bytes of eight slots, and values is
                        // laid out parallel to those slots.
                        long[] metadata = selectionTable.metadata;
                        // Groups 0 to metadata.length - 2 are visited. With 3 metadata words,
                        // lastGroup is 1.
                        int lastGroup = metadata.length - 2;
                        // With fewer than two metadata words, lastGroup is negative and no group
                        // is scanned, but the table is still cleared below.
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // A group whose word fails this bit test is skipped without
                                // reading any of its slots, and control goes straight to the
                                // lastGroup check.
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Every group before the last has 8 slots and the last has 7.
                                    // (~(group - lastGroup)) >>> 31 is 0 while group < lastGroup
                                    // and 1 when they are equal, and the shorter count ends the
                                    // loop.
                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A control byte below 128 marks a filled slot. Its value
                                        // sits at index group * 8 + slot, so group 1, slot 2 reads
                                        // values[10].
                                        if ((255 & word) < 128) {
                                            // Pressed items get variant 0 of the coroutine, and
                                            // the selected item below gets variant 1.
                                            DelayKt.launch(viewState.coroutineScope(), null, null, new PopularPapersCoroutine(viewState, (SelectedItem) values[(group << 3) + slot], null, (byte) 0), 3);
                                        }
                                        // Shifting by one byte brings the next slot's control byte
                                        // into the low eight bits tested above.
                                        word >>= 8;
                                    }
                                    // Only the shorter last group ends the scan here. After a full
                                    // group, control falls through to the lastGroup check.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                // This exit is reached when the last group failed the bit test, so
                                // its seven slots were never walked.
                                if (group == lastGroup) {
                                    break;
                                }
                                group = group + 1;
                            }
                        }
                        SelectedItem selectedItem = viewState.selectedItem;
                        if (selectedItem != null) {
                            DelayKt.launch(viewState.coroutineScope(), null, null, new PopularPapersCoroutine(viewState, selectedItem, null, (byte) 1), 3);
                        }
                    }
                    // The clear and the reset of selectedItem happen whether or not an interaction
                    // source exists.
                    selectionTable.clear();
                    viewState.selectedItem = null;
                }
                return unit;
            // The Set argument is only checked for null. Its contents are not read.
            case 1: {
                ((Set) obj).getClass();
                StateHolder stateHolder = (StateHolder) target;
                ReentrantLock reentrantLock = stateHolder.lock;
                reentrantLock.lock();
                Iterable snapshot;
                try {
                    // The entries are copied under the lock and iterated only after unlocking, so
                    // no listener runs while the lock is held.
                    snapshot = CollectionUtils.toList((Iterable) stateHolder.entries.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = snapshot.iterator();
                if (it.hasNext()) {
                    ((ChangeListener) it.next()).getClass();
                    throw null;
                }
                return unit;
            }
            // The argument is cast to Throwable, so anything that is not a Throwable fails with
            // ClassCastException before handleError runs.
            case 2:
                ((ErrorHandler) target).handleError((Throwable) obj);
                return unit;
                // The search text is checked for null before the view model is used.
                case 3: {
                    String query = (String) obj;
                    query.getClass();
                    PapersViewModel viewModel = (PapersViewModel) target;
                    viewModel.getClass();
                    StateStore state = viewModel.state;
                    // The query and an empty list are written in one state copy before the import
                    // coroutine for that query starts.
                    state.updateState(null,
                            FeedState.copy((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                            false, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, false, null, null, 0, null, 0, false, null, null, false, query, EmptyList.INSTANCE, null, 0.0F,
                            null, null, null, false, null, false, null, null, false, false, null, false, false, false,
                            false, false, 0, null, null, null, null, null, null, 0, -1, -385, 15));

                    // The import runs in the view model's scope, so its lifetime follows the view
                    // model and not the caller.
                    DelayKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RatingsImporter(viewModel, query, null, (byte) 2), 3);

                    return unit;
                }
            // Shared by the toggle indices. A null string throws at getClass before toggleSaved is
            // reached.
            case 4:
                ((String) obj).getClass();
                ((PapersViewModel) target).toggleSaved((String) obj);
                return unit;
                case 5: {
                    PaperRef paper = (PaperRef) obj;
                    paper.getClass();

                    ((PapersViewModel) target).openPaper(paper);
                    return unit;
                }
            // Writes the string into a different position of the copy than case 3, and starts no
            // coroutine.
            case 6: {
                String query = (String) obj;
                query.getClass();
                PapersViewModel viewModel = (PapersViewModel) target;
                viewModel.getClass();
                StateStore state = viewModel.state;
                state.updateState(null,
                        FeedState.copy((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                        false, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        null, query, false, null, null, 0, null, 0, false, null, null, false, null, null, null, 0.0F,
                        null, null, null, false, null, false, null, null, false, false, null, false, false, false,
                        false, false, 0, null, null, null, null, null, null, 0, -268435457, -1, 15));
                return unit;
            }
            // The number is read with floatValue, so an Integer 2 becomes the weight 2.0.
            case 7: {
                // The weight is stored, and both hit lists are re-sorted by that same weight in a
                // single update.
                float weight = ((Number) obj).floatValue();
                StateStore state = ((PapersViewModel) target).state;
                FeedState value = (FeedState) state.getValue();
                List allHits = value.allHits;
                // If either hit list is null, getClass throws before the state is updated, so the
                // weight is not stored either.
                allHits.getClass();
                // Each list is sorted with its own MapperLambda, built from the same weight.
                List sortedHits = CollectionUtils.sortedWith(allHits, new MapperLambda(weight));
                List localHits = value.searchLocalHits;
                localHits.getClass();
                state.updateState(null,
                        FeedState.copy(value, false, null, null, null, null, false, null, null, null, 0, 0, false, null,
                        null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        false, sortedHits, CollectionUtils.sortedWith(localHits, new MapperLambda(weight)), 0, null, 0, false, null, null, false, null,
                        null, null, weight, null, null, null, false, null, false, null, null, false, false,
                        null, false, false, false, false, false, 0, null, null, null, null, null, null, 0,
                        1073741823, -1025, 15));
                return unit;
            }
            // The argument is stored in the feed state and may then trigger a search on the view
            // model.
            case 8: {
                MeasureResultHolder holder = (MeasureResultHolder) obj;
                holder.getClass();
                PapersViewModel viewModel = (PapersViewModel) target;
                viewModel.getClass();
                StateStore state = viewModel.state;
                // The holder is stored first, so the check below reads the query from the updated
                // state.
                state.updateState(null,
                        FeedState.copy((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                        false, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0, null, 0, false, null, null, false, null, null, null, 0.0F,
                        holder, null, null, false, null, false, null, null, false, false, null, false, false, false,
                        false, false, 0, null, null, null, null, null, null, 0, -1, -2049, 15));

                // A refresh runs only when the trimmed query has at least two characters, so " a "
                // does not refresh.
                if (TextUtils.trim(((FeedState) state.getValue()).searchQuery).toString().length() >= 2) {
                    // Only the query's length decides whether search runs. The stored holder
                    // itself is not inspected here.
                    viewModel.search();
                }
                return unit;
            }
            case 9:
                ((String) obj).getClass();
                ((PapersViewModel) target).toggleSaved((String) obj);
                return unit;
            case 10:
                PaperRef paper10 = (PaperRef) obj;
                paper10.getClass();
                ((PapersViewModel) target).openPaper(paper10);
                return unit;
            // The count is passed through coerceInt with bounds 5 and 100 before it is saved under
            // digest_size, and nothing in the feed state changes.
            case 11:
                int digestSize = ((Number) obj).intValue();
                ((PapersViewModel) target).prefs.preferences.edit().putInt("digest_size", ResultHolder.coerceInt(digestSize, 5, 100)).apply();
                return unit;
                // Unboxing throws NullPointerException for a null argument before
                // setSupportReminder runs.
                case 12:
                ((PapersViewModel) target).setSupportReminder(((Boolean) obj).booleanValue());
                return unit;
            // Saved under quality with no bounds applied. Any Number works, so an Integer 1 is
            // stored as 1.0.
            case 13:
                float quality = ((Number) obj).floatValue();
                ((PapersViewModel) target).prefs.preferences.edit().putFloat("quality", quality).apply();
                return unit;
            // Saved under exploration, with no bounds applied, in the same way as quality.
            case 14:
                float exploration = ((Number) obj).floatValue();
                ((PapersViewModel) target).prefs.preferences.edit().putFloat("exploration", exploration).apply();
                return unit;
            case 15:
                // Clamped to 0..1 before saving, so 1.4 becomes 1.0. Quality and exploration above
                // are saved as given.
                float diversity = ((Number) obj).floatValue();
                ((PapersViewModel) target).prefs.preferences.edit().putFloat("diversity", ResultHolder.coerceFloat(diversity, 0.0f, 1.0f)).apply();
                return unit;
                // Unlike the three switches that follow, the theme string is explicitly checked
                // for null, along with the view model and its prefs.
                case 16: {
                String theme = (String) obj;
                theme.getClass();
                PapersViewModel viewModel = (PapersViewModel) target;
                viewModel.getClass();
                AppPrefs prefs = viewModel.prefs;
                prefs.getClass();
                // Theme and the serif and colour switches below are saved to preferences first,
                // then copied into the feed state in the same call.
                prefs.preferences.edit().putString("theme", theme).apply();
                StateStore state = viewModel.state;
                state.updateState(null,
                        FeedState.copy((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                        false, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0, null, 0, false, null, null, false, null, null, null, 0.0F,
                        null, null, null, false, null, false, null, null, false, false, theme, false, false, false,
                        false, false, 0, null, null, null, null, null, null, 0, -1, -4194305, 15));
                return unit;
                }
            // Same pattern as the theme case, with the boolean saved under serif_font.
            case 17: {
                boolean serifFont = ((Boolean) obj).booleanValue();
                PapersViewModel viewModel = (PapersViewModel) target;
                viewModel.prefs.preferences.edit().putBoolean("serif_font", serifFont).apply();
                StateStore state = viewModel.state;
                state.updateState(null,
                        FeedState.copy((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                        false, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0, null, 0, false, null, null, false, null, null, null, 0.0F,
                        null, null, null, false, null, false, null, null, false, false, null, serifFont, false,
                        false, false, false, 0, null, null, null, null, null, null, 0, -1, -8388609, 15));
                return unit;
            }
                // Same pattern, with the boolean saved under serif_interface.
                case 18: {
                boolean serifInterface = ((Boolean) obj).booleanValue();
                PapersViewModel viewModel = (PapersViewModel) target;
                viewModel.prefs.preferences.edit().putBoolean("serif_interface", serifInterface).apply();
                StateStore state = viewModel.state;
                state.updateState(null,
                        FeedState.copy((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                        false, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0, null, 0, false, null, null, false, null, null, null, 0.0F,
                        null, null, null, false, null, false, null, null, false, false, null, false, serifInterface,
                        false, false, false, 0, null, null, null, null, null, null, 0, -1, -16777217, 15));
                return unit;
                }
            // Same pattern, with the boolean saved under dynamic_colour.
            case 19: {
                boolean dynamicColour = ((Boolean) obj).booleanValue();
                PapersViewModel viewModel = (PapersViewModel) target;
                viewModel.prefs.preferences.edit().putBoolean("dynamic_colour", dynamicColour).apply();
                StateStore state = viewModel.state;
                state.updateState(null,
                        FeedState.copy((FeedState) state.getValue(), false, null, null, null, null, false, null, null, null, 0, 0,
                        false, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, 0, null, 0, false, null, null, false, null, null, null, 0.0F,
                        null, null, null, false, null, false, null, null, false, false, null, false, false,
                        dynamicColour, false, false, 0, null, null, null, null, null, null, 0, -1, -33554433, 15));
                return unit;
            }
                // The set is checked for null and passed whole to setSeedTopics. No state copy is
                // built here.
                case 20:
                Set set = (Set) obj;
                set.getClass();
                ((PapersViewModel) target).setSeedTopics(set);
                return unit;
            case 21:
                ((String) obj).getClass();
                ((PapersViewModel) target).toggleSaved((String) obj);
                return unit;
                // Same open action as indices 5 and 10, repeated for index 22.
                case 22: {
                    PaperRef paper22 = (PaperRef) obj;
                    paper22.getClass();
                    ((PapersViewModel) target).openPaper(paper22);
                    return unit;
                }
            case 23:
                ((String) obj).getClass();
                ((PapersViewModel) target).toggleSaved((String) obj);
                return unit;
                case 24: {
                    PaperRef paper24 = (PaperRef) obj;
                    paper24.getClass();
                    ((PapersViewModel) target).openPaper(paper24);
                    return unit;
                }
            case 25:
                ((String) obj).getClass();
                ((PapersViewModel) target).toggleSaved((String) obj);
                return unit;
                // Here the receiver must be a FeedState, not a view model, and obj must be a
                // non-null String.
                case 26:
                ((String) obj).getClass();
                // Unlike every other case, this returns the receiver's rating instead of the unit
                // value.
                return ((FeedState) target).ratingOf((String) obj);
            case 27: {
                PaperRef paper27 = (PaperRef) obj;
                paper27.getClass();
                ((PapersViewModel) target).openPaper(paper27);
                return unit;
            }
            case 28:
                ((String) obj).getClass();
                ((PapersViewModel) target).toggleSaved((String) obj);
                return unit;
            // Reached by every index not listed above: 29 to 127 and all negative byte values.
            default:
                ((String) obj).getClass();
                // Starts a ratings import for the string with variant 0, whereas the search case
                // uses variant 2.
                DelayKt.launch(ViewModelKt.getViewModelScope((PapersViewModel) target), null, null, new RatingsImporter((PapersViewModel) target, (String) obj, null, (byte) 0), 3);
                return unit;
        }
    }
}
