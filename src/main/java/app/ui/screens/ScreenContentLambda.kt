/*
 * Packs the arguments of one of four composable calls into a single Function2 object, so that the
 * call can be repeated later with a given Composer. Each public constructor fixes an _arity tag
 * from 0 to 3 and spreads its arguments over the shared first–seventh, action and modifier slots
 * in its own order. invoke switches on the tag, casts the slots back to their types and reissues
 * the matching call. Because the slot order differs per constructor, a constructor and its invoke
 * branch must be changed together.
 */
package app.ui.screens

import account.AccountContent
import app.profile.account.AccountScreenState
import app.profile.account.HomeUiState
import app.ui.actions.BeldeNorUiState
import androidx.compose.ui.Modifier
import com.ralrevik.feature.future.listing.FPairVM
import kotlinx.coroutines.CoroutineScope
import futures.FuturesScreen
import futures.FuturesScreenState
import app.brivavio.PairState
import app.kyc.KycInfo
import app.ui.list.ListActionState
import androidx.compose.runtime.Composer
import androidx.compose.material3.SheetState
import feature.future.FutureState
import feature.future.UserState
import app.user.UserInfo
import Ej.ComposeUtils
import kyc.verification.ui.showVerificationSheet

/**
 * Callback shared by several composables: [_arity] selects which one is called again
 * with the captured arguments and the given composer.
 */
class ScreenContentLambda private constructor(
    val _arity: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val action: () -> Unit,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val modifier: Modifier?,
    val changed: Int,
    val default: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Tag 0: text, secondText and title go to second–fourth, the left click to action and the
     * right click to fifth, so the slots do not follow the parameter order.
     */
    constructor(
        itemList: List<*>,
        onLeftButtonClick: () -> Unit,
        onRightButtonClick: () -> Unit,
        modifier: Modifier?,
        text: String?,
        secondText: String?,
        title: String?,
        listState: ListActionState?,
        currentChild: CoroutineScope?,
        changed: Int,
        default: Int
    ) : this(
        0, itemList,
        text,
        secondText,
        title,
        onLeftButtonClick,
        onRightButtonClick,
        listState,
        currentChild,
        modifier,
        changed,
        default
    )

    /**
     * Tag 1: uiState lands in second and userState in fifth, and onRetry, not onSearch, fills
     * action.
     */
    constructor(
        futuresScreenState: FuturesScreenState,
        userState: UserState,
        uiState: PairState,
        viewModel: FPairVM,
        onRetry: () -> Unit,
        onSearch: (Any?) -> Unit,
        onItemClick: (Any?) -> Unit,
        modifier: Modifier?,
        futureState: FutureState?,
        changed: Int,
        default: Int
    ) : this(
        1, futuresScreenState,
        uiState,
        viewModel,
        onSearch,
        onRetry,
        userState,
        onItemClick,
        futureState,
        modifier,
        changed,
        default
    )

    /**
     * Tag 2 is the one mapping whose slot sequence follows the parameter order: the three states,
     * onThemeUpdate, then clearError in action and the other three callbacks in fifth–seventh.
     */
    constructor(
        uiState: HomeUiState,
        beldeNorUiState: BeldeNorUiState,
        screenState: AccountScreenState,
        onThemeUpdate: (Any?) -> Unit,
        clearError: () -> Unit,
        performLogout: () -> Unit,
        onRefresh: () -> Unit,
        handleNav: (Any?) -> Unit,
        modifier: Modifier?,
        changed: Int,
        default: Int
    ) : this(
        2, uiState,
        beldeNorUiState,
        screenState,
        onThemeUpdate,
        clearError,
        performLogout,
        onRefresh,
        handleNav,
        modifier,
        changed,
        default
    )

    /**
     * Tag 3: navigateToVerifyBank is stored in fourth and navigateToKyc in action, so branch 3
     * passes action, fifth, fourth to restore the order Kyc, VerifyEmail, VerifyBank.
     */
    constructor(
        userInfo: UserInfo?,
        kycInfo: KycInfo?,
        sheetState: SheetState,
        navigateToKyc: () -> Unit,
        navigateToVerifyEmail: () -> Unit,
        navigateToVerifyBank: () -> Unit,
        navigateToRaiseTicket: () -> Unit,
        navigateToViewDetails: () -> Unit,
        modifier: Modifier?,
        changed: Int,
        default: Int
    ) : this(
        3, userInfo,
        kycInfo,
        sheetState,
        navigateToVerifyBank,
        navigateToKyc,
        navigateToVerifyEmail,
        navigateToRaiseTicket,
        navigateToViewDetails,
        modifier,
        changed,
        default
    )

    /**
     * The flags argument is not read; each branch uses the changed value captured at construction
     * with bit 0 set, so changed 6 becomes 7 before ComposeUtils.updateChangedFlags.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        // Only the four public constructors reach the private one, so _arity is 0 to 3 and else
        // handles tag 3.
        when (_arity) {
            0 -> {
                // Slots return to the constructor's parameter order: itemList, the left and right
                // clicks, the modifier, the three strings, listState, then the scope.
                ItemListContent(
                    first as List<*>, action,
                    fifth as () -> Unit, modifier, second as String?,
                    third as String?, fourth as String?, sixth as ListActionState?,
                    seventh as CoroutineScope?, composer, ComposeUtils.updateChangedFlags(changed or 0b1),
                    default
                )
            }
            1 -> {
                // fifth brings userState ahead of the PairState held in second, and action
                // supplies onRetry before onSearch from fourth.
                FuturesScreen(
                    first as FuturesScreenState, fifth as UserState,
                    second as PairState, third as FPairVM, action,
                    fourth as (Any?) -> Unit, sixth as (Any?) -> Unit,
                    modifier, seventh as FutureState?, composer,
                    ComposeUtils.updateChangedFlags(changed or 0b1), default
                )
            }
            2 -> {
                AccountContent(
                    first as HomeUiState, second as BeldeNorUiState,
                    third as AccountScreenState, fourth as (Any?) -> Unit,
                    action, fifth as () -> Unit,
                    sixth as () -> Unit, seventh as (Any?) -> Unit,
                    modifier, composer,
                    ComposeUtils.updateChangedFlags(changed or 0b1), default
                )
            }
            else -> {
                // As in every branch, the default mask is passed on unchanged and the nullable
                // modifier is forwarded as it is.
                showVerificationSheet(
                    first as UserInfo?, second as KycInfo?, third as SheetState,
                    action, fifth as () -> Unit, fourth as () -> Unit,
                    sixth as () -> Unit, seventh as () -> Unit, modifier,
                    composer, ComposeUtils.updateChangedFlags(changed or 0b1),
                    default
                )
            }
        }
    }
}
