package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of [source] into [holder]; [variant] selects how the updater applies them.
 */
fun stateCollector(
    source: EventSource,
    holder: StateHolder,
    variant: Byte
): suspend CoroutineScope.() -> Unit = {
    source.events().collect(StateUpdater(holder, variant))
}
