/*
 * Sends the holder's selected item to the optional callback as a success or failure event, then
 * clears the holder.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ValueResetter(
    private val holder: MutableHolder,
    private val wrapped: Boolean,
    private val callback: ResultCallback?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val holder = holder
        // A null item means nothing is pending, so no event is built and the holder is left alone.
        val value = holder.getValue() as SelectedItem?
        if (value != null) {
            val event: UiEvent = if (wrapped) {
                SuccessEvent(value)
            } else {
                FailureEvent(value)
            }
            val callback = callback
            if (callback != null) {
                callback.invoke(event)
            }
            holder.setValue(null)
        }
    }
}
