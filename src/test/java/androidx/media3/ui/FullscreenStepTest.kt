package androidx.media3.ui

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.R

/** The player controls' full-screen button: media3's own tap enters full screen, the glue's step (c_2.a) leaves it. */
@RunWith(RobolectricTestRunner::class)
class FullscreenStepTest {

    @Test
    fun fullscreenStepFlipsTheState() {
        val controls = c_2(ApplicationProvider.getApplicationContext())
        val changes = ArrayList<Boolean>()
        controls.setOnFullScreenModeChangedListener { changes.add(it) }

        controls.findViewById<View>(R.id.exo_fullscreen).performClick()
        c_2.a(controls)
        c_2.a(controls)

        assertEquals(listOf(true, false, true), changes)
    }
}
