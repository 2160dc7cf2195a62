/*
 * One View.OnClickListener stands in for many click handlers: the integer action picks a branch in
 * onClick, and target and extra are cast to the types that branch expects before the work is
 * handed to them. The listener holds nothing beyond these three values, so each click reads them
 * afresh. An action paired with objects of the wrong type fails at the cast with a
 * ClassCastException. Branches 2 and 5 use safe calls and do nothing when their listener is null.
 */
package co.belrabex.hyperkyc.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import co.belrabex.hyperkyc.databinding.HkFragmentWebviewBinding
import coinlist.CoinListAdapter
import bindings.MarketOptionsBinding
import databinding.SortMenuBinding
import org.greenrobot.eventbus.EventBus
import listeners.ClickListener
import app.inapp.ImageWidget
import prefs.PreferenceStore
import ordertype.BackSheetFragment
import cm.TransactionListAdapter.OnDetailClickListener as TransactionClickListener
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.views.VisibilityToggle

class ActionClickListener(
    val action: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // Any action other than 0 through 6 falls into the else branch, so a new action number
        // needs its own branch above it or it will be handled as a visibility toggle.
        when (action)
        {
            // web view fragment click
            0 ->
            {
                val fp = target as WebViewFragment
                val lw = extra as HkFragmentWebviewBinding
                WebViewFragment.r1(fp, lw, v)
            }
            // show the media controller
            1 ->
            {
                val tb = target as ImageWidget
                val vc = extra as FrameLayout
                tb.setControllerVisible(vc, true)
            }
            // transaction click, listener may be absent
            2 ->
            {
                val nl = target as TransactionClickListener?
                val ti = extra as TransactionDetail
                nl?.onTransactionClick(ti)
            }
            // sort by trending: persist the choice and notify
            3 ->
            {
                val op = target as SortMenuBinding
                val pu = extra as PopupWindow
                val mo = InstantHomeViewModel.SortOption.Trending
                // The order is saved before the menu is updated and the event is posted, so a
                // subscriber handling InstantTradeSortUpdated finds the new choice already stored.
                PreferenceStore.save(mo.getOrder(), "prefDralaRoSortingChoice")
                op.setSelectedSort(mo)
                val ev = MessageEvent(MessageType.InstantTradeSortUpdated.value)
                EventBus.getDefault().post(ev)
                // The popup closes only after the choice has been saved, shown and broadcast.
                pu.dismiss()
            }
            // coin row click
            4 ->
            {
                val conSelect = target as CoinListAdapter
                val fiatC = extra as Coin
                val getMOnItemItemClickListener =
                    conSelect.mOnItemItemClickListener
                getMOnItemItemClickListener.onCoinClick(fiatC)
            }
            // currency click, listener may be absent
            5 ->
            {
                val conList = target as ClickListener?
                val fiatC = extra as String
                conList?.onCurrencySelected(fiatC)
            }
            // sheet limit click → switch to limit order type
            6 ->
            {
                val bf = target as BackSheetFragment
                val mk = extra as MarketOptionsBinding
                val str = mk.tvLimit
                val materialButton2 = mk.checkBoxLimit
                bf.selectOption("Limit", str, "layout", materialButton2)
            }
            // show the toggle and notify the listener
            else ->
            {
                val tbo = target as VisibilityToggle
                // Because of type erasure this cast checks only that extra is a one-argument
                // function, so a lambda with another parameter type fails later, at invoke.
                val listen = extra as (Boolean) -> Unit
                tbo.setChecked(true)
                listen.invoke(true)
            }
        }
    }
}
