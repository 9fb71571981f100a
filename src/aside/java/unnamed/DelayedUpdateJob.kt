/*
 * Runs one of two suspend jobs in a coroutine scope, picked by constructor: one animation of a
 * holder's float toward a target, or a per-frame loop over a source while the scope stays active.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * kind picks the case: 0 carries an AnimationSpec payload, and 1 carries a Source payload with no
 * holder.
 */
class DelayedUpdateJob private constructor(
    private val kind: Byte,
    private val holder: ConfigHolder?,
    private val target: Float,
    private val payload: Any,
) : suspend (CoroutineScope) -> Unit {

    constructor(source: Source) : this(1, null, 0f, source)

    constructor(holder: ConfigHolder, target: Float, spec: AnimationSpec<Float>) : this(0, holder, target, spec)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            // Animates the holder's value to the target.
            0 -> holder!!.animatable.animateTo(target, payload as AnimationSpec<Float>)

            else -> {
                // The scale is read once before the loop, so every frame's Action gets the same
                // scale.
                val scale = FrameScale.of(scope.coroutineContext)
                // Runs the action once per frame while the scope is active.
                while (scope.isActive) {
                    withFrameNanos(Action(payload as Source, scale))
                }
            }
        }
    }
}
