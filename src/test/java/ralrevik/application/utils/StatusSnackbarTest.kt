/*
 * Checks the status snackbar's text, colour and action on plain activities. For every notification
 * style, a fresh activity shows a snackbar, and the test finds its layout in the window. It
 * compares the joined title and message and the tint with the style's background colour. Then the
 * Context form is shown with an action, and clicking that action leaves no snackbar on screen.
 */
package ralrevik.application.utils

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.data.remote.apimanager.ApiStatus

/**
 * The status snackbar: each notification style shows its title and message on the screen in the
 * style's colour; the action form offers its action, which closes it.
 */
@RunWith(RobolectricTestRunner::class)
class StatusSnackbarTest {

    /**
     * Runs the main looper so that a pending show completes, then searches the window depth first
     * for the first SnackbarLayout; it returns null when none is on screen.
     */
    private fun shown(activity: FragmentActivity): Snackbar.SnackbarLayout? {
        ShadowLooper.idleMainLooper()
        fun find(v: View): Snackbar.SnackbarLayout? = when (v) {
            is Snackbar.SnackbarLayout -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /** The colour the snackbar is tinted with (the layout keeps it to itself). */
    private val tint = Class.forName("com.google.android.material.snackbar.BaseTransientBottomBar\$SnackbarBaseLayout")
        .getDeclaredField("backgroundTint").apply { isAccessible = true }

    @Test
    fun eachStyleShowsItsTextInItsColour() {
        // Each style gets a fresh activity, destroyed at the end of the round, so a snackbar from
        // an earlier round can't be found by shown.
        for (style in ApiStatus.NotificationStyle.entries) {
            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val activity = controller.get()
            activity.showSnackbar("Order placed", "0.5 BTC at 42000", style)
            val bar = shown(activity)!!
            // Title and message are joined by a newline in the single snackbar text view.
            assertEquals("Order placed\n0.5 BTC at 42000", bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
            // The tint is read by reflection from the private field and compared with the style's
            // background colour.
            assertEquals(style.background, (tint.get(bar) as ColorStateList).defaultColor)
            controller.destroy()
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The Context form takes an action label in place of a second text line.
        showSnackbar(activity as android.content.Context, "Connection lost", "Retry", ApiStatus.NotificationStyle.ERROR)
        val bar = shown(activity)!!
        val action = bar.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
        assertEquals("Retry", action.text.toString())
        action.performClick()
        ShadowLooper.idleMainLooper()
        // After the click and another looper run, no SnackbarLayout remains anywhere in the
        // window.
        assertNull(shown(activity))
    }
}
