/*
 * Handles one pointer gesture in one of two modes, chosen by which public constructor built the
 * object. Variant 0 waits for the first down event and hands it, with the gesture listeners, to
 * trackGesture; variant 1 drives a press lifecycle on a PressState. All fields are stored as Any
 * and cast back in run according to the variant, so each variant only works with the field types
 * its constructor supplies.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class PaperSyncCoroutine private constructor(
    private val variant: Byte,
    private val session: GestureState?,
    private val scope: Any,
    private val handler: Any,
    private val callback: Any,
    private val request: Any
) {
    constructor(
        scope: CoroutineScope,
        handler: PressHandler,
        callback: DelayHolder,
        request: PressState
    ) : this(1, null, scope, handler, callback, request)

    constructor(
        session: GestureState,
        scope: GestureOptions,
        handler: StartListener,
        callback: MoveListener,
        request: EndListener
    ) : this(0, session, scope, handler, callback, request)

    suspend fun run(pointerScope: PointerScope) {
        if (variant.toInt() == 0) {
            val down = PaperSyncSupport.sync(pointerScope, false, PhaseKind.Initial)
            trackGesture(
                pointerScope,
                down,
                session as GestureState,
                scope as GestureOptions,
                handler as StartListener,
                callback as MoveListener,
                request as EndListener
            )
        } else {
            val coroutineScope = scope as CoroutineScope
            val pressState = request as PressState
            // UNDISPATCHED makes pressState.start() run at once, until its first suspension,
            // before the down event is awaited.
            val job = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { pressState.start() }
            val down = PaperSyncSupport.awaitPhase(pointerScope)
            down.consume()
            val onPress = handler as PressHandler
            // The press handler only runs when one other than the default was supplied
            if (onPress !== PaperSyncSupport.noPressHandler) {
                PaperSyncSupport.runSafely(coroutineScope, job) { onPress.handle(pressState, down.position) }
            }
            val up = PaperSyncSupport.awaitUp(pointerScope, PhaseKind.Main)
            // No up event means the press is cancelled rather than released, and no delayed
            // callback runs.
            if (up == null) {
                PaperSyncSupport.runSafely(coroutineScope, job) { pressState.cancel() }
            } else {
                up.consume()
                // The press is released first; the delayed callback then gets the up position.
                PaperSyncSupport.runSafely(coroutineScope, job) { pressState.release() }
                (callback as DelayHolder).runDelayed(PointerPosition(up.position))
            }
        }
    }
}
