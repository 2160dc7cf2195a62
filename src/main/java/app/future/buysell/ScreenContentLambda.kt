/*
 * Wraps four composable calls in one (Composer, Int) function chosen by caseId: the futures
 * buy/sell screen, a trade header, the profile content and the account status screen. Each case
 * casts the six captured slots to its composable's parameters and calls it with the given
 * composer, the stored changed flags with the lowest bit set, and the stored default flags;
 * invoke's own changed argument is not used.
 */
package app.future.buysell

import account.AccountStatusScreen
import kyc.verification.ui.KycType
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ralrevik.feature.future.listing.FPairVM
import trade.BuySellSide
import feature.future.FutureMasterViewModel
import navigation.NavigationAction
import app.kyc.ProfileContent
import app.kyc.KycStatus as ProfileState
import app.trade.ui.TradeHeader

class ScreenContentLambda(
    private val firstCaptured: Any?,
    private val caseField: Any?,
    private val secondCaptured: Any?,
    private val thirdCaptured: Any?,
    private val fourthCaptured: Any?,
    private val fifthCaptured: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val caseId: Int,
) : (Composer, Int) -> Unit {

    /**
     * Builds case 2, swapping the first two arguments so fullName lands in firstCaptured and state
     * in caseField, the slots case 2 reads.
     */
    constructor(
        state: ProfileState,
        fullName: String,
        imageUrl: String,
        verificationTag: String,
        profileTag: String,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(fullName, state, imageUrl, verificationTag, profileTag, modifier, changedFlags, defaultFlags, 2)

    override fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            0 -> {
                val coinPair = firstCaptured as String
                val pairDetailModel = caseField as FPairVM
                val masterVm = secondCaptured as FutureMasterViewModel
                val viewModel = thirdCaptured as FBuySellViewModel
                val handleNav = fourthCaptured as (NavigationAction) -> Unit
                // Only the state holder slot may hold null in this case.
                val stateHolder = fifthCaptured as FBuySellStateHolder?
                FBuySellScreen(
                    coinPair, pairDetailModel, masterVm, viewModel, handleNav, stateHolder,
                    composer, updateChangedFlags(changedFlags or 1), defaultFlags
                )
            }

            1 -> {
                val pair = firstCaptured as String
                val side = caseField as BuySellSide
                val date = secondCaptured as String
                val time = thirdCaptured as String
                val modifier = fourthCaptured as Modifier
                // The trailing row content is optional and, when given, runs with a RowScope
                // receiver.
                val content = fifthCaptured as (@Composable RowScope.() -> Unit)?
                TradeHeader(
                    pair, side, date, time, modifier, content,
                    composer, updateChangedFlags(changedFlags or 1), defaultFlags
                )
            }

            2 -> {
                // Here caseField holds the composable's first argument and firstCaptured its
                // second, the reverse of the other cases, which the secondary constructor
                // arranges.
                val state = caseField as ProfileState
                val fullName = firstCaptured as String
                val imageUrl = secondCaptured as String
                val verificationTag = thirdCaptured as String
                val profileTag = fourthCaptured as String
                val modifier = fifthCaptured as Modifier
                ProfileContent(
                    state, fullName, imageUrl, verificationTag, profileTag, modifier,
                    composer, updateChangedFlags(changedFlags or 1), defaultFlags
                )
            }

            else -> {
                val type = firstCaptured as KycType
                val navigateToKyc = caseField as () -> Unit
                val navigateToVerifyBank = secondCaptured as () -> Unit
                val navigateToRaiseTicket = thirdCaptured as () -> Unit
                val navigateToViewDetails = fourthCaptured as () -> Unit
                val modifier = fifthCaptured as Modifier
                // The four navigation callbacks pass through unchanged, in the order
                // AccountStatusScreen takes them.
                AccountStatusScreen(
                    type, navigateToKyc, navigateToVerifyBank, navigateToRaiseTicket, navigateToViewDetails, modifier,
                    composer, updateChangedFlags(changedFlags or 1), defaultFlags
                )
            }
        }
    }
}
