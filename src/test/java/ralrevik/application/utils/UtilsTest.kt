package ralrevik.application.utils

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.telemetry.DecimalUtils
import common.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The logged-in user and session that Utils and StringUtils read from the settings, and the decimal display. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @Test
    fun userAndSessionComeFromTheSettings() {
        assertFalse(Utils.isLoggedIn())
        prefs.edit().putBoolean("isLogin", true).putString("prefUserName", "Ann").putString("prefUserNumber", "+15550100100")
            .putString("prefUserSetting", "{\"rateAlertNotification\":true}").commit()
        assertTrue(Utils.isUserLoggedIn())
        assertEquals("Ann", Utils.getCurrentUser().name)
        assertEquals("+15550100100", Utils.currentUser().e164Format)
        assertEquals(true, Utils.getPreferenceMap("prefUserSetting")!!["rateAlertNotification"])
        val id = Utils.getDeviceUuid()
        assertEquals(id, Utils.getDeviceUuid())
        assertEquals(id, StringUtils.deviceId)

        StringUtils.clearSession()
        StringUtils.clearUserData()
        assertFalse(Utils.isLoggedIn())
        assertEquals("", Utils.getUser().name)
    }

    @Test
    fun decimalsAndMasks() {
        assertEquals("1,234.50", DecimalUtils.formatCurrency("1234.5", 2, true))
        assertEquals("1.5", DecimalUtils.formatDecimal(DecimalUtils.fromSmallestUnit(BigDecimal(150000000), 8).toPlainString(), 8, false))
        assertEquals(BigDecimal("1016"), DecimalUtils.percentOf(BigDecimal(101590), 1.0, 0))
        assertEquals(2, Utils.scaleOf("0.0500"))
        assertEquals(0, Utils.getDecimalPlaces(1200.0))
        val view = TextView(context)
        view.text = "12.5"
        StringUtils.maskText(context, view, 20f, android.R.color.white)
        assertEquals("*****", view.text.toString())
    }
}
