package ralrevik.application

import org.koin.core.context.stopKoin
import standin.ExchangeStandIn

/**
 * The app's Application as Robolectric hosts it (robolectric.properties names it). Robolectric makes a
 * new Application for every test in one JVM, which a device never does: Ralrevik.onCreate starts
 * Koin, which may run once per process, so the Koin of the previous test's Application is stopped
 * first; and the server stand-in is started (or pointed at again) before the app reads its server
 * setting, so every test's app talks to the stand-in of its own sandbox. Everything else is Ralrevik's own.
 */
class HostRalrevik : Ralrevik() {
    init {
        stopKoin()
        ExchangeStandIn.start()
    }
}
