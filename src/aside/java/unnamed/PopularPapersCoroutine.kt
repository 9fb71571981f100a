/*
 * Passes the selected item to the pipeline callback, if one is set: variants 0 and 1 wrap it as
 * failure, 2 unwrapped, others as success.
 */
package unnamed

internal class PopularPapersCoroutine(
    private val pipeline: Pipeline,
    private val input: SelectedItem,
    private val variant: Byte
) {
    suspend fun run() {
        val callback = pipeline.callback ?: return
        when (variant.toInt()) {
            0, 1 -> callback.onResult(FailureEvent(input))
            2 -> callback.onResult(input)
            else -> callback.onResult(SuccessEvent(input))
        }
    }
}
