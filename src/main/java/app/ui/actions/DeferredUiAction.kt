package app.ui.actions

import androidx.recyclerview.widget.RecyclerView
import coroutines.CoroutineBuilders
import kotlin.jvm.internal.Ref
import status.TaxNodeStatus
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

/**
 * Deferred UI action whose captured values are interpreted according to [actionTypeID]:
 * `0` toggles the connection state and clears the screen state, any other value
 * reconciles the selected currency and sort order of the instant trade coin list.
 */
class DeferredUiAction(
@JvmField val callbackFromViewRef: Any?,
@JvmField val bTriggerScanner: Any?,
@JvmField val bScrollWhenEmpty: Any?,
@JvmField val rvCoinMc: Any?,
@JvmField val actionTypeID: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val initData = callbackFromViewRef
        when (actionTypeID) {
            0 -> {
                // Each cast must match actionTypeID. A value of the wrong class for this branch
                // throws ClassCastException here.
                val screenState = initData as BeldeNorScreenState
                val uiState = bTriggerScanner as BeldeNorUiState
                val onConnectionToggle = bScrollWhenEmpty as (Boolean) -> Unit
                val clearState = rvCoinMc as () -> Unit
                val beldeNorRepository = ToggleConnectLoadingSheetCoroutine(false, screenState, null)
                CoroutineBuilders.launch(screenState.scope, null, null, beldeNorRepository, 3)
                // A connected node is toggled off, anything else is toggled on.
                if (uiState.status == TaxNodeStatus.ConnectedStatus.CONNECTED) onConnectionToggle(false)
                else onConnectionToggle(true)
                // Runs after the toggle callback, whether the node was connected or not.
                clearState()
            }
            else -> {
                // Both refs belong to the caller, so the values written below are what the next
                // invocation compares against.
                val currency = initData as Ref.ObjectRef<Any?>
                val setIsDialog = bTriggerScanner as InstantHomeViewModel.InstantTradeCoinList
                val verifyButtonMapData = bScrollWhenEmpty as RecyclerView
                val sortBy = rvCoinMc as Ref.ObjectRef<Any?>
                val tabViewInstantTradeDot = InstantHomeFragment.counter
                // Jump back to the top when the currency or the sort order changed.
                if (currency.element != setIsDialog.currency) {
                    currency.element = setIsDialog.currency
                    verifyButtonMapData.k0(0)
                } else if (sortBy.element !== setIsDialog.sortBy) {
                    // Sort order is compared by identity, not equals, so an equal but distinct
                    // instance still counts as a change.
                    sortBy.element = setIsDialog.sortBy
                    verifyButtonMapData.k0(0)
                }
            }
        }
        return Unit
    }
}
