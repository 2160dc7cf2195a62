package ralrevik.application

import org.koin.core.context.stopKoin

/**
 * The app's Application as Robolectric hosts it (robolectric.properties names it). Robolectric makes a
 * new Application for every test in one JVM, which a device never does; Ralrevik.onCreate starts
 * Koin, which may run once per process, so the Koin of the previous test's Application is stopped
 * first. Likewise a new process has no screen refresh pending (a previous test's logout marks one
 * in common.StringUtils, which would make the PIN lock rebuild its views on resume). Everything
 * else is Ralrevik's own.
 */
class HostRalrevik : Ralrevik() {
    init {
        stopKoin()
        common.StringUtils.clearRefresh()
    }
}
