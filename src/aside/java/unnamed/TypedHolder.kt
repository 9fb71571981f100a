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
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.AbstractList
import java.util.Arrays
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock

class TypedHolder : OffsetProvider, DecayRunner, MetadataLoader, InstallDiagnostics, ValueSource {

    @JvmField
    val kind: Byte

    @JvmField
    var target: Any? = null

    constructor(o: Any?, kind: Byte) {
        this.kind = kind
        this.target = o
    }

    /**
     * The Boolean only selects this overload, and target stays null.
     */
    constructor(kind: Byte, nothing: Boolean) {
        this.kind = kind
    }

    // Builds one row of arc segments per pair of consecutive key times.
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        kind = 1
        val segmentCount = times.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(segmentCount)

        // lastArcMode carries over between segments, so mode 3 alternates relative to the most
        // recent 1 or 2. Unknown mode values reuse the previous segment's mode.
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
            // The caller's array is copied, so later writes to it do not reach the list.
            val copy = buffer.copyOf()
            list = GrowableLongList(copy.size)
            val start = list.count
            if (start < 0) {
                Failures.indexOutOfBounds("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + start
                var content = list.content
                if (content.size < required) {
                    // Capacity grows to the larger of what is needed and 1.5 times the current
                    // size. For example, capacity 4 with 5 needed grows to 6.
                    content = content.copyOf(Math.max(required, content.size * 3 / 2))
                    list.content = content
                }
                val end = list.count
                // Elements from start onward are moved up by copy.size to open a gap before the
                // new values are written.
                if (start != end) {
                    ArrayCopies.copyRange(content, content, copy.size + start, start, end)
                }
                ArrayCopies.copyRange(copy, content, start, 0, copy.size)
                list.count += copy.size
            }
        } else {
            list = GrowableLongList()
        }
        target = list
    }

    constructor(context: Context) {
        kind = 11
        // The application context is kept so the holder does not retain a shorter-lived context
        // such as an Activity.
        target = context.applicationContext
    }

    constructor(size: Int) {
        kind = 19
        target = IntTools.wrap(IntArray(size))
    }

    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            8 -> this.target = SortedNodeSet(NodeOrder.DEPTH)
            13 -> this.target = null
            17 -> {
                val instance = ManagedValuesStore()
                this.target = instance
                // A disposed store is never entered. Entering twice is reported before entered is
                // set again.
                if (!instance.disposed) {
                    if (instance.entered) {
                        CompositionErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }

                    instance.enter()
                    instance.entered = true
                }
            }
            21 -> this.target =
                if (Build.VERSION.SDK_INT >= 28) TaggedValue(25.toByte()) else TaggedValue(26.toByte())

            22 -> this.target = LongObjectMap()
            26 -> this.target = Region()
            else -> this.target = CommonOps.asyncHandler(Looper.getMainLooper())
        }
    }

    fun createDeferred(): ObservableValue {
        val manager = EmojiLoader.get()
        // When loadState reports 1 the result is fixed at true and no callback is registered.
        if (manager.loadState() == 1) {
            return ConstantState(true)
        }
        val loaded = RepoCallback.mutableState(false)
        val task = LoadCallback(loaded, this)
        (manager.lock as ReadWriteLock).writeLock().lock()
        // The state check and the registration happen under the write lock, so a state change
        // cannot fall between them.
        try {
            // In states 1 and 2 the callback is posted to the main handler with that state instead
            // of waiting in the list.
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
        return loaded
    }

    override fun onInstallResult(code: Int, o: Any?) {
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
            // Codes 6 to 8 are logged as errors with o as the Throwable. Other codes ignore o, and
            // unknown codes log an empty message.
            6, 7, 8 -> Log.e("ProfileInstaller", resultName, o as Throwable?)

            else -> Log.d("ProfileInstaller", resultName)
        }

        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    fun requireTarget() {
        target as TargetValue
    }

    // Writes the unit type as a byte (0 unspecified, 1 sp, 2 em) and then the value if specified.
    fun writePackedValue(pck: Long) {
        val b = TextUnitBits.rawType(pck)
        val unspecified = UnitTypes.equal(b, 0x0L)
        var i = 0
        if (!unspecified) {
            if (UnitTypes.equal(b, 0x00000001_00000000L)) i = 1
            else if (UnitTypes.equal(b, 0x00000002_00000000L)) i = 2
        }
        writeByte2(i.toByte())
        // The float follows the type byte whenever the raw type is nonzero, so a reader must read
        // it only in that case.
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
        if ((this.target as SubscriptionManager?) == null) {
            ManagerErrors.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val current = this.target as SubscriptionManager?

        // A manager watching a single channel is promoted once a second channel shows up.
        if (current is SingleChannelManager) {
            val active = current.channel
            // Promotion happens only when a different channel is already bound. A repeat call with
            // the same channel keeps the single-channel manager.
            if (active != null && active != channel) {
                val promoted = MultiChannelManager()
                val existing = current.channel
                if (existing == null) {
                    ManagerErrors.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val scopes = current.scopes
                val subscriptions = promoted.subscriptions
                // Without a scope set the manager holds exactly one scope, which must be non-null
                // here.
                if (scopes == null) {
                    val scope = current.scope
                    subscriptions.add(ChannelSubscription(scope!!, existing))
                } else {
                    // Walks the occupied slots of the set, eight control bytes per metadata word.
                    val elements = scopes.elements
                    val metadata = scopes.metadata
                    // The final metadata word is never read. With fewer than two words the scan is
                    // skipped and no subscriptions are copied from scopes.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skips a whole metadata word only when every control byte has its top
                            // bit set and bit 6 clear. Any byte below 128 marks an occupied slot,
                            // so such a word must be scanned byte by byte.
                            if ((((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L)) != -0x7f7f7f7f7f7f7f80L) {
                                // For every word before lastIndex this yields 8. For the word at
                                // lastIndex the inverted difference is -1, whose top bit gives 1,
                                // so only 7 bytes are read there.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        // Slot j of word i maps to element i * 8 + j. For example,
                                        // word 2, byte 3 reads elements[19].
                                        subscriptions.add(ChannelSubscription(elements[(i shl 3) + j], existing))
                                    }
                                    slot = slot shr 8
                                }
                                // A short count only happens on the word at lastIndex, so this
                                // ends the scan after that word.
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
                // The promoted manager is activated before the single-channel one is disposed and
                // before target is swapped. The holder therefore never points at a disposed
                // manager.
                promoted.activate()
                current.dispose()
                this.target = promoted
            }
        }

        val manager = this.target as SubscriptionManager
        val member = manager.observerFor(channel)

        val observer: StateFrame = StateFrames.current().takeNested(member)

        manager.beginWatch(channel)

        // The inner finally restores the previous frame before the outer finally disposes the
        // nested one, even when transform throws. endWatch is reached only when transform returns
        // normally.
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
        // Size packs width in the high 32 bits and height in the low 32 bits. For example, 100x50
        // with insets of 10 left and right and 5 top and bottom leaves 80x40.
        val width: Float = Float.fromBits((scope.size() shr 32).toInt()) - (left + right)
        val height: Float = Float.fromBits((scope.size() and 0xffffffffL).toInt()) - (top + bottom)
        val relWidth = width.toRawBits().toLong()
        val relHeight = (height.toRawBits().toLong() and 0xFFFFFFFFL)
        val bits = (relWidth shl 32) or (relHeight)
        // Written as !(x >= 0) so that NaN sizes fail as well as negative ones.
        if (!(Float.fromBits((bits shr 32).toInt()) >= 0.0f) || !(Float.fromBits(
                (bits and 0xffffffffL).toInt()
            ) >= 0.0f)
        ) {
            SizeErrors.fail("Width and height must be greater than or equal to zero")
        }
        scope.setSize(bits)

        // The origin moves to the top-left inset only after the reduced size is set.
        mInverseMatrixDirty.translate(left, top);
    }

    fun hideKeyboard() {
        // "input_method" is the input method service name, and nothing happens when target is
        // null.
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
        val contentBounds = ((target as ValueProducer).produce() as PackedOffset).packed
        val availableWidth = (contentBounds shr 32).toInt()
        val availableHeight = (contentBounds and 0xffffffffL).toInt()

        val finalX = IntTools.alignWithin(
            stick.left + availableWidth,
            (windowSize shr 32).toInt(),
            (focusBounds shr 32).toInt(),
            direction == LayoutDir.Ltr
        )

        // The vertical axis is always aligned as if left-to-right, whatever the layout direction.
        val finalY = IntTools.alignWithin(
            stick.top + availableHeight,
            (windowSize and 0xFFFFFFFFL).toInt(),
            (focusBounds and 0xFFFFFFFFL).toInt(),
            true
        )

        // The result packs x in the high 32 bits and y in the low 32 bits.
        return (finalY.toLong() and 0xffffffffL) or (finalX.toLong() shl 32)
    }

    override fun load(callback: RepoCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val queue = LinkedBlockingDeque<Runnable>()
        val unit = TimeUnit.SECONDS
        // A single worker at most, so load tasks run one at a time. With core threads allowed to
        // time out, the thread ends after 15 idle seconds.
        val executor = ThreadPoolExecutor(0, 1, 15L, unit, queue, threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoadTask(this, callback, executor, 2.toByte()))
    }

    fun scaleAround(x: Float, y: Float, pivot: Long) {
        val scope = target as CanvasContext
        val mInverseMatrixDirty = scope.transform()

        val pivotXAsFloat = Float.fromBits((pivot shr 32).toInt());
        val pivotYAsFloat = Float.fromBits((pivot and 0xffffffffL).toInt());

        // Translate, transform, translate back applies the transform about the pivot instead of
        // the origin. Reordering these steps moves the pivot.
        mInverseMatrixDirty.translate(pivotXAsFloat, pivotYAsFloat);

        // Scale.
        mInverseMatrixDirty.scale(x, y);

        // Revert translation for pivot point.
        mInverseMatrixDirty.translate(-pivotXAsFloat, -pivotYAsFloat);
    }

    fun rotateAround(angle: Float, center: Long) {
        val mInverseMatrixDirty = (target as CanvasContext).transform()

        val pivotXAsFloat = Float.fromBits((center shr 32).toInt()) ;
        val pivotYAsFloat = Float.fromBits((center and 0xffffffffL).toInt()) ;

        // Same pivot order as scaleAround: the rotation is about center only with the translations
        // on both sides.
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
            // Keys are searched as a sorted array, and a negative index means the id was never
            // stored.
            val snapshotIndex = LongSearch.find(snapshotMap.keys, snapshotMap.size, key)

            var state: Any? = null
            if (snapshotIndex >= 0) {
                state = snapshotMap.values[snapshotIndex]
                // A slot holding the deleted marker counts as no previous state.
                if (state === Markers.DELETED) {
                    state = null
                }
            }
            val delegate = state as PointerState?

            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer seen for the first time reports itself as its own previous state, with
            // previousDown false. Its first down event therefore reads as a press.
            if (delegate == null) {
                previousUptime = event.uptime
                previousPosition = event.position
                previousDown = false
            } else {
                previousUptime = delegate.uptime
                previousDown = delegate.down
                // The stored screen position is mapped to local coordinates at the time of this
                // update.
                previousPosition = positionMapper.toLocal(delegate.positionOnScreen)
            }

            nextState.put(
                event.id, PointerChange(
                    event.id, event.uptime, event.position, event.down, event.pressure,
                    previousUptime, previousPosition, previousDown,
                    event.type, event.history, event.scrollDelta, event.rawPosition, event.classification, event.tag
                )
            )

            // Only pointers that are still down are remembered. A lifted id is removed, so its
            // reuse later starts fresh.
            if (event.down) snapshotMap.put(key, PointerState(event.uptime, event.positionOnScreen, event.down))
            else snapshotMap.remove(key)
        }
        return InternalEvent(nextState, trailingEvents)
    }

    fun translateBy(offX: Float, offY: Float) {
        (target as CanvasContext).transform().translate(offX, offY);
    }

    fun addNode(node: TreeNode) {
        // Nodes must be attached before they are added or removed.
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
        return CommonOps.animateDecay(
            scope,
            initialValue,
            ListOps.animationState(0.0f, initialVelocity, 28),
            this.target as DecaySpec,
            onFrame
        )
    }

    suspend fun collectValues(collector: ValueCollector): Nothing {
        (this.target as SharedSource).collect(collector)
    }

    // Picks up to `count` items: with a model by score minus similarity to recent picks,
    // otherwise by score alone; both add Gumbel noise so equal scores are drawn at random.
    fun selectItems(
        items: List<RankedItem>,
        count: Int,
        model: TextModel?,
        random: RandomSource,
        scale: Standardizer,
        alreadyChosen: List<RankedItem>
    ): List<RankedItem> {
        val config = target as RankingConfig
        var temperature = config.temperature

        if (count > 0) {
            if (model != null) {
                val candidateCount = items.size
                // At most the first 150 candidates are considered.
                val poolSlice = CollectionOps.take(items, if (150 <= candidateCount) 150 else candidateCount)
                val currentCandidates = ArrayList(poolSlice)
                val selected = ArrayList<RankedItem>()

                // Temperature is floored so the division below never divides by zero or flips
                // sign.
                if (temperature < 0.001f) temperature = 0.001f

                val diversity = config.diversity
                val v = 1f - diversity

                // The weight grows as diversity nears 1, with the divisor floored at 0.1.
                // Diversity 0.5 gives 6.0, and diversity 0.95 gives 5.7 / 0.1 = 57.
                val baseWeight = 6.0f * diversity / (if (v < 0.1f) 0.1f else v)

                while (selected.size < count && !currentCandidates.isEmpty()) {
                    // Similarity is measured only against the last 12 items of alreadyChosen plus
                    // this call's own picks.
                    val combinedSelection = CollectionOps.takeLast(12, CollectionOps.plus(alreadyChosen, selected))

                    val size = currentCandidates.size
                    var highestScore = Float.NEGATIVE_INFINITY
                    var bestIdx = 0

                    for (i in 0 until size) {
                        val candidate = currentCandidates[i]
                        val iterator = combinedSelection.iterator()

                        var penalty = 0.0f
                        val maxSimilarity: Float?
                        if (!iterator.hasNext()) {
                            maxSimilarity = null
                        } else {
                            val first = iterator.next()
                            val currEmb = getEmbedding(model, candidate)
                            val otherEmb = getEmbedding(model, first)

                            var similarity = if (!currEmb.isEmpty() && !otherEmb.isEmpty()) currEmb.cosine(otherEmb) else 0.0f

                            while (iterator.hasNext()) {
                                val selectedItem = iterator.next()
                                val ownEmb = getEmbedding(model, candidate)
                                val selectedEmb = getEmbedding(model, selectedItem)
                                similarity = Math.max(
                                    similarity,
                                    if (!ownEmb.isEmpty() && !selectedEmb.isEmpty()) ownEmb.cosine(selectedEmb) else 0.0f
                                )
                            }
                            maxSimilarity = similarity
                        }
                        // With no prior picks the penalty is zero, so the first pick depends on
                        // score and noise alone.
                        if (maxSimilarity != null) penalty = maxSimilarity

                        val scaledValue = (scale.standardize(candidate.score) - penalty * baseWeight) / temperature
                        // Gumbel noise is -ln(-ln u). Clamping u to [1e-6, 0.999999] keeps both
                        // logs finite, bounding the noise to about -2.63 and 13.8. Taking the
                        // highest noisy score samples in proportion to exp(scaledValue).
                        val gumbel = -Math.log(
                            (-Math.log(MathOps.clampFloat(random.nextFloat(), 1e-06f, 0.999999f).toDouble()).toFloat()).toDouble()
                        ).toFloat()
                        val finalScore = scaledValue + gumbel

                        if (finalScore > highestScore) {
                            highestScore = finalScore
                            bestIdx = i
                        }
                    }

                    // Removing the winner means each candidate can be picked at most once per
                    // call.
                    val chosen = currentCandidates.removeAt(bestIdx)
                    selected.add(chosen)
                }

                return selected
            }
            if (count > 0 && !items.isEmpty()) {
                // When count covers every item the input list itself is returned, in its original
                // order and without noise.
                if (count >= items.size) {
                    return items
                }

                if (temperature < 0.001f) temperature = 0.001f

                val scores = ArrayList<Float>(ListOps.sizeOrDefault(items, 10))
                for (item in items) {
                    scores.add(item.score)
                }
                // This branch standardizes against the items' own scores and does not use the
                // scale argument.
                val localScale = Standardizer(scores)

                val indices = ListOps.indices(items)
                val noisy = ArrayList<ValuePair>(ListOps.sizeOrDefault(indices, 10))
                val iterator = indices.iterator() as IndexIterator
                while (iterator.hasMore) {
                    val index = iterator.nextInt()
                    val item = items[index]
                    val adjusted = localScale.standardize(scores[index]) / temperature
                    val gumbel = -Math.log(
                        (-Math.log(MathOps.clampFloat(random.nextFloat(), 1e-06f, 0.999999f).toDouble()).toFloat()).toDouble()
                    ).toFloat()
                    noisy.add(ValuePair(item, gumbel + adjusted))
                }

                val top = CollectionOps.take(CollectionOps.sortedWith(noisy, ItemComparator(19.toByte())), count)
                val picked = ArrayList<RankedItem>(ListOps.sizeOrDefault(top, 10))
                for (pair in top) {
                    picked.add(pair.first as RankedItem)
                }
                return picked
            }
        }

        // Reached when count is not positive or items is empty.
        return ItemLists.EMPTY
    }

    override fun toString(): String {
        return when (kind.toInt()) {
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
            // Falls back to the window's content view when nothing has focus.
            if (focused == null) {
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }
            // The action is posted only for a view whose window has focus.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewAction(focused, 10.toByte()))
            }
        }
    }

    companion object {

        // Trains a small text classifier on the feedback texts against a seeded random sample
        // of candidate texts; needs at least three feedback entries.
        @JvmStatic
        fun createTextModel(
            historicalItems: AbstractList<Candidate>,
            prevRejected: List<FeedbackEntry>,
            candidateItems: List<String>?
        ): TextModel? {
            // Fewer than three feedback entries yield no model. candidateItems must be non-null
            // here, and an empty list falls back to the historical texts.
            if (prevRejected.size >= 3) {
                var negatives = candidateItems
                if (negatives!!.isEmpty()) {
                    val texts = ArrayList<String>(ListOps.sizeOrDefault(historicalItems, 10))
                    negatives = texts
                    for (item in historicalItems) {
                        texts.add(item.text())
                    }
                }

                // Summing hash codes makes the seed independent of feedback order. The same
                // feedback texts always shuffle the candidates the same way.
                var hash = 0L
                for (rejection in prevRejected) {
                    hash += rejection.text.hashCode().toLong()
                }
                val low = hash.toInt()
                val high = (hash shr 32).toInt()
                val inverted = low.inv()

                val logic = XorShiftRandom()
                logic.x = low
                logic.y = high
                logic.z = 0
                logic.w = 0
                logic.v = inverted
                logic.addend = (low shl 10) xor (high ushr 4)
                if ((high or low or inverted) == 0) {
                    Failures.invalidArgument("Initial state must have at least one non-zero element.")
                    return null
                }
                // The first 64 outputs are discarded before shuffling.
                for (i in 0 until 64) {
                    logic.next()
                }

                val list = CollectionOps.toMutableList(negatives) as ArrayList<String>
                // Fisher–Yates shuffle. set returns the old value at i, which is then stored at j,
                // swapping the two.
                for (i in list.size - 1 downTo 1) {
                    val j = logic.nextBelow(i + 1)
                    list[j] = list.set(i, list[j])
                }
                // Ten sampled negatives are kept per feedback entry. For example, 3 entries use at
                // most 30 candidate texts.
                val rejectionSample = CollectionOps.take(list, prevRejected.size * 10)

                val rejectedTexts = ArrayList<String>(ListOps.sizeOrDefault(prevRejected, 10))
                for (rejection in prevRejected) {
                    rejectedTexts.add(rejection.text)
                }
                val combinedTexts = CollectionOps.plus(rejectedTexts, rejectionSample)

                val tokenizer = Vectorizer(7)
                val historicalTexts = ArrayList<String>(ListOps.sizeOrDefault(historicalItems, 10))
                for (item in historicalItems) {
                    historicalTexts.add(item.text())
                }
                tokenizer.fit(CollectionOps.plus(combinedTexts, historicalTexts))
                val vocabulary = tokenizer.vocabulary
                // An empty vocabulary yields no model.
                if (vocabulary.size != 0) {
                    val embeddings = ArrayList<SparseVector>(ListOps.sizeOrDefault(combinedTexts, 10))
                    for (text in combinedTexts) {
                        embeddings.add(tokenizer.encode(text))
                    }

                    val size = combinedTexts.size
                    val labels = FloatArray(size)
                    for (i in 0 until size) {
                        // combinedTexts starts with the feedback texts in the same order. Those
                        // rows take their entry's label, and the sampled rows are labelled 0.
                        labels[i] = if (i < prevRejected.size) prevRejected[i].label else 0f
                    }

                    val ranker = LogisticModel(vocabulary.size)
                    ranker.train(embeddings, labels)
                    return TextModel(tokenizer, ranker)
                }
            }
            return null
        }

        // Scores and orders the candidates: relevance picks per tag group (Thompson sampling over
        // group statistics), one bridge item outside the focus tags, and a few shuffled exploration
        // picks interleaved after every third relevance item. Bit 0x40 of the mask defaults the texts.
        @JvmStatic
        fun rankItems(
            holder: TypedHolder,
            candidates: List<Candidate>,
            feedback: List<FeedbackEntry>,
            excludedIds: Set<String>,
            focusTags: Set<String>,
            limit: Int,
            candidateTexts: ArrayList<String>?,
            usageCounts: Map<String, Int>,
            feedbackCount: Int,
            armStats: Map<String, ValuePair>,
            textModel: TextModel?,
            defaultsMask: Int
        ): List<RankedItem>? {
            val random = RandomSource.DEFAULT
            val empty = ItemLists.EMPTY
            // Bit 0x40 of defaultsMask replaces candidateTexts with the empty list, so the model
            // samples negatives from the pool texts.
            val texts: List<String>? = if ((defaultsMask and 0x40) != 0) empty else candidateTexts
            val config = holder.target as RankingConfig
            val baseWeight = config.baseWeight

            val feedbackIds = ArrayList<String>()
            for (entry in feedback) {
                val id = entry.itemId
                if (id != null) {
                    feedbackIds.add(id)
                }
            }
            val feedbackIdSet = CollectionOps.toSet(feedbackIds)

            // Exclude candidates that were dismissed or already have feedback
            val pool = ArrayList<Candidate>()
            for (candidate in candidates) {
                if (!excludedIds.contains(candidate.id) && !feedbackIdSet.contains(candidate.id)) {
                    pool.add(candidate)
                }
            }
            // An empty pool returns before the limit is checked, so even a negative limit yields
            // an empty list here.
            if (pool.isEmpty()) {
                return empty
            }

            // Without a supplied model one is trained from the pool. It may still be null, and
            // then all model-based terms drop out.
            val activeModel = textModel ?: createTextModel(pool, feedback, texts)

            val today = LocalDate.now()
            val hasModel = activeModel != null

            val embeddings = ArrayList<SparseVector?>(ListOps.sizeOrDefault(pool, 10))
            for (candidate in pool) {
                embeddings.add(if (activeModel != null) activeModel.tokenizer.encode(candidate.text()) else null)
            }

            val poolIndices = ListOps.indices(pool)
            val predictions = ArrayList<Float>(ListOps.sizeOrDefault(poolIndices, 10))
            val predictionIterator = poolIndices.iterator() as IndexIterator
            while (predictionIterator.hasMore) {
                val embedding = embeddings[predictionIterator.nextInt()]
                predictions.add(if (activeModel != null && embedding != null) activeModel.classifier.predict(embedding) else 0.0f)
            }

            // Convert probabilities to log-odds
            val logits = ArrayList<Float>(ListOps.sizeOrDefault(predictions, 10))
            for (prediction in predictions) {
                // Clamping keeps the log-odds finite, within about ±13.8. A prediction of 0.5
                // gives 0.
                val p = MathOps.clampFloat(prediction, 1e-06f, 0.999999f)
                logits.add(Math.log((p / (1.0f - p)).toDouble()).toFloat())
            }

            val focusIndices = ArrayList<Int>()
            val focusIterator = ListOps.indices(pool).iterator() as IndexIterator
            while (focusIterator.hasMore) {
                val index = focusIterator.next()
                if (!focusTags.isEmpty()) {
                    var matches = false
                    for (tag in pool[index].tags) {
                        if (focusTags.contains(tag)) {
                            matches = true
                            break
                        }
                    }
                    if (!matches) {
                        continue
                    }
                }
                focusIndices.add(index)
            }

            val focusLogits = ArrayList<Float>(ListOps.sizeOrDefault(focusIndices, 10))
            for (index in focusIndices) {
                focusLogits.add(logits[index])
            }
            // Logits are standardized against the focus subset when it has members, so focus items
            // are ranked among themselves.
            val ranker = Standardizer(if (focusLogits.isEmpty()) logits else focusLogits)

            val ranks = FloatArray(pool.size)
            for (i in 0 until pool.size) {
                // This is a logistic of 1.7 times the standardized logit. A z of 0 gives 0.5 and a
                // z of 1 gives about 0.85.
                ranks[i] = 1.0f / (Math.exp((ranker.standardize(logits[i]) * -1.7f).toDouble()).toFloat() + 1.0f)
            }

            val relevanceReason = PickReason.RELEVANCE
            val scored = ArrayList<RankedItem>(ListOps.sizeOrDefault(pool, 10))
            var index = 0
            for (candidate in pool) {
                val next = index + 1
                if (index < 0) {
                    ListOps.indexOverflow()
                    throw NullPointerException()
                }
                val embedding = embeddings[index]

                // Blend the model's prediction with a 0.3 prior, trusting it more with more feedback
                val personScore = if (activeModel != null && embedding != null) {
                    val prediction = predictions[index]
                    val count = feedbackCount.toFloat()
                    // The model's weight grows with feedback. With 25 entries w is 0.5, giving
                    // 0.15 + 0.5 * prediction.
                    val w = count / (count + 25.0f)
                    MathOps.clampFloat((1.0f - w) * 0.3f + prediction * w, 0.0f, 1.0f)
                } else {
                    0.0f
                }

                val typicalScore = CandidateScoring.baseScore(candidate)

                var timeDecay = 0.0f
                try {
                    val rawDiff = ChronoUnit.DAYS.between(LocalDate.parse(candidate.date), today).toFloat()
                    // Dates in the future get the full 1.0. Otherwise the boost decays with a
                    // 7-day scale: 7 days old gives about 0.37.
                    timeDecay = if (rawDiff < 0.0f) 1.0f else Math.exp((-rawDiff / 7.0f).toDouble()).toFloat()
                } catch (e: Exception) {
                    // Items without a parsable date get no recency boost.
                }

                val uses = usageCounts[candidate.id]
                val usageWeight = if (uses != null && uses > 0) {
                    // Usage is log-scaled to [0, 1]. 9 uses give 0.5 and 100 or more give 1.
                    MathOps.clampDouble(Math.log(uses + 1.0) / Math.log(101.0), 0.0, 1.0).toFloat()
                } else 0.0f

                val novelty = ranks[index]
                // Recency is added outside the model term. With a model, the novelty factor scales
                // both usage and base score.
                val score = 0.25f * timeDecay + if (hasModel) {
                    (usageWeight * 0.25f + (baseWeight * typicalScore + 1.0f)) * novelty
                } else {
                    usageWeight * 0.25f + baseWeight * typicalScore
                }

                scored.add(
                    RankedItem(
                        candidate = candidate,
                        score = score,
                        relevance = personScore,
                        reason = relevanceReason,
                        embedding = embedding,
                        boosted = hasModel && typicalScore > 0.0f && typicalScore * baseWeight * novelty > 0.25f * timeDecay
                    )
                )
                index = next
            }

            val sorted = CollectionOps.sortedWith(scored, ItemComparator(18.toByte()))

            val focused: List<RankedItem>
            // With no focus tags every item counts as focused. No tag can match the empty set, so
            // outside also holds every item, but no bridge slot exists.
            if (focusTags.isEmpty()) {
                focused = sorted
            } else {
                val matching = ArrayList<RankedItem>()
                for (item in sorted) {
                    for (tag in item.candidate.tags) {
                        if (focusTags.contains(tag)) {
                            matching.add(item)
                            break
                        }
                    }
                }
                focused = matching
            }

            val outside = ArrayList<RankedItem>()
            outer@ for (item in sorted) {
                for (tag in item.candidate.tags) {
                    if (focusTags.contains(tag)) {
                        continue@outer
                    }
                }
                outside.add(item)
            }

            val picked = LinkedHashMap<String, RankedItem>()
            val explorationSlots = if (!hasModel) {
                0
            } else {
                // With a model at most limit - 1 exploration slots are allowed. For example, limit
                // 10 and ratio 0.2 give 2 exploration slots, 1 bridge and 7 relevance slots.
                MathOps.clampInt((limit * config.explorationRatio).toInt(), 0, limit - 1)
            }
            val bridgeSlots = if (!focusTags.isEmpty()) 1 else 0
            val relevanceSlots = limit - explorationSlots - bridgeSlots
            val bridgeReason = PickReason.BRIDGE
            if (bridgeSlots > 0) {
                // The bridge is the first item of the sorted order that carries none of the focus
                // tags.
                val bridge = CollectionOps.firstOrNull(outside)
                if (bridge != null) {
                    picked[bridge.candidate.id] = bridge.copy(reason = bridgeReason)
                }
            }

            // The bridge item is kept out of the relevance pool so it cannot be picked twice.
            val open = ArrayList<RankedItem>()
            for (item in focused) {
                if (!picked.containsKey(item.candidate.id)) {
                    open.add(item)
                }
            }

            val focusScores = ArrayList<Float>(ListOps.sizeOrDefault(focused, 10))
            for (item in focused) {
                focusScores.add(item.score)
            }
            val scoreScale = Standardizer(focusScores)

            val relevant: List<RankedItem>
            if (relevanceSlots > 0 && !open.isEmpty()) {
                // Group by the first matching focus tag, or by the first tag
                val groups = LinkedHashMap<String, MutableList<RankedItem>>()
                for (item in open) {
                    val tags = item.candidate.tags
                    var group: String?
                    if (!focusTags.isEmpty()) {
                        group = null
                        for (tag in tags) {
                            if (focusTags.contains(tag)) {
                                group = tag
                                break
                            }
                        }
                    } else {
                        group = CollectionOps.firstOrNull(tags)
                    }
                    // Items with no focus tag fall back to their first tag, or to the empty key
                    // when they have no tags.
                    if (group == null) {
                        group = CollectionOps.firstOrNull(item.candidate.tags)
                        if (group == null) {
                            group = ""
                        }
                    }
                    var members = groups[group]
                    if (members == null) {
                        members = ArrayList()
                        groups[group] = members
                    }
                    members.add(item)
                }

                // Per-group sampling needs at least two groups and some arm statistics. Otherwise
                // one diversity-aware pass fills all relevance slots.
                if (groups.size >= 2 && !armStats.isEmpty()) {
                    val remaining = LinkedHashMap<String, MutableList<RankedItem>>(MapSizing.mapCapacity(groups.size))
                    for ((key, value) in groups) {
                        remaining[key] = CollectionOps.mutableCopy(value)
                    }
                    val chosen = ArrayList<RankedItem>()
                    relevant = chosen
                    var attempts = 0
                    while (chosen.size < relevanceSlots) {
                        val nextAttempt = attempts + 1
                        if (attempts >= relevanceSlots * 8) {
                            break
                        }

                        val nonEmpty = ArrayList<Map.Entry<String, MutableList<RankedItem>>>()
                        for (entry in remaining.entries) {
                            if (!entry.value.isEmpty()) {
                                nonEmpty.add(entry)
                            }
                        }

                        val stats = ArrayList<ArmStats>(ListOps.sizeOrDefault(nonEmpty, 10))
                        for (entry in nonEmpty) {
                            val key = entry.key
                            val pair = armStats[key] ?: ValuePair(0.0f, 0.0f)
                            val successes = (pair.first as Number).toFloat()
                            val failures = (pair.second as Number).toFloat()
                            stats.add(ArmStats(key, successes, failures))
                        }

                        // Thompson sampling: draw from each group's Beta distribution, keep the best
                        var bestGroup: String?
                        if (stats.isEmpty()) {
                            bestGroup = null
                        } else {
                            var bestDraw = Float.NEGATIVE_INFINITY
                            bestGroup = null
                            for (entry in stats) {
                                var arm = entry
                                val successes = arm.successes
                                val failures = arm.failures
                                val total = successes + failures
                                // Total evidence is capped at 30 while keeping the ratio. For
                                // example, 45 successes and 15 failures shrink to 22.5 and 7.5.
                                if (!(total <= 30.0f)) {
                                    // Cap the evidence so old statistics don't dominate
                                    val shrink = 30.0f / total
                                    arm = ArmStats(arm.key, successes * shrink, failures * shrink)
                                }
                                // X / (X + Y) with X ~ Gamma(alpha) and Y ~ Gamma(beta) is a draw
                                // from Beta(alpha, beta). The added 1 gives groups with no
                                // statistics a uniform prior.
                                val alpha = arm.successes + 1.0f
                                val beta = arm.failures + 1.0f
                                val successDraw = CommonOps.sampleGamma(alpha, random)
                                val drawSum = CommonOps.sampleGamma(beta, random) + successDraw
                                // A zero sum would divide by zero, so the draw falls back to 0.5.
                                val draw = if (drawSum <= 0.0f) 0.5f else successDraw / drawSum
                                if (draw > bestDraw) {
                                    bestGroup = arm.key
                                    bestDraw = draw
                                }
                            }
                        }
                        if (bestGroup == null) {
                            break
                        }
                        // A group missing from remaining ends sampling, and the shortfall is
                        // filled below.
                        val members = remaining[bestGroup] ?: break
                        val pick = CollectionOps.firstOrNull(
                            holder.selectItems(members, 1, activeModel, random, scoreScale, relevant)
                        ) ?: break
                        members.remove(pick)
                        chosen.add(pick)
                        attempts = nextAttempt
                    }

                    // Any slots left after sampling are filled from open items not yet chosen,
                    // still with the diversity penalty.
                    if (chosen.size < relevanceSlots) {
                        val chosenIds = ArrayList<String>(ListOps.sizeOrDefault(relevant, 10))
                        for (item in chosen) {
                            chosenIds.add(item.candidate.id)
                        }
                        val chosenSet = CollectionOps.toSet(chosenIds)
                        val rest = ArrayList<RankedItem>()
                        for (item in open) {
                            if (!chosenSet.contains(item.candidate.id)) {
                                rest.add(item)
                            }
                        }
                        MutableOps.addAll(
                            chosen,
                            holder.selectItems(rest, relevanceSlots - chosen.size, activeModel, random, scoreScale, relevant)
                        )
                    }
                } else {
                    relevant = holder.selectItems(open, relevanceSlots, activeModel, random, scoreScale, empty)
                }
            } else {
                relevant = empty
            }

            for (item in relevant) {
                picked[item.candidate.id] = item
            }

            val byScore = CollectionOps.sortedWith(focused, ItemComparator(17.toByte()))
            var rest: Seq = SequenceView(byScore, 0.toByte())
            // A negative relevanceSlots skips all selection and ends in the failure below,
            // returning null.
            if (relevanceSlots >= 0) {
                if (relevanceSlots != 0) {
                    rest = if (rest is DropTakeSeq) {
                        // The exploration pool starts below the first relevanceSlots items by this
                        // ordering, so exploration favours items outside the top.
                        rest.drop(relevanceSlots)
                    } else {
                        DroppingSeq(rest, relevanceSlots, 0.toByte())
                    }
                }

                // Exploration: shuffle a few not yet picked items from below the relevance cut
                val notPicked = MapPredicate(picked, 5.toByte())
                // Three times as many candidates as exploration slots are gathered, and a random
                // subset of them is kept.
                val explorationPool = SeqOps.take(DerivedSequence(rest, notPicked, 0.toByte()), explorationSlots * 3)
                val shuffled = ShuffledSeq(explorationPool, random, null)
                val explorationIterator = SeqOps.take(SequenceView(shuffled, 1.toByte()), explorationSlots).iterator()
                val explorationReason = PickReason.EXPLORATION
                while (explorationIterator.hasNext()) {
                    val item = explorationIterator.next() as RankedItem
                    picked[item.candidate.id] = item.copy(reason = explorationReason)
                }

                // Remaining room is filled from focused in its ranked order. putIfAbsent leaves
                // earlier picks and their reasons intact.
                for (item in focused) {
                    if (picked.size >= limit) {
                        break
                    }
                    picked.putIfAbsent(item.candidate.id, item)
                }

                // picked keeps insertion order: bridge, relevance picks, exploration, then fill.
                // Re-putting an existing id replaces the value but keeps its position.
                val selection = CollectionOps.take(picked.values, limit)

                val relevanceItems = ArrayList<RankedItem>()
                for (item in selection) {
                    if (item.reason == relevanceReason) {
                        relevanceItems.add(item)
                    }
                }
                var result: List<RankedItem> = CollectionOps.sortedWith(relevanceItems, ItemComparator(15.toByte()))

                val bridges = ArrayList<RankedItem>()
                for (item in selection) {
                    if (item.reason == bridgeReason) {
                        bridges.add(item)
                    }
                }
                val explorations = ArrayList<RankedItem>()
                for (item in selection) {
                    if (item.reason == explorationReason) {
                        explorations.add(item)
                    }
                }
                val extras = ItemDeque(
                    CollectionOps.plus(bridges, CollectionOps.sortedWith(explorations, ItemComparator(16.toByte())))
                )
                if (!extras.isEmpty()) {
                    val merged = ArrayList<RankedItem>(selection.size)
                    var position = 0
                    for (item in result) {
                        val next = position + 1
                        if (position < 0) {
                            ListOps.indexOverflow()
                            throw NullPointerException()
                        }
                        merged.add(item)
                        // After every third relevance item, slot in one bridge or exploration item
                        if (next >= 3) {
                            // The zero-based position is 2, 5, 8 and so on, so an extra follows
                            // the 3rd, 6th, 9th relevance item.
                            if ((position - 2) % 3 == 0) {
                                val extra = (if (extras.isEmpty()) null else extras.removeFirst()) as RankedItem?
                                if (extra != null) {
                                    merged.add(extra)
                                }
                            }
                        }
                        position = next
                    }
                    // Extras left over once the relevance items run out go at the end, bridge
                    // first.
                    MutableOps.addAll(merged, extras)
                    result = merged
                }

                // Explain each pick by the terms it shares with the most similar liked feedback text
                if (activeModel != null) {
                    val tokenizer = activeModel.tokenizer
                    val feedbackSeq = SequenceView(feedback, 0.toByte())
                    val filtered = DerivedSequence(feedbackSeq, PlainFunction(12.toByte()), 0.toByte())
                    val encoded = DerivedSequence(filtered, BoundFunction(tokenizer, 18.toByte()), 1.toByte())
                    val liked = SeqOps.toList(DerivedSequence(encoded, PlainFunction(13.toByte()), 0.toByte()))
                    if (!liked.isEmpty()) {
                        val explained = ArrayList<RankedItem>(ListOps.sizeOrDefault(result, 10))
                        for (entry in result) {
                            var item = entry
                            val vector = item.embedding
                            if (vector != null) {
                                val explanation: Explanation?
                                if (!vector.isEmpty() && !liked.isEmpty()) {
                                    var bestSimilarity = 0.0f
                                    var closest: SparseVector? = null
                                    for (other in liked) {
                                        val likedVector = other as SparseVector
                                        val similarity = vector.cosine(likedVector)
                                        if (similarity > bestSimilarity) {
                                            closest = likedVector
                                            bestSimilarity = similarity
                                        }
                                    }
                                    // Only matches with cosine similarity of at least 0.06 produce
                                    // an explanation.
                                    if (closest != null && !(bestSimilarity < 0.06f)) {
                                        // Merge the sorted term indices of both vectors
                                        val overlaps = ArrayList<ValuePair>()
                                        var i = 0
                                        var j = 0
                                        while (true) {
                                            val ownIndices = vector.indices
                                            if (i >= ownIndices.size) {
                                                break
                                            }
                                            val otherIndices = closest.indices
                                            if (j >= otherIndices.size) {
                                                break
                                            }
                                            val own = ownIndices[i]
                                            val theirs = otherIndices[j]
                                            if (own == theirs) {
                                                overlaps.add(ValuePair(own, vector.values[i] * closest.values[j]))
                                                i++
                                            } else if (own < theirs) {
                                                i++
                                                continue
                                            }
                                            j++
                                        }
                                        if (overlaps.size > 1) {
                                            SortOps.sortWith(overlaps, ItemComparator(12.toByte()))
                                        }
                                        val terms = ArrayList<String>()
                                        // At most 20 shared terms are kept. Indices outside the
                                        // tokenizer's term list are dropped.
                                        for (pair in CollectionOps.take(overlaps, 20)) {
                                            val termIndex = (pair.first as Number).toInt()
                                            val allTerms = tokenizer.terms
                                            val term = if (termIndex >= 0 && termIndex < allTerms.size) {
                                                allTerms[termIndex]
                                            } else {
                                                null
                                            }
                                            if (term != null) {
                                                terms.add(term)
                                            }
                                        }
                                        explanation = Explanation(terms, bestSimilarity)
                                    } else {
                                        explanation = null
                                    }
                                } else {
                                    explanation = null
                                }
                                if (explanation != null) {
                                    item = item.copy(terms = explanation.terms)
                                }
                            }
                            explained.add(item)
                        }
                        result = explained
                    }
                }
                return result
            }
            Failures.illegalArgument(Texts.surround(relevanceSlots, "Requested element count ", " is less than zero."))
            return null
        }

        // Reads the current items without registering the read with any snapshot observer.
        @JvmStatic
        fun composeItem(holder: TypedHolder, index: Int): ComposedItem {
            val factory = holder.target as ItemFactory
            val frame = FrameThreads.currentOrNull()
            val observer = frame?.readObserver()
            // The items are read while observation is suspended, and the finally restores the
            // previous observer even if the read throws.
            val previous = FrameThreads.enterNonObservable(frame)
            val items = try {
                factory.provider.value as ItemsSnapshot
            } finally {
                FrameThreads.restoreNonObservable(frame, previous, observer)
            }
            return factory.cache.obtain(index, items.keyMap, factory.owner, ItemContent(index, items))
        }

        @JvmStatic
        fun getEmbedding(sj: TextModel, tp: RankedItem): SparseVector {
            // A precomputed embedding is reused. Otherwise the text is encoded on each call.
            val f = tp.embedding
            if (f == null) {
                return sj.tokenizer.encode(tp.candidate.text())
            }
            return f
        }
    }
}
