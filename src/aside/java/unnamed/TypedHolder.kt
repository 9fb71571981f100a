/*
 * Holds one `target` object together with a `kind` byte, and each method casts `target` to the
 * type it needs: a parcel, canvas context, region, view, node set, pointer map, subscription
 * manager, receiver or spec. The constructors pick `kind` and build or store the matching target,
 * so a method works only on a holder made for it, and any other target fails the cast. `target` is
 * the only mutable state. `runWithSubscriptions` is the one method that replaces it, swapping a
 * single-channel manager for a multi-channel one. The remaining methods either change the target
 * in place or pass it to helpers such as decay animation, emoji loading and item composition.
 */
package unnamed

import android.content.Context
import android.graphics.Region
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import java.util.Arrays
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock

class TypedHolder : OffsetProvider, DecayRunner, MetadataLoader, InstallDiagnostics, ValueSource {

    /**
     * Tags what `target` holds. `toString` reads it, and the byte constructor reads it to decide
     * which target to build.
     */
    @JvmField
    val kind: Byte

    /**
     * The object every method casts and works on. It is null for holders made with the `(kind,
     * nothing)` constructor or with kind 13.
     */
    @JvmField
    var target: Any? = null

    constructor(o: Any?, kind: Byte) {
        this.kind = kind
        this.target = o
    }

    /**
     * Sets only the kind and leaves `target` null, so a method that casts to a non-null type fails
     * until `target` is assigned.
     */
    constructor(kind: Byte, nothing: Boolean) {
        this.kind = kind
    }

    // Builds one row of arc segments per pair of consecutive key times.
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        kind = 1
        // N key times give N - 1 segments. For example, times of size 3 give two rows, built from
        // points 0 to 1 and points 1 to 2.
        val segmentCount = times.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(segmentCount)

