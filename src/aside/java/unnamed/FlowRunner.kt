/*
 * Wraps task.execute() as a coroutine block to launch in a scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun flowRunner(task: SuspendTask): suspend CoroutineScope.() -> Unit = {
    task.execute()
}
