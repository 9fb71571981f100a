/*
 * Wraps a handler coroutine as both a scale converter that forwards to owner and a continuation
 * that, on completion, removes itself from owner.handlers under owner.lock before resuming the
 * wrapped continuation. Handler code suspends in awaitPhase, which parks its continuation in
 * pending along with the wanted phase. runDelayed starts a timer in owner.coroutineScope that
 * fails whatever is parked in pending with PointerTimeoutException, and runSafely turns that
 * failure into null.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException

class DensityScope
(
    val owner: Density,
    val continuation: CancellableContinuation<Any?>
)
: ScaleConverter, Continuation<Any?> {
    val delegate = owner
    var pending: CancellableContinuation<TouchEvent>? = null
    var phase = Phase.Main

    override val context: CoroutineContext
        get() = EmptyCoroutineContext


    val displayMetrics get() =
        Box.get(owner).displayMetrics

    /**
     * Half of the amount by which the minimum touch size exceeds the bounds, per axis,
     * packed with x in the high and y in the low 32 bits.
     */
    val centerOffset: Long get() {
        val touchSize = owner.toDpSize(displayMetrics.minimumTouchSize())
        val bounds = owner.boundsSize
        // Touch size halves are read as float bits and bound halves as plain integers. A touch
        // width of 48 over a bound of 40 gives (48 - 40) / 2 = 4, and a bound of 60 clamps to 0.
        val x = kotlin.math.max(0F, Float.fromBits((touchSize shr 32).toInt()) - (bounds shr 32).toInt()) / 2F
        val y = kotlin.math.max(0F, Float.fromBits((touchSize and 0xFFFFFFFFL).toInt()) - (bounds and 0xFFFFFFFFL).toInt()) / 2F
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    suspend fun <T> runSafely(timeMillis: Long, target: suspend DensityScope.() -> T): T? {
        try {
            return runDelayed(timeMillis, target)
        } catch (_: PointerTimeoutException) {
            // Only a timeout becomes null; other failures of target propagate.
            return null
        }
    }

    /**
     * Runs [target]; a pending [awaitPhase] fails with [PointerTimeoutException]
     * once [timeMillis] has passed.
     */
    suspend fun <T> runDelayed(timeMillis: Long, target: suspend DensityScope.() -> T): T {
        // A non-positive timeout fails an already parked awaitPhase at once, before target runs.
        if (timeMillis <= 0L)
            pending?.resumeWithException(PointerTimeoutException(timeMillis))
        val job = owner.coroutineScope.launch {
            delay(timeMillis)
            pending?.resumeWithException(PointerTimeoutException(timeMillis))
        }
        try {
            return target(this)
        } finally {
            // Stopping the timer keeps it from failing a later awaitPhase once target has returned
            // or thrown.
            job.cancel(TimeoutCancellation)
        }
    }

    suspend fun awaitPhase(phase: Phase): TouchEvent = suspendCancellableCoroutine {
        this.phase = phase
        pending = it
    }

    override fun resumeWith(result: Result<Any?>) {
        synchronized(owner.lock) {
            owner.handlers.remove(this)
        }
        continuation.resumeWith(result)
    }


    override fun getDensity(): Float = delegate.getDensity()
    override fun getFontScale(): Float = delegate.getFontScale()
    override fun toDp(px: Int): Float = delegate.toDp(px)
    // Computed here from density instead of forwarded; a density of 2 turns 10 px into 5 dp.
    override fun toDp(px: Float): Float = px / delegate.getDensity()
    override fun toDp(sp: Long): Float = delegate.toDp(sp)
    override fun toPx(dp: Float): Float = delegate.getDensity() * dp
    override fun toPx(sp: Long): Float = delegate.toPx(sp)
    override fun toSp(dp: Float): Long = delegate.toSp(dp)
    override fun pxToSp(px: Float): Long = delegate.pxToSp(px)
    override fun roundToPx(px: Float): Int = delegate.roundToPx(px)
    override fun toDpSize(sz: Long): Long = delegate.toDpSize(sz)
    override fun toSize(size: Long): Long = delegate.toSize(size)
}
