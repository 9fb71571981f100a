package unnamed

/**
 * Waits for every event of the initial phase and reports whether it was not handled.
 */
fun stateLoop(sink: StateSink): suspend DensityScope.() -> Unit = {
    while (true) {
        // Runs until the coroutine is cancelled; the sink gets true for each event that was not
        // handled.
        val event = awaitPhase(Phase.Initial)
        sink.update(!isHandled(event))
    }
}
