package ralrevik.application.ui.ratealert

import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rate alerts screen: with no alerts it shows its empty state. */
@RunWith(RobolectricTestRunner::class)
class RateAlertListActivityTest {

    @Test
    fun showsTheEmptyState() {
        ActivityScenario.launch(RateAlertListActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals("Rate alerts", activity.title.toString())
                val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
                assertEquals("You have no rate alerts yet.", (root.getChildAt(0) as TextView).text.toString())
            }
        }
    }
}
