package ralrevik.application.ui.tradestatement

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralrevik.application.R
import standin.AccountRoutes
import standin.ExchangeStandIn

/** Statements: the type and the date range are picked, and the statement is requested. */
@RunWith(RobolectricTestRunner::class)
class ValteRiaActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * DatePickerDialog months are zero-based. Month 10 therefore shows as 11 in the field text and
     * in the stored statement.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun requestsAStatementForARange() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120002", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)

        ActivityScenario.launch(ValteRiaActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                val b = a.binding!!
                b.actionText.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val types = ShadowDialog.getLatestDialog() as AlertDialog
                // Position 1 is the second entry, which is expected to be the ledger type.
                types.listView.performItemClick(null, 1, 1)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(a.getString(R.string.statement_type_ledger), b.actionText.text.toString())

                // dateField opens the start-date picker and valueText opens the end-date picker.
                // Only the start date is read back from dateField.
                b.dateField.performClick()
                pickDate(2026, 10, 1)
                b.valueText.performClick()
                pickDate(2026, 10, 30)
                assertEquals("2026-11-01", b.dateField.text.toString())
                b.requestButton.performClick()
            }
            val deadline = System.currentTimeMillis() + 10_000
            while (AccountRoutes.statements[user.userId].isNullOrEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val statement = AccountRoutes.statements.getValue(user.userId).single()
            assertEquals(AccountRoutes.Statement(statement.requestId, "ledger", "2026-11-01", "2026-11-30"), statement)
            var shown = false
            while (!shown && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                // The status text shows the outcome once it contains the request id.
                scenario.onActivity { shown = it.binding!!.statusText.text.contains(statement.requestId) }
            }
            assertTrue("the request's outcome is not shown", shown)
        }
    }
}
