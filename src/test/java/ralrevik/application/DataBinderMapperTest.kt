/*
 * Checks that data binding resolves through the app's DataBinderMapperImpl, both for an activity's
 * content view and for a layout inflated directly, and that a view of the wrong layout is refused.
 * BeldenorActivity is opened with the NotInitiate connection status. Its root binding must be
 * ActivityTaxnodeBindingImpl, and a visible text confirms the layout really bound. Inflating
 * toolbar_main through DataBindingUtil must yield ToolbarMainBindingImpl.
 */
package ralrevik.application

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.ui.beldenor.BeldenorActivity

/** The app's mapper is the runtime's: a data binding screen opens with the mapper's binding, and a wrong root tag is refused. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun screensGetTheMappersBindings() {
        ActivityScenario.launch<BeldenorActivity>(
            Intent(context, BeldenorActivity::class.java).putExtra("BELDENOR_STATUS", ConnectionStatus.NotInitiate.value),
        ).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity {
                // The first child of android.R.id.content is the root the activity set as its
                // content, which is the view that carries the binding.
                val root = it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
                val screenBinding = DataBindingUtil.getBinding<ViewDataBinding>(root)
                assertTrue(screenBinding is binding.ActivityTaxnodeBindingImpl)
                assertEquals("Tax reports with BeldeNor", it.findViewById<TextView>(R.id.textSelectCrypto).text.toString())
            }
        }
        val inflater = LayoutInflater.from(context)
        val toolbar = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.toolbar_main, null, false)
        assertTrue(toolbar is binding.ToolbarMainBindingImpl)

        // A view of another layout handed over as toolbar_main: the mapper names the tag it received.
        val other = inflater.inflate(R.layout.toolbar, null, false)
        // The view comes from layout toolbar but toolbar_main is requested, so the mapper compares
        // the view's tag against the expected one and throws.
        val error = runCatching { DataBinderMapperImpl().getDataBinder(null, other, R.layout.toolbar_main) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        // The message names both the requested layout and the tag the view actually carried.
        assertEquals("The tag for toolbar_main is invalid. Received: layout/toolbar_0", error!!.message)
    }
}
