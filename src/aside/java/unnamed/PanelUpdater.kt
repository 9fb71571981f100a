/*
 * Builds a refresh request and returns the source's refresh result, passing forceRefresh to both.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PanelUpdater(
    private val notify: Mapper,
    private val source: ItemSource,
    private val forceRefresh: Boolean,
    private val action: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // The request takes action before forceRefresh, the reverse of the constructor's order.
        val request =
            RefreshRequest(notify, source, action, forceRefresh)

        return source.refresh(forceRefresh, request)
    }
}
