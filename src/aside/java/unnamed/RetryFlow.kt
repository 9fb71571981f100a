/*
 * Implements several flow operators in one `collect`, chosen by `kind`. Kind 0 collects upstream
 * through `FlowCatching.catchFailure`, which gives back the failure, or null on normal completion.
 * It then asks the RetryDecider whether to go again, using an attempt count that starts at 0, and
 * rethrows the failure if not. Its locals live in a RetryContinuation frame, so a suspension in
 * either call resumes at label 1 or 2. The other kinds wrap the collector, in a HolderCollector
 * with a new ValueHolder or a ForwardingCollector with mode 1 or 3, and collect upstream into it.
 */
package unnamed

/**
 * Several flow operators merged into one class; [kind] 0 re-collects [upstream]
 * for as long as the [RetryDecider] in [argument] allows it after a failure.
 */
class RetryFlow(
    @JvmField val upstream: DataFlow,
    @JvmField val argument: Any?,
    @JvmField val kind: Byte
) : DataFlow {
    override fun collect(collector: DataCollector?, continuation: CoroutineContinuation?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                // A RetryContinuation whose label has the sign bit set is a resumption of this
                // call: the bit is cleared and the frame reused. Otherwise a new frame wraps the
                // caller's continuation.
                val frame = if (continuation is RetryContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    RetryContinuation(this, continuation)
                }
                var outcome = frame.result
                var flow = this
                var target = collector
                var attempt: Long
                var collectFirst = true
                // Label 0 is a fresh start with attempt 0. Label 1 resumes after a collection, so
                // the loop skips straight to checking the outcome. Label 2 resumes after the
                // decider and applies its answer.
                when (frame.label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(outcome)
                        attempt = 0L
                    }
                    1 -> {
                        attempt = frame.attempt
                        target = frame.collector
                        flow = frame.flow
                        CoroutineUtils.throwOnFailure(outcome)
                        collectFirst = false
                    }
                    2 -> {
                        val previousAttempt = frame.attempt
                        val error = frame.error
                        target = frame.collector
                        flow = frame.flow
                        CoroutineUtils.throwOnFailure(outcome)
                        // If the decider declines, the stored failure is rethrown. If it accepts,
                        // the next attempt follows; for example, after the first failure (attempt
                        // 0) a true answer runs the next collection with attempt 1.
                        if (!(outcome as Boolean)) throw error
                        attempt = previousAttempt + 1L
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (collectFirst) {
                        val source = flow.upstream as CatchableFlow
                        // All loop state is written into the frame before the call that may
                        // suspend, because a resume restores flow, collector and attempt only from
                        // there.
                        frame.flow = flow
                        frame.collector = target
                        frame.error = null
                        frame.attempt = attempt
                        frame.label = 1
                        outcome = FlowCatching.catchFailure(source, target, frame)
                        if (outcome === suspended) return suspended
                    }
                    // Reset so that after a resume at label 1, later loop passes collect again.
                    collectFirst = true
                    // A null outcome means the upstream completed without a failure.
                    val error = outcome as Throwable? ?: return unit
                    val decider = flow.argument as RetryDecider
                    frame.flow = flow
                    frame.collector = target
                    frame.error = error
                    frame.attempt = attempt
                    frame.label = 2
                    val retry = decider.shouldRetry(target, error, attempt, frame)
                    if (retry === suspended) return suspended
                    if (!(retry as Boolean)) throw error
                    attempt += 1L
                }
            }
            1 -> {
                val holder = ValueHolder()
                val outcome = (upstream as CollectableFlow).collectInto(
                    HolderCollector(holder, collector, argument as ValueTransform, 1),
                    continuation
                )
                // Any result that is not the suspension marker collapses to Unit.
                return if (outcome === suspended) outcome else unit
            }
            2 -> {
                val outcome = upstream.collect(ForwardingCollector(collector, argument, 1), continuation)
                return if (outcome === suspended) outcome else unit
            }
            else -> {
                val outcome = upstream.collect(ForwardingCollector(collector, argument, 3), continuation)
                return if (outcome === suspended) outcome else unit
            }
        }
    }
}