        // `lastArcMode` carries across iterations, so each mode-3 entry flips the direction chosen
        // by the previous 1, 2 or 3 entry. For example, modes [3, 3] give arc modes 2 then 1. Any
        // mode outside 0 to 5 reuses the previous segment's mode.
        var lastArcMode = 1
        var mode = 1
        for (i in 0 until segmentCount) {
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastArcMode = 1
                    mode = lastArcMode
                }
                2 -> {
                    lastArcMode = 2
                    mode = lastArcMode
                }
                3 -> {
                    // Alternates between the two arc directions.
                    lastArcMode = if (lastArcMode != 1) 1 else 2
                    mode = lastArcMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val startPoints = points[i]
            val endPoints = points[i + 1]

            val startTime = times[i]
            val endTime = times[i + 1]

            // Each arc takes an (x, y) pair from the start and end point arrays. Four coordinates
            // give 4/2 + 0 = 2 arcs.
            val size = startPoints.size / 2 + startPoints.size % 2
            val arcs = arrayOfNulls<ArcSegment>(size)
            for (j in 0 until size) {
                arcs[j] = ArcSegment(
                    mode,
                    startTime, endTime,
                    startPoints[j * 2],
                    startPoints[j * 2 + 1],
                    endPoints[j * 2],
                    endPoints[j * 2 + 1]
                )
            }
            segments[i] = arcs
        }
        this.target = segments
    }

    // Appends a copy of the given values to a fresh growable list.
    constructor(buffer: LongArray?) {
        kind = 28
        val list: GrowableLongList
        if (buffer != null) {
            val copy = buffer.copyOf()
            list = GrowableLongList(copy.size)
            // The list is new, so `start` is its current count, and the copy is appended from
            // there.
            val start = list.count
            if (start < 0) {
                Failures.indexOutOfBounds("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + start
                var content = list.content
                if (content.size < required) {
                    // Growth takes the larger of the needed size and 1.5 times the current
                    // capacity. For example, a capacity of 10 with 11 needed grows to 15, while a
                    // capacity of 4 with 10 needed grows to 10.
                    content = content.copyOf(Math.max(required, content.size * 3 / 2))
                    list.content = content
                }
                val end = list.count
                if (start != end) {
                    ArrayCopies.copyRange(content, content, copy.size + start, start, end)
                }
                ArrayCopies.copyRange(copy, content, start, 0, copy.size)
                // The count is raised only after the values are in place, so the count never
                // covers unwritten slots.
                list.count += copy.size
            }
        } else {
            list = GrowableLongList()
        }
        target = list
    }

    constructor(context: Context) {
        kind = 11
        // Keeps the application context rather than the given one, so the holder does not keep an
        // activity context alive.
        target = context.applicationContext
    }

    constructor(size: Int) {
        kind = 19
        // Kind 19 wraps a zero-filled IntArray of the given length.
        target = IntTools.wrap(IntArray(size))
    }

    constructor(kind: Byte) {
        this.kind = kind
        // Builds the target from the kind alone. Any kind not listed here, including ones used by
        // other constructors, gets a handler on the main looper.
        when (kind.toInt()) {
            8 -> this.target = SortedNodeSet(NodeOrder.DEPTH)
            13 -> this.target = null
            17 -> {
                val instance = ManagedValuesStore()
                this.target = instance
                // A disposed store is stored but not entered. Entering twice is reported through
                // `CompositionErrors` before `enter()` runs again.
                if (!instance.disposed) {
                    if (instance.entered) {
                        CompositionErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }

                    instance.enter()
                    instance.entered = true
                }
            }
            // API 28 and above get a TaggedValue of 25, and older versions get one of 26.
            21 -> this.target =
                if (Build.VERSION.SDK_INT >= 28) TaggedValue(25.toByte()) else TaggedValue(26.toByte())

            22 -> this.target = LongObjectMap()
            26 -> this.target = Region()
            else -> this.target = CommonOps.asyncHandler(Looper.getMainLooper())
        }
    }

    fun createDeferred(): ObservableValue {
        val manager = EmojiLoader.get()
        // A load state of 1 returns a constant true, so no callback is registered.
        if (manager.loadState() == 1) {
            return ConstantState(true)
        }
        val loaded = RepoCallback.mutableState(false)
        val task = LoadCallback(loaded, this)
        (manager.lock as ReadWriteLock).writeLock().lock()
        try {
            // States other than 1 and 2 queue the task for later. States 1 and 2 post it at once
            // on the main handler with the current state.
            if (manager.state.toInt() != 1 && manager.state.toInt() != 2) {
                manager.callbacks.add(task)
            } else {
                val handler: Handler = manager.mainHandler
                val state = manager.state
                val list = Arrays.asList(task)
                handler.post(CallbackDispatch(list, state, null))
            }
        } finally {
            (manager.lock as ReadWriteLock).writeLock().unlock()
        }
        // Starts as false, and the posted or queued `LoadCallback` is what updates it.
        return loaded
    }

    override fun onInstallResult(code: Int, o: Any?) {
        // Codes 9 and anything above 11 map to an empty name.
        val resultName = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        when (code) {
            // Only codes 6, 7 and 8 log at error level, and in those cases `o` must be a Throwable
            // or null. All other codes log at debug level.
            6, 7, 8 -> Log.e("ProfileInstaller", resultName, o as Throwable?)

            else -> Log.d("ProfileInstaller", resultName)
        }

        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Performs only the cast, so a holder whose target is not a TargetValue fails with
     * ClassCastException.
     */
    fun requireTarget() {
        target as TargetValue
    }

    // Writes the unit type as a byte (0 unspecified, 1 sp, 2 em) and then the value if specified.
    fun writePackedValue(pck: Long) {
        val b = TextUnitBits.rawType(pck)
        val unspecified = UnitTypes.equal(b, 0x0L)
        var i = 0
        if (!unspecified) {
            // The unit type sits in the upper 32 bits. A raw type of 0x2_00000000 writes byte 2,
            // and any other non-zero type not matched here writes 0 but still writes the float.
            if (UnitTypes.equal(b, 0x00000001_00000000L)) i = 1
            else if (UnitTypes.equal(b, 0x00000002_00000000L)) i = 2
        }
        writeByte2(i.toByte())
        if (!UnitTypes.equal(TextUnitBits.rawType(pck), 0x0L)) {
            writeFloat2(TextUnitBits.value(pck))
        }
    }

    fun writeByte2(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    fun writeFloat2(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    fun runWithSubscriptions(
        channel: WatchChannel,
        transform: ValueProducer
    ): Any? {
        // A null target means the manager has been disposed, and `ManagerErrors.fail` is called
        // before anything else.
        if ((this.target as SubscriptionManager?) == null) {
            ManagerErrors.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val current = this.target as SubscriptionManager?

        // A manager watching a single channel is promoted once a second channel shows up.
        if (current is SingleChannelManager) {
            val active = current.channel
            // Promotion happens only when a different channel arrives. The same channel, or a
            // manager with no channel yet, keeps the single manager.
            if (active != null && active != channel) {
                val promoted = MultiChannelManager()
                val existing = current.channel
                if (existing == null) {
                    ManagerErrors.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val scopes = current.scopes
                val subscriptions = promoted.subscriptions
                // Without a scope set, the single `scope` is the manager's only subscriber, and
                // `!!` requires it to be present.
                if (scopes == null) {
                    val scope = current.scope
                    subscriptions.add(ChannelSubscription(scope!!, existing))
                } else {
                    // Walks the occupied slots of the set, eight control bytes per metadata word.
                    val elements = scopes.elements
                    val metadata = scopes.metadata
                    // The metadata array holds one trailing word beyond the slots that are walked,
                    // so the loop stops at `size - 2`.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A control byte counts as unused when its top bit is set and its low
                            // bit is clear. The word is skipped only when all eight bytes are
                            // unused.
                            if ((((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L)) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 slots for every word before `lastIndex` and 7 for the
                                // last word. For example, at i == lastIndex, (0).inv() ushr 31 is
                                // 1, so count is 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A byte below 128 marks an occupied slot, and `(i shl 3) + j`
                                    // turns word i and byte j into the element index.
                                    if ((slot and 0xffL) < 128L) {
                                        subscriptions.add(ChannelSubscription(elements[(i shl 3) + j], existing))
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // The new manager is activated before the old one is disposed, and only then
                // stored in `target`. This way the subscriptions move over before the single
                // manager lets go of them.
                promoted.activate()
                current.dispose()
                this.target = promoted
            }
        }

        val manager = this.target as SubscriptionManager
        val member = manager.observerFor(channel)

        // The nested frame reports reads to the observer for this channel while `transform` runs.
        val observer: StateFrame = StateFrames.current().takeNested(member)

        manager.beginWatch(channel)

        // If `transform` throws, the previous frame is still restored and the nested frame
        // disposed, but `endWatch` is not reached.
        val result = try {
            val previous = observer.enter()
            try {
                transform.produce()
            } finally {
                StateFrame.restore(previous)
            }
        } finally {
            observer.dispose()
        }
        manager.endWatch()
        return result
    }

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = target as CanvasContext
        val mInverseMatrixDirty = scope.transform()
        // The canvas size packs width in the high 32 bits and height in the low 32 bits as float
        // bits. For example, a size of 100x50 with insets of 10, 5, 10, 5 becomes 80x40.
        val width: Float = Float.fromBits((scope.size() shr 32).toInt()) - (left + right)
        val height: Float = Float.fromBits((scope.size() and 0xffffffffL).toInt()) - (top + bottom)
        val relWidth = width.toRawBits().toLong()
        val relHeight = (height.toRawBits().toLong() and 0xFFFFFFFFL)
        val bits = (relWidth shl 32) or (relHeight)
        // The `!(x >= 0)` form also rejects NaN as well as negative results.
        if (!(Float.fromBits((bits shr 32).toInt()) >= 0.0f) || !(Float.fromBits(
                (bits and 0xffffffffL).toInt()
            ) >= 0.0f)
        ) {
            SizeErrors.fail("Width and height must be greater than or equal to zero")
        }
        scope.setSize(bits)

        // Moves the origin to the top-left inset, so later drawing lands inside the reduced area.
        mInverseMatrixDirty.translate(left, top);
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun computeOffset(
        stick: IntBounds,
        focusBounds: Long,
        direction: LayoutDir,
        windowSize: Long
    ): Long {
        // The produced value packs the content width into the high 32 bits and the height into the
        // low 32 bits.
        val contentBounds = ((target as ValueProducer).produce() as PackedOffset).packed
        val availableWidth = (contentBounds shr 32).toInt()
        val availableHeight = (contentBounds and 0xffffffffL).toInt()

        val finalX = IntTools.alignWithin(
            stick.left + availableWidth,
            (windowSize shr 32).toInt(),
            (focusBounds shr 32).toInt(),
            direction == LayoutDir.Ltr
        )

        val finalY = IntTools.alignWithin(
            stick.top + availableHeight,
            (windowSize and 0xFFFFFFFFL).toInt(),
            (focusBounds and 0xFFFFFFFFL).toInt(),
            true
        )

        // Packs X into the high 32 bits and Y into the low 32 bits, matching how the inputs are
        // unpacked.
        return (finalY.toLong() and 0xffffffffL) or (finalX.toLong() shl 32)
    }

    override fun load(callback: RepoCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val queue = LinkedBlockingDeque<Runnable>()
        val unit = TimeUnit.SECONDS
        // With zero core threads, at most one thread and a 15-second keep-alive, loads run one at
        // a time, and the thread ends after sitting idle.
        val executor = ThreadPoolExecutor(0, 1, 15L, unit, queue, threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoadTask(this, callback, executor, 2.toByte()))
    }

    /**
     * Packs the pivot as two float bit patterns, x in the high 32 bits. Scaling happens about that
     * point by translating to it and then back.
     */
    fun scaleAround(x: Float, y: Float, pivot: Long) {
        val scope = target as CanvasContext
        val mInverseMatrixDirty = scope.transform()

        val pivotXAsFloat = Float.fromBits((pivot shr 32).toInt());
        val pivotYAsFloat = Float.fromBits((pivot and 0xffffffffL).toInt());

        mInverseMatrixDirty.translate(pivotXAsFloat, pivotYAsFloat);

        // Scale.
        mInverseMatrixDirty.scale(x, y);

        // Revert translation for pivot point.
        mInverseMatrixDirty.translate(-pivotXAsFloat, -pivotYAsFloat);
    }

    /**
     * The center is packed like `scaleAround`'s pivot, and the rotation happens about that point.
     */
    fun rotateAround(angle: Float, center: Long) {
        val mInverseMatrixDirty = (target as CanvasContext).transform()

        val pivotXAsFloat = Float.fromBits((center shr 32).toInt()) ;
        val pivotYAsFloat = Float.fromBits((center and 0xffffffffL).toInt()) ;

        mInverseMatrixDirty.translate( pivotXAsFloat, pivotYAsFloat);

        // Rotate.
        mInverseMatrixDirty.rotate(angle);

        // Revert translation for pivot point.
        mInverseMatrixDirty.translate(-pivotXAsFloat, -pivotYAsFloat);
    }

    fun setRegion(region: IntBounds) {
        (target as Region).set(
            region.left,
            region.top,
            region.right,
            region.bottom
        )
    }

    // Pairs every incoming pointer with its previously seen state and remembers the pointers still down.
    fun applyUpdates(
        trailingEvents: InternalEvent,
        positionMapper: PositionMapper
    ): InternalEvent {
        val snapshotMap = this.target as LongObjectMap
        val diff = trailingEvents.pointers as ArrayList<*>

        val nextState = LongObjectMap(diff.size)
        val size = diff.size
        for (i in 0 until size) {
            val event = diff[i] as PointerEventData
            val key = event.id
            // A non-negative index means the id has a stored entry. An entry holding the DELETED
            // marker is treated as no entry.
            val snapshotIndex = LongSearch.find(snapshotMap.keys, snapshotMap.size, key)

            var state: Any? = null
            if (snapshotIndex >= 0) {
                state = snapshotMap.values[snapshotIndex]
                if (state === Markers.DELETED) {
                    state = null
                }
            }
            val delegate = state as PointerState?

            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored state gets its own current uptime and position as
            // "previous", with previous down set to false.
            if (delegate == null) {
                previousUptime = event.uptime
                previousPosition = event.position
                previousDown = false
            } else {
                previousUptime = delegate.uptime
                previousDown = delegate.down
                // Stored positions are screen positions, so they are mapped back to local
                // coordinates before being paired with the event's local position.
                previousPosition = positionMapper.toLocal(delegate.positionOnScreen)
            }

            nextState.put(
                event.id, PointerChange(
                    event.id, event.uptime, event.position, event.down, event.pressure,
                    previousUptime, previousPosition, previousDown,
                    event.type, event.history, event.scrollDelta, event.rawPosition, event.classification, event.tag
                )
            )

            // Only pointers that are down stay in the snapshot, so a pointer that is lifted and
            // then pressed again starts fresh.
            if (event.down) snapshotMap.put(key, PointerState(event.uptime, event.positionOnScreen, event.down))
            else snapshotMap.remove(key)
        }
        return InternalEvent(nextState, trailingEvents)
    }

    fun translateBy(offX: Float, offY: Float) {
        (target as CanvasContext).transform().translate(offX, offY);
    }

    fun addNode(node: TreeNode) {
        // Attachment is checked before the set is touched, for both add and remove.
        if (!node.isAttached()) NodeErrors.fail("DepthSortedSet.add called on an unattached node")
        val set = target as SortedNodeSet
        set.add(node)
    }

    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) NodeErrors.fail("DepthSortedSet.remove called on an unattached node")
        val set = target as SortedNodeSet
        return set.remove(node)
    }

    override suspend fun animateValue(
        scope: MotionScope,
        initialValue: Float,
        initialVelocity: Float,
        onFrame: Callback
    ): AnimationResult {
        // The decay spec comes from `target`. The animation state is built from a start of 0 and
        // the given velocity, passed to `animationState` along with 28.
        return CommonOps.animateDecay(
            scope,
            initialValue,
            ListOps.animationState(0.0f, initialVelocity, 28),
            this.target as DecaySpec,
            onFrame
        )
    }

    /**
     * Returns Nothing, so this returns only by throwing, for example through cancellation.
     */
    suspend fun collectValues(collector: ValueCollector): Nothing {
        (this.target as SharedSource).collect(collector)
    }


    override fun toString(): String {
        return when (kind.toInt()) {
            // A node-set holder prints its set, and every other kind uses the default Object form.
            8 -> (target as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    fun showKeyboard() {
        val view = target as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            // Falls back to the root's content view when nothing has focus.
            if (focused == null) {
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }
            // Posting only when the view has window focus defers the action to the view's message
            // queue.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewAction(focused, 10.toByte()))
            }
        }
    }

    companion object {


        // Reads the current items without registering the read with any snapshot observer.
        @JvmStatic
        fun composeItem(holder: TypedHolder, index: Int): ComposedItem {
            val factory = holder.target as ItemFactory
            val frame = FrameThreads.currentOrNull()
            val observer = frame?.readObserver()
            // Reads taken inside the non-observable section are not recorded, and the saved frame
            // state is restored in `finally` even if the read throws.
            val previous = FrameThreads.enterNonObservable(frame)
            val items = try {
                factory.provider.value as ItemsSnapshot
            } finally {
                FrameThreads.restoreNonObservable(frame, previous, observer)
            }
            // The cache gets the index, the key map and owner of the snapshot it read, and content
            // bound to that same snapshot.
            return factory.cache.obtain(index, items.keyMap, factory.owner, ItemContent(index, items))
        }
    }
}
