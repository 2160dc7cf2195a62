package feature.future

import app.di4.AnalyticsTracker
import app.brivavio.nav.MainNavigator
import app.settings.navigation.AppNavigation
import core.CurrencyHolder
import app.ui.shimmer.ShimmerState

/**
 * Equality and hashing use all six properties, so states built from the same collaborators compare
 * equal.
 */
class FutureState(
    val oldAppNavigation: AppNavigation,
    val futureAppNavigation: MainNavigator,
    val analyticsPublisher: AnalyticsTracker,
    val userConfig: CurrencyHolder,
    mainAction: FutureMainContainerState,
    val shimmerState: ShimmerState
) {
    /**
     * Typed as the interface so consumers see only these actions.
     */
    val mainAction: FutureMainContainerActions = mainAction

    /** The futures graph's navigator. */
    val navigator: MainNavigator get() = futureAppNavigation

    /** An action waiting for the pair picker: run (once) with the pair picked there. */
    val pendingAction: java.util.concurrent.atomic.AtomicReference<((Any?) -> Any?)?> =
        java.util.concurrent.atomic.AtomicReference(null)

    /** Leaves the pair screen: the pair's stream stops and the graph goes back. */
    fun back(pairVm: com.ralrevik.feature.future.listing.FPairVM, state: feature.future.pairdetail.PairScreenState) {
        pairVm.stopListenPairInfo()
        futureAppNavigation.navigateUp()
    }

    /** Opens the pair picker; the pair picked there opens on the pair screen. */
    fun openPairList(pairVm: com.ralrevik.feature.future.listing.FPairVM) {
        mainAction.setOnSelect { picked ->
            pendingAction.getAndSet(null)?.invoke(picked)
            val pair = pairVm.pairState.value.pairInfos.firstOrNull { it.symbol == picked || it.pairId == picked }
            futureAppNavigation.navigateToDetail(pair?.pairId ?: picked)
        }
    }

    /** The container's actions, as the screens that show messages name them. */
    val messageHandler: FutureMainContainerActions get() = mainAction

    /** The container's actions, as the TP/SL sheet names them. */
    val toastManager: FutureMainContainerActions get() = mainAction

    /** The container's actions, as the positions screen names them. */
    val actions: FutureMainContainerActions get() = mainAction

    /** The container's actions, as the screens that open its sheets name them. */
    val sheet: FutureMainContainerActions get() = mainAction

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FutureState) return false
        if (oldAppNavigation != other.oldAppNavigation) return false
        if (futureAppNavigation != other.futureAppNavigation) return false
        if (analyticsPublisher != other.analyticsPublisher) return false
        if (userConfig != other.userConfig) return false
        if (mainAction != other.mainAction) return false
        if (shimmerState != other.shimmerState) return false
        return true
    }

    /**
     * Uses the same six fields as equals. A field added to one must be added to the other.
     */
    override fun hashCode(): Int {
        var result = oldAppNavigation.hashCode()
        result = 31 * result + futureAppNavigation.hashCode()
        result = 31 * result + analyticsPublisher.hashCode()
        result = 31 * result + userConfig.hashCode()
        result = 31 * result + mainAction.hashCode()
        result = 31 * result + shimmerState.hashCode()
        return result
    }

    override fun toString(): String =
        "FutureState(oldAppNavigation=$oldAppNavigation, futureAppNavigation=$futureAppNavigation, " +
            "analyticsPublisher=$analyticsPublisher, userConfig=$userConfig, mainAction=$mainAction, " +
            "shimmerState=$shimmerState)"

    companion object {
        /** The futures user the trading screens share; the order form publishes it from the master state. */
        val userState: kotlinx.coroutines.flow.MutableStateFlow<UserState> =
            kotlinx.coroutines.flow.MutableStateFlow(UserState())
    }
}
