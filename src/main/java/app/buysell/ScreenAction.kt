/*
 * Packs many unrelated lambda bodies into one Function0 class, where the integer kind picks which
 * body runs against receiver. Each branch casts receiver to the type that body needs. Some
 * branches return a value, such as a flag, a string, a transaction source or a view. The rest
 * perform a side effect and return Unit. BuySellScreenState uses kind 0 as the calculation behind
 * listAtTop, and other screens construct it with their own kind and receiver.
 */
package app.buysell

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.auth.ui.PlayerState
import app.common.hasPostNotificationPermission
import app.future.buysell.AmountScreenState
import app.kyc.screen.KycScreenState
import app.tasks.FontResolver
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import feature.future.transactions.TransactionViewModel
import futureactivation.ActivationSheetState
import app.ui.screen.FWalletScreenState as FuturesScreenState
import androidx.fragment.app.Fragment
import futuretab.FutureTabState as FutureUiState
import homesection.HomeSectionFragment
import kotlinx.coroutines.launch
import list.ListState as PriceSelectorState
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.ToggleMarketSheetContinuation
import source.TransactionSource
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.selection.SelectInstantPairActivity
import ralrevik.application.ui.tradestatement.ValteRiaActivity
import ralrevik.application.R
import B.*
import P.*
import app.inapp.selectedIndex
import jalterel.buysell.setSheetOpen
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.lazy.LazyListState

/**
 * Lambda bodies shared by several screens; [kind] selects which one runs on [receiver].
 */
internal class ScreenAction(private val receiver: Any, val kind: Int) : Function0<Any> {
  /**
   * If receiver is not the type the chosen kind expects, the cast throws ClassCastException.
   */
  override fun invoke(): Any {
    when (kind) {
      0 -> return (receiver as BuySellScreenState).listState.c()
      // Calls updateFraction with 1.0 and true, then returns Unit like every side-effect branch.
      1 -> { (receiver as AmountScreenState).updateFraction(1.0, true); return Unit }
      2 -> {
        val s = receiver as FutureUiState
        // A selector index of 1 reads first; any other index reads second.
        return if (s.selector.selectedIndex() == 1) s.first.c() else s.second.c()
      }
      3 -> return (receiver as LazyListState).d()
      4 -> { (receiver as HorizontalChartActivity).finish(); return Unit }
      5 -> return (receiver as PriceSelectorState).listState.c()
      6 -> {
        val state = receiver as FuturesScreenState
        return !state.listState.b() && !state.listState.b()
      }
      7 -> {
        val repo = (receiver as TransactionViewModel).repo
        return TransactionSource(repo)
      }
      8 -> { (receiver as ActivationSheetState).dismissed.value = true; return Unit }
      9 -> return (receiver as KycScreenState).listState.c()
      10 -> { (receiver as PlayerState).setPlaying(false); return Unit }
      11 -> {
        val state = receiver as QtBuySellScreenState
        // setSheetOpen(true) is called right after launch returns, without waiting for the
        // launched block.
        state.scope.launch(block = ToggleMarketSheetContinuation(false, state, null))
        state.setSheetOpen(true)
        return Unit
      }
      // When e() is already above 1.0f, h() is not called.
      12 -> { val state = receiver as PagerState; return state.e() > 1.0f || state.h() }
      // A missing intent, extras bundle or key all give an empty string.
      13 -> return (receiver as QtActivity).intent?.extras?.getString("coinCode") ?: ""
      14 -> return Regex("futures/(.*)").find((receiver as Fragment).arguments?.getString("deeplink") ?: "")?.groupValues?.get(1) ?: ""
      15 -> {
        val f = receiver as InstantHomeFragment
        // Below API 33 nothing happens and Unit is returned.
        if (Build.VERSION.SDK_INT >= 33) {
          // A fragment with no context returns here, before requireContext could throw.
          if (f.context == null) return Unit
          val activity = f.activity
          // If the permission is held, this opens the app's notification settings page through
          // currencyPickerLauncher; otherwise it requests POST_NOTIFICATIONS through
          // tradeLauncher.
          if (activity != null && hasPostNotificationPermission(activity)) {
            f.currencyPickerLauncher.launch(Intent().apply {
              action         = Settings.ACTION_APP_NOTIFICATION_SETTINGS
              putExtra("android.provider.extra.APP_PACKAGE", f.requireContext().packageName)
            })
          } else {
            f.tradeLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
          }
        }
        return Unit
      }
      16 -> return (receiver as SelectInstantPairActivity).binding.layoutNoPair
      // Missing arguments, or a bundle without the key, give false.
      17 -> return (receiver as HomeSectionFragment).arguments?.getBoolean("is_home_dashboard") ?: false
      else -> {
        // Any kind outside 0 to 17 falls here and must be a ValteRiaActivity.
        val activity = receiver as ValteRiaActivity
        // Only an empty selectedFilter restyles the action text with the semibold font and light
        // gray text and hint. The text is enabled either way, and a null binding turns each step
        // into a no-op.
        if (activity.selectedFilter.isEmpty()) {
          val font = FontResolver.resolve(R.font.notosans_semibold, activity)
          activity.binding?.actionText?.typeface = font
          activity.binding?.actionText?.setTextColor(activity.resources.getColor(R.color.lightGray))
          activity.binding?.actionText?.setHintTextColor(activity.resources.getColor(R.color.lightGray))
        }
        activity.binding?.actionText?.isEnabled = true
        return Unit
      }
    }
  }
}
