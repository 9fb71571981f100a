package unnamed

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.PreprintStub
import java.nio.file.Path

/** Starts the stand-in preprint server for a test and points the app's requests at it. */
class StubRule : ExternalResource() {
    lateinit var stub: PreprintStub

    override fun before() {
        stub = PreprintStub.start(Path.of("stubs/data"), 0)
        System.setProperty("aftergleam.base_url", stub.baseUrl())
    }

    override fun after() {
        stub.stop()
        System.clearProperty("aftergleam.base_url")
    }
}

/** Runs the main looper until [done] holds, while background work goes on; fails after ten seconds. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
