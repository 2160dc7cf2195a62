package ralrevik.application

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * "Start the app" on the host: launches the manifest's MAIN/LAUNCHER activity (or -Dlaunch.activity=FQCN)
 * under Robolectric and writes target/screenshots/launch.png (-Dlaunch.screenshot=NAME; -Dlaunch.uri=LINK opens it by a link).
 *   mvn -q test -Dtest=Launch            (excluded from the normal test run)
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Launch {
    /** Drives Compose frames (the futures tab's shimmer runs for ever on the looper otherwise). */
    @get:org.junit.Rule
    val compose = androidx.compose.ui.test.junit4.createEmptyComposeRule()

    @Test fun launch() {
        // The exchange's servers are the in-process stand-in (stubs/server): started before the app,
        // it sets the ralrevik.server properties that point every base URL at it.
        standin.ExchangeStandIn.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val override = System.getProperty("launch.activity")
        val intent = if (!override.isNullOrBlank()) Intent().setComponent(ComponentName(app.packageName, override))
        else {
            val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val found = app.packageManager.queryIntentActivities(query, PackageManager.MATCH_ALL)
            check(found.isNotEmpty()) { "no MAIN/LAUNCHER activity in the merged manifest" }
            val info = found.maxByOrNull { it.priority }!!.activityInfo
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(info.packageName, info.name)
        }
        // -Dlaunch.uri=LINK opens the app by that link (".../futures" shows the futures tab).
        System.getProperty("launch.uri")?.takeIf { it.isNotBlank() }?.let { intent.setAction(Intent.ACTION_VIEW).data = android.net.Uri.parse(it) }
        println("LAUNCH ${intent.component?.flattenToShortString()}")
        // A screen that routes on and finishes at once (the splash) is followed to the screen it
        // started, which is the one captured.
        var next: Intent? = intent
        var captured = false
        var hops = 0
        while (next != null && !captured && hops < 5) {
            val scenario = ActivityScenario.launch<Activity>(next)
            if (scenario.state == Lifecycle.State.DESTROYED) {
                next = shadowOf(app).nextStartedActivity
                println("ROUTED TO ${next?.component?.flattenToShortString()}")
                hops++
                scenario.close()
                continue
            }
            scenario.use {
                // The screen's first data (the coin list and its prices) comes from the stand-in: let it land first.
                repeat(40) {
                    Thread.sleep(100)
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
                    compose.mainClock.advanceTimeBy(250)
                }
                it.onActivity { activity ->
                    println("LAUNCHED ${activity.javaClass.name} state=RESUMED title=${activity.title}")
                    Screenshots.capture(activity, System.getProperty("launch.screenshot") ?: "launch.png")
                    captured = true
                }
            }
        }
        check(captured) { "the launch ended on no screen (last route: ${next?.component})" }
    }
}
