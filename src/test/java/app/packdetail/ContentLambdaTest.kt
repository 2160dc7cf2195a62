/*
 * Calls two ContentLambda overloads directly in one Column. One takes a click callback counted in
 * opened; the other takes a KycData, a two-argument callback whose first argument is recorded in
 * tapped, and a list state. Taps on the rendered fund field and on the tagged KYC review rows then
 * show which callback each forwards to.
 */
package app.packdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.kyc.KycStatus
import kyc.HvFlowRequest
import kyc.KycData
import kyc.KycItemType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    /** The restart lambda re-runs the fund field (its selection, a tap opens the list) and the owed KYC steps. */
    @Test
    fun fundFieldAndKycStepsAnswerTaps() {
        var opened = 0
        val tapped = mutableListOf<Any?>()
        // From this KycData the test expects review rows tagged kyc_review_Declaration and
        // kyc_review_Consent to be shown.
        val kyc = KycData(KycStatus.Pending, true, null, 2, HvFlowRequest.Auto, consentGiven = false, pepDeclared = true)
        compose.setContent {
            val list = rememberLazyListState()
            Column {
                ContentLambda(1, { opened++ }, Modifier, null, 0, 0).invoke(currentComposer, 0)
                ContentLambda(kyc, { type: Any?, _: Any? -> tapped += type }, list, Modifier, 0, 0, 4).invoke(currentComposer, 0)
            }
        }
        // The fund field passed 1 shows "Business income", and tapping it reaches the first lambda
        // once.
        compose.onNodeWithText("Business income").performClick()
        assertEquals(1, opened)
        compose.onNodeWithTag("kyc_review_Declaration").performClick()
        compose.onNodeWithTag("kyc_review_Consent").performClick()
        // tapped keeps the order of calls, so this checks both the item types passed and the order
        // of the two taps.
        assertEquals(listOf<Any?>(KycItemType.Declaration, KycItemType.Consent), tapped)
    }
}
