/*
 * Packs many small deferred actions into one callable: each instance holds a target object and an
 * integer kind, and invoke casts the target to the type that kind expects and runs that branch.
 * Some branches only produce a value, such as log text, a boolean, a query or a feed object.
 * Others change screen state, launch coroutines on the target's scope or finish an activity, and
 * those return Unit. The caller must pair each kind with a target of the matching type, or the
 * cast throws ClassCastException; any kind outside 0 to 16 falls to the last branch.
 */
package app.inapp

import android.app.Activity
import inapp.model.ContainerPayload
import app.widget.MarginSpacing
import coroutines.CoroutineLauncher
import injection.InjectionHelper
import app.cyravio.listing.TaldeRaScreenState
import app.future.buysell.AmountScreenState
import app.overview.OverviewState
import app.kyc.screen.KycScreenState
import app.profile.account.AccountCoroutine
import app.profile.account.AccountScreenState
import app.profile.account.HidePendingEmailSheetCoroutine
import app.auth.ui.PlayerState
import app.tasks.FontResolver
import app.valteria.DateRangePickerSheet
import app.ui.actions.ToggleGoToBeldeNorSheetCoroutine
import app.ui.pricealert.AddTpslSheetState
import app.ui.pricealert.ReloadCoroutine
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import feature.future.transactions.TransactionViewModel
import source.TransactionSource as TransactionFeed
import history.HistoryItemQuery
import app.history.HistoryViewModel
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.ToggleLimitSheetContinuation
import app.auth.screen.AuthScreenState
import app.pricealert.PriceAlertViewModel
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.tradestatement.ValteRiaActivity
import app.core.toBooleanOrFalse

/**
 * kind selects the branch in invoke; target is used only through the cast in that branch, so it is
 * typed Any.
 */
internal class ActionDispatcher(
  private val target: Any,
  private val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      // The cast still runs inside the string template, so a target of the wrong type fails here
      // instead of printing.
      0 -> "InApp_8.2.0_ViewEngine createContainer() : Display type of container is false. Will " +
          "not create container. ${target as ContainerPayload}"
      1 -> "InApp_8.2.0_ViewEngine createImageView() : Image Padding: ${target as MarginSpacing}"
      // True only while the pager shows its first page, index 0.
      2 -> (target as TaldeRaScreenState).pagerState.currentPage() == 0
      3 -> {
        val vm = target as HistoryViewModel
        // The overview state value is cast to OverviewState, so a value of another type throws
        // before the query is built.
        HistoryItemQuery((vm.overviewState.value as OverviewState).id, vm.sortOrder)
      }
      4 -> {
        val screenState = target as AmountScreenState
        screenState.setAmount(1.00, false)
        Unit
      }
      5 -> {
        val activity = target as HorizontalChartActivity
        // The caller receives RESULT_OK with an intent whose GoToTrade extra is true, and finish
        // closes the activity with that result.
        activity.setResult(Activity.RESULT_OK, activity.intent.putExtra("GoToTrade", true))
        activity.finish()
      }
      6 -> TransactionFeed((target as TransactionViewModel).repository)
      7 -> {
        val state = target as AddTpslSheetState
        CoroutineLauncher.launch(
          scope = state.scope,
          block = ReloadCoroutine(state, null)
        )
        Unit
      }
      8 -> {
        (target as AuthScreenState).loading.value = false
        Unit
      }
      9 -> {
        (target as KycScreenState).toggleErrorSheet(false)
        Unit
      }
      10 -> {
        val ctx = target as AccountScreenState
        // Both coroutines are handed to the same screen scope, the pending-email sheet one first.
        CoroutineLauncher.launch(ctx.scope, block = HidePendingEmailSheetCoroutine(ctx, null))
        CoroutineLauncher.launch(ctx.scope, block = AccountCoroutine(ctx, null))
        Unit
      }
      11 -> {
        (target as PlayerState).setLoading(false)
        Unit
      }
      12 -> {
        val ctx = target as app.ui.actions.BeldeNorScreenState
        // The sheet toggle is launched first, then the page is opened with the screen's context.
        CoroutineLauncher.launch(
            ctx.scope,
            block = ToggleGoToBeldeNorSheetCoroutine(false, ctx, null)
        )
        InjectionHelper.openUrl(ctx.context, "https://www.taxnodes.com/")
        Unit
      }
      13 -> {
        val state = target as QtBuySellScreenState
        // The limit sheet is toggled off through a launched coroutine, while the summary sheet is
        // shown by a direct call.
        CoroutineLauncher.launch(state.scope, block = ToggleLimitSheetContinuation(false, state, null))
        state.toggleSummarySheet(true)
        Unit
      }
      14 -> {
        // alertIds' value is cast to Set, and the result is true when it holds at least one id.
        val vm = target as PriceAlertViewModel
        (vm.alertIds.value as Set<*>).isNotEmpty()
      }
      15 -> {
        val activity = target as QtActivity
        // A null intent or null extras gives null before toBooleanOrFalse; Bundle.getBoolean
        // returns false for a missing key.
        activity.intent?.extras?.getBoolean("isLimitEnabled").toBooleanOrFalse()
      }
      16 -> {
        val frag = target as DateRangePickerSheet
        // The font and colors are applied only when no end text is set, but the input is enabled
        // in either case.
        if (frag.endText.isEmpty()) {
          val robotoFont = FontResolver.load(2131296265, frag.requireContext())
          frag.getBinding().input.typeface = robotoFont
          frag.getBinding().input.setTextColor(frag.resources.getColor(2131099802))
          frag.getBinding().input.setHintTextColor(frag.resources.getColor(2131099802))
        }
        frag.getBinding().input.isEnabled = true
        Unit
      }
      else -> {
        // Same steps as kind 16, but on the activity's nullable binding; when binding is null,
        // every step is skipped.
        val activity = target as ValteRiaActivity
        if (activity.filterText.isEmpty()) {
          val robotoFont = FontResolver.load(2131296265, activity)
          activity.binding?.valueText?.typeface = robotoFont
          activity.binding?.valueText?.setTextColor(activity.resources.getColor(2131099802))
          activity.binding?.valueText?.setHintTextColor(activity.resources.getColor(2131099802))
        }
        activity.binding?.valueText?.isEnabled = true
        Unit
      }
    }
  }
}
