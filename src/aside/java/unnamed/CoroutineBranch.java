/*
 * Packs many small callbacks into one Mapper: the byte kind picks a branch in transform, first and
 * second hold the two captured objects that the branch casts back to its own types, and the call
 * argument supplies a third input for some branches. Each branch returns UnitValue, a new object
 * (a flow, a dispose action, a continuation or a holder), an empty string, or null. The kind and
 * the captured objects must agree, because a type mismatch surfaces as a ClassCastException at the
 * cast. Any kind without its own case falls to the default branch, which builds an entry pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class CoroutineBranch implements Mapper {
    /**
     * Selects the branch in transform; it must match the runtime types stored in first and second.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The kind comes last in the parameter list, after the two captured objects.
     */
    public CoroutineBranch(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object transform(Object argument) {
        byte kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            // Reports the failure event held in second to the callback held in first; the argument
            // is ignored.
            case 0: {
                FailureEvent event = (FailureEvent) second;
                ResultCallback callback = (ResultCallback) first;
                callback.report(event);
                return UnitValue.INSTANCE;
            }
            // Returns a new flow that runs the source through the transformer, which is wrapped
            // with kind 0.
            case 1: {
                Transformer transform = (Transformer) second;
                SourceFlow source = (SourceFlow) first;
                TaskScope scope = (TaskScope) argument;
                return new TransformedFlow(source, new TransformerWrapper(transform, (byte) 0));
            }
            // Installs the provider and refreshes the overlay before returning, so it uses the new
            // provider at once; the returned DisposeAction has kind 0.
            case 2: {
                Overlay shape = (Overlay) first;
                PositionProvider provider = (PositionProvider) second;
                shape.setPositionProvider(provider);
                shape.refresh();
                return new DisposeAction((byte) 0);
            }
            // Releases the animation's disposable and cancels the screen job with the unit value,
            // then clears both fields. A later call therefore finds null and does nothing, and
            // either resource may be absent.
            case 3: {
                JobRef screen = (JobRef) second;
                AnimationHost animation = (AnimationHost) first;
                UnitValue unit = UnitValue.INSTANCE;
                Releasable releasable = animation.disposable;
                if (releasable != null) {
                    releasable.release();
                }
                animation.disposable = null;
                JobHandle job = screen.job;
                if (job != null) {
                    job.cancelWith(unit);
                }
                screen.job = null;
                return unit;
            }
            // Releases the handle with the reference token when one is present. Otherwise it falls
            // back to the attachment, and if neither exists it calls fail and returns null. On
            // success it returns a kind 0 continuation over the same pair.
            case 4: {
                ResourceRef references = (ResourceRef) second;
                ResourceSlot resource = (ResourceSlot) first;
                ResourceHandle handle = resource.handle;
                if (handle != null) {
                    ResourceHandle.release(handle, references.token);
                } else {
                    Handle attachment = resource.attachment;
                    if (attachment == null) {
                        IllegalStateHandler.fail("Unreachable");
                        return null;
                    }
                    ContentBinder binder = references.owner;
                    BinderCallback binderCallback = new BinderCallback(binder, null);
                    Listener listener = new Listener(binder, binderCallback);
                    // The new listener is added to the binder's entries before the release call
                    // receives it.
                    binder.entries.add(listener);
                    ResourceHandle.release(attachment.get(), listener);
                }
                return new BranchContinuation(resource, references, (byte)0);
            }
            case 5: {
                // Measures the block passed as the argument with the item and the spacing from
                // params.
                MeasuredItem result = (MeasuredItem) first;
                SpacingParams params = (SpacingParams) second;
                MeasureBlock.measure(((MeasureBlock)argument), result, params.spacing);
                return UnitValue.INSTANCE;
            }
            case 6: {
                // Begins recording, then draws the shape outline with the brush; kind 7 does the
                // same with the shape read from a holder.
                BorderShape shape2 = (BorderShape) first;
                BrushSpec brush = (BrushSpec) second;
                RecordingScope route = (RecordingScope) argument;
                route.begin();
                CanvasScope.drawOutline(route, shape2, brush, 0.0f, null, 60);
                return UnitValue.INSTANCE;
            }
            case 7: {
                BrushSpec domain = (BrushSpec) second;
                ShapeHolder thumb = (ShapeHolder) first;
                RecordingScope thumbnails = (RecordingScope) argument;
                thumbnails.begin();
                CanvasScope.drawOutline(thumbnails, thumb.shape, domain, 0.0f, null, 60);
                return UnitValue.INSTANCE;
            }
            case 8: {
                // Removes the wrapper from the holder's registry.
                ObserverWrapper error = (ObserverWrapper) second;
                ObserverHolder subscription = (ObserverHolder) first;
                subscription.registry.remove(error);
                return UnitValue.INSTANCE;
            }
            case 9: {
                BrushSpec chrome = (BrushSpec) second;
                PressState drawer = (PressState) first;
                RecordingScope screen2 = (RecordingScope) argument;
                screen2.begin();
                // Draws the indicator only while pressed or dragged; both values are unboxed, so a
                // null in either one throws.
                if (((Boolean) drawer.pressed.getValue()) || ((Boolean) drawer.dragged.getValue())) {
                    CanvasScope.drawIndicator(screen2, chrome, 0L, 0L, 0.0f, null, 126);
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                // Forwards the emitted result and the sink to the delegate; kind 26 does the same
                // with a batch collector.
                EmitSink sink0 = (EmitSink) second;
                EmitterHost collector0 = (EmitterHost) first;
                collector0.delegate.collect(((EmitResult)argument), sink0);
                return UnitValue.INSTANCE;
            }
            case 11: {
                // Same as kind 0, but reports a UI event.
                UiEvent event2 = (UiEvent) second;
                ResultCallback callback2 = (ResultCallback) first;
                callback2.report(event2);
                return UnitValue.INSTANCE;
            }
            case 12: {
                // Removes the pending task from the runner's handler.
                Task task = (Task) second;
                ViewRunner runner = (ViewRunner) first;
                runner.handler.removeCallbacks(task);
                return UnitValue.INSTANCE;
            }
            // Takes the start of the first bounds seen, where index -1 means unset, and the end
            // plus one of the latest bounds. Example: on a fresh collector, bounds 4..7 give index
            // 4 and collector2 index 8; later bounds 10..12 leave 4 and set 13.
            case 13: {
                ResultCollector collector = (ResultCollector) first;
                ResultCollector collector2 = (ResultCollector) second;
                BoundsEvent event3 = (BoundsEvent) argument;
                int i = collector.index;
                if (i == -1) {
                    collector.index = event3.bounds().start;
                }
                collector2.index = event3.bounds().end + 1;
                return "";
            }
            // Registers the binder, sets the flag true, and returns a kind 1 continuation over the
            // state and the binder.
            case 14: {
                Registrant binder = (Registrant) second;
                ObserverState poster2 = (ObserverState) first;
                poster2.registry.register(binder);
                poster2.flag.setValue(Boolean.TRUE);
                return new BranchContinuation(poster2, binder, (byte)1);
            }
            case 15: {
                // Pushes the captured value to the sink and returns a kind 2 continuation holding
                // it.
                ValueHolder cursor = (ValueHolder) first;
                Object obj = second;
                cursor.sink.push(obj);
                return new BranchContinuation(cursor, obj, (byte)2);
            }
            case 16: {
                // Builds a value holder from the captured holder, the map argument and the config
                // source.
                ConfigSource configSource = (ConfigSource) second;
                ConfigHolder viewer = (ConfigHolder) first;
                Map data = (Map) argument;
                return new ValueHolder(viewer, data, configSource);
            }
            case 18: {
                ArrayList history = (ArrayList) first;
                Mapper viewer2 = (Mapper) second;
                LazyScope gate = (LazyScope) argument;
                // The item count is fixed at the history size when this runs; the placeholder is
                // added after the items.
                int size = history.size();
                ItemProvider provider = new ItemProvider(history, (byte)1);
                ItemContent item6 = new ItemContent(history, viewer2, (byte)0);
                gate.items(size, null, provider, new KeyedLambda(802480018, true, item6));
                LazyScope.addPlaceholder(gate, null, ListDefaults.defaultContent, 3);
                return UnitValue.INSTANCE;
            }
            case 19: {
                // Invokes the callback with the Boolean argument and the wrapped current float
                // value.
                FloatCell guide = (FloatCell) second;
                ContentFunction onSearch = (ContentFunction) first;
                Boolean hasRecords = (Boolean) argument;
                onSearch.invoke(hasRecords, ShareActions.wrap(guide.getValue()));
                return UnitValue.INSTANCE;
            }
            case 20: {
                // Appends an entry that pairs the argument with the captured source.
                ValueSource capture = (ValueSource) second;
                EventLog capturedData = (EventLog) first;
                capturedData.entries.add(new CapturedEntry(argument, capture));
                return UnitValue.INSTANCE;
            }
            case 21: {
                ReadingSink emitter = (ReadingSink) second;
                JobHandle sub = (ScopedJobHandle) first;
                Reading data2 = (Reading) argument;
                // The job is cancelled before the reading is emitted.
                sub.cancel(null);
                emitter.emit(data2);
                return UnitValue.INSTANCE;
            }
            case 22: {
                DragState state2 = (DragState) first;
                MeasuredItem ref = (MeasuredItem) second;
                MeasureBlock d = (MeasureBlock) argument;
                // The reversed flag chooses between placeStart and placeEnd; both offsets are
                // converted to pixels first.
                boolean z = state2.reversed;
                float f = state2.startOffset;
                if (z) {
                    MeasureBlock.placeStart(d, ref, d.toPx(f), d.toPx(state2.endOffset));
                } else {
                    MeasureBlock.placeEnd(d, ref, d.toPx(f), d.toPx(state2.endOffset));
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                // Passes the wrapped value and the current session state to the callback.
                ComposeHost tree = (ComposeHost) second;
                ContentFunction onRemove = (ContentFunction) first;
                onRemove.invoke(((Wrapper) argument).value, tree.session().state);
                return UnitValue.INSTANCE;
            }
            case 24: {
                ArrayList onClick = (ArrayList) second;
                ReadableValue onBack = (MutableHolder) first;
                MeasureBlock recordType = (MeasureBlock) argument;
                ItemMeasurer callback3 = new ItemMeasurer(onClick, (byte)1);
                // The measuring flag is true only around the measurer call; the holder is read
                // afterwards.
                recordType.measuring = true;
                callback3.transform(recordType);
                recordType.measuring = false;
                onBack.getValue();
                return UnitValue.INSTANCE;
            }
            case 25: {
                // Returns a kind 3 continuation over the scope and the cache.
                PdfFileCache cache = (PdfFileCache) second;
                TaskScope screen3 = (TaskScope) first;
                ScopeMarker route2 = (ScopeMarker) argument;
                return new BranchContinuation(screen3, cache, (byte)3);
            }
            case 26: {
                BatchSink sink = (BatchSink) second;
                BatchCollector batchCollector = (BatchCollector) first;
                batchCollector.delegate.collect(((EmitResult)argument), sink);
                return UnitValue.INSTANCE;
            }
            case 27: {
                ResultStore listener2 = (ResultStore) first;
                ValueObserver handler2 = (ValueObserver) second;
                listener2.store(argument);
                if (handler2 != null) {
                    handler2.onValue(argument);
                }
                return UnitValue.INSTANCE;
            }
            case 28: {
                Throwable receiver = (Throwable) second;
                Coordinator attrs = (Coordinator) first;
                Throwable cause = (Throwable) argument;
                // Example: a receiver IOException with a CancellationException cause is stored
                // with nothing suppressed, while any other cause is attached to it as suppressed.
                synchronized(attrs.lock) {
                    // A cancellation is not recorded as a suppressed cause of the failure.
                    if (receiver != null) {
                        if (cause != null) {
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                ThrowableHelpers.addSuppressed(receiver, cause);
                            }
                        }
                    } else {
                        receiver = null;
                    }
                    // The failure is stored before the state becomes ShutDown, and both happen
                    // under the lock.
                    attrs.failure = receiver;
                    StateCell state = attrs.state;
                    CoordinatorState shutDown = CoordinatorState.ShutDown;
                    state.update(null, shutDown);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Stores a pair of the captured entry and the argument entry in the holder's flow.
                PairState holder = (PairState) first;
                SourceEntry source2 = (SourceEntry) second;
                EntryPair entryPair = new EntryPair(source2, ((SourceEntry)argument));
                holder.flow.setValue(entryPair);
                return UnitValue.INSTANCE;
            }
        }
    }
}
