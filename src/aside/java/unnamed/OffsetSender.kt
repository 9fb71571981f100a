package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Masking y's bits stops sign extension of negative values from overwriting x in the high half.
 */
fun offsetSender(
    target: OffsetTarget,
    x: Float,
    y: Float
): suspend CoroutineScope.() -> Unit = {
    // Packs x into the high and y into the low 32 bits.
    val offset = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
    moveTo(target.controller, offset)
}
