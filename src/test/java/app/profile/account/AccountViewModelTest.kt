/*
 * Seeds a session, login preferences and a KYC record, takes AccountViewModel from Koin's global
 * context, and polls its uiState until both the user info and the fee data are set. The checks
 * then compare the name with the stored preference, the KYC status with the record, and the fee
 * amount and fiat with ExtraRoutes.TAKER_FEE and the currency preference.
 */
package app.profile.account

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.kyc.KycStatus
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import standin.ExchangeStandIn
import standin.ExtraRoutes
import standin.KycRoutes

/** The account home's view model, as Koin builds it for a signed-in user, loads the header from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started when the test class is instantiated, before the test body runs.
     */
    private val server = ExchangeStandIn.start()

    @Test
    fun signedInUserGetsNameKycStatusAndFee() {
        val user = server.state.addUser("+1555061" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefUserName", "Asha")
        PreferenceStore.putString("prefCurrency", "INR")
        // A record marked initiated with verificationStatus 2 is expected to come back as
        // KycStatus.Pending.
        KycRoutes.record(user.userId).apply { initiated = true; verificationStatus = 2 }

        // Resolved only after the tokens, preferences and record are in place; the loop below
        // waits because the state fills in later.
        val viewModel = GlobalContext.get().get<AccountViewModel>()
        val deadline = System.currentTimeMillis() + 10_000
        // Ends once both fields are set or ten seconds pass; after a timeout the assertions below
        // fail on the missing values.
        while (System.currentTimeMillis() < deadline &&
            (viewModel.uiState.value.userInfo == null || viewModel.uiState.value.feeData == null)
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = viewModel.uiState.value
        assertEquals("Asha", state.userInfo?.name)
        assertEquals(KycStatus.Pending, state.kycInfo?.status)
        assertEquals(ExtraRoutes.TAKER_FEE, state.feeData!!.amount, 0.0)
        assertEquals("INR", state.feeData!!.fiat)
    }
}
