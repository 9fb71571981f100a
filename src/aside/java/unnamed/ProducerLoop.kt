package unnamed

/**
 * Yields the values of [producer] until it returns null.
 */
fun producerLoop(producer: Producer): suspend SequenceScope<Any>.() -> Unit = {
    do {
        val value = producer.produce()
        // Null ends the sequence and is never yielded.
        if (value != null)
            yield(value)
    } while (value != null)
}
