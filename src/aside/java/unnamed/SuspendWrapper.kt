/*
 * collect casts source without checking, so source must match kind: a suspend collector block for
 * kind 0 and an array of flows for any other kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlin.coroutines.coroutineContext

/** A flow that either runs a collector block (kind 0) or combines an array of flows (any other kind). */
class SuspendWrapper(val source: Any, val kind: Byte) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> {
                // Wrapping the collector in SafeCollector with the current context lets the flow
                // library check that the block emits from the collecting coroutine, and the
                // finally releases it even when the block throws.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }

            else -> {
                val flows = source as Array<Flow<Any?>>
                collector.combineInternal(flows, ParallelBlockFactory(flows, 2), EmptyCollector(3, null))
            }
        }
    }
}
