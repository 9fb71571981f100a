/*
 * Wraps a downstream collector in one of two modes set by constructor, both keeping state in a
 * caller-owned ref: one skips repeats of the last value passed on, and the other stores whatever
 * the downstream emit throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class FlowCollectorWrapper private constructor(
    private val kind: Byte,
    private val downstream: FlowCollector<Any?>,
    private val ref: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, thrown: Ref.ObjectRef<Any?>) : this(1, downstream, thrown)

    @Suppress("UNUSED_PARAMETER")
    constructor(flow: a00, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) : this(0, downstream, previous)

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            // Passes the value on only when it differs from the previous one.
            0 -> {
                val previous = ref.element
                // A NULL sentinel in the ref means nothing has been passed yet, so the next value
                // goes through whatever it equals; after that, emitting 1, 1, 2 passes on only 1
                // and 2, because equality is checked with equals.
                if (previous === NULL || previous != value) {
                    ref.element = value
                    downstream.emit(value)
                }
            }

            // Remembers a failure of the downstream collector before rethrowing it.
            else -> try {
                downstream.emit(value)
            } catch (e: Throwable) {
                ref.element = e
                throw e
            }
        }
    }
}
