package ralrevik.application

import org.koin.core.context.stopKoin
import standin.ExchangeStandIn

/**
 * The app's Application as Robolectric hosts it (robolectric.properties names it). Robolectric makes a
 * new Application for every test in one JVM, which a device never does: Ralrevik.onCreate starts
 * Koin, which may run once per process, so the Koin of the previous test's Application is stopped
 * first. Likewise a new process has no screen refresh pending (a previous test's logout marks one
 * in common.StringUtils, which would make the PIN lock rebuild its views on resume). The server
 * stand-in is started (or pointed at again) before the app reads its server setting, so every
 * test's app talks to the stand-in of its own sandbox. The device allows notifications, and it has a
 * network: before each test (after the app's onCreate, before the test's own setup, which may take it
 * away), the active network gets the internet capability, validated, that Robolectric's default one lacks.
 * Everything else is Ralrevik's own.
 */
class HostRalrevik : Ralrevik(), org.robolectric.TestLifecycleApplication {
    override fun beforeTest(method: java.lang.reflect.Method) {
        val manager = getSystemService(android.net.ConnectivityManager::class.java)
        val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        org.robolectric.Shadows.shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
    }

    override fun prepareTest(test: Any) = Unit

    /**
     * Runs what the test left queued on the main looper before Robolectric clears it: a dropped
     * dispatch of Compose's process-wide UI dispatcher would stay marked as scheduled, and no
     * later test's composition effects would run.
     */
    override fun afterTest(method: java.lang.reflect.Method) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runToEndOfTasks()
    }

    init {
        stopKoin()
        common.StringUtils.clearRefresh()
        ExchangeStandIn.start()
        // The device allows notifications (the quick trade list asks for them where it does not);
        // a test denies them before its screen asks.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: android.app.Activity, state: android.os.Bundle?) {
                if (!notificationsDecided) {
                    notificationsDecided = true
                    org.robolectric.Shadows.shadowOf(this@HostRalrevik).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) = Unit
            override fun onActivityStarted(activity: android.app.Activity) = Unit
            override fun onActivityResumed(activity: android.app.Activity) = Unit
            override fun onActivityPaused(activity: android.app.Activity) = Unit
            override fun onActivityStopped(activity: android.app.Activity) = Unit
            override fun onActivitySaveInstanceState(activity: android.app.Activity, state: android.os.Bundle) = Unit
            override fun onActivityDestroyed(activity: android.app.Activity) = Unit
        })
    }

    private var notificationsDecided = false
}
