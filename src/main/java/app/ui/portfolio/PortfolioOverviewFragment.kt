/*
 * Shows the portfolio summary screen: a pie chart, balance figures, an unrealised-return chip and
 * two info icons, one navigating to the investment earning screen and one opening a popup.
 * onCreateView inflates the binding that every other method uses. onViewCreated configures the
 * views, pull-to-refresh and two observers on the activity-scoped AccountUiState. bindOverviewInfo
 * takes an OverviewInfo and writes its amounts into the binding, or masks them when the
 * portfolio-hiding preference is set. A pull-to-refresh is handed to PortfolioRefreshListener,
 * which reaches the parent fragment's view model.
 */
package app.ui.portfolio

import app.databinding.PortfolioOverviewBinding

import app.telemetry.DecimalUtils

import app.common.nav.ViewClickBinder
import app.ui.base.BaseFragment

import prefs.PreferenceStore
import compat.ContextCompatHelper
import common.StringUtils

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.github.mikephil.charting.components.Legend

import java.math.BigDecimal

import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.main.ui.portfolio.models.OverviewInfo

class PortfolioOverviewFragment : BaseFragment() {

    /**
     * activityViewModels returns the instance scoped to the host activity, so it is shared with
     * other fragments there and outlives this fragment's view.
     */
    private val viewModel: AccountUiState by activityViewModels()

    lateinit var portfolioOverviewBinding: PortfolioOverviewBinding

    var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        portfolioOverviewBinding = DataBindingUtil.inflate(inflater, R.layout.portfolio_overview, container, false, null)

        return portfolioOverviewBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val icPostLabelUnrealisedPnl = portfolioOverviewBinding.icPostLabelUnrealisedPnl
        ViewClickBinder.setClickListener({

            // Obtain the NavController for this fragment
            val navController = findNavController()

            // Navigate to the Investment Earning Fragment using the navigate method
            navController.navigate(R.id.nav_investment_earning)
        }, icPostLabelUnrealisedPnl)
        val icPostLabelCurrentValue = portfolioOverviewBinding.icPostLabelCurrentValue
        // Each tap builds a new popup from fragment_investment_earning, inflated with no parent,
        // so its size comes from the WRAP_CONTENT values given to PopupWindow.
        ViewClickBinder.setClickListener({
            @SuppressLint("InflateParams")
            val ivPostLabelCurrentValuePopup = getLayoutInflater().inflate(
                R.layout.fragment_investment_earning,
                null
            )
            val popupWindow =
                PopupWindow(ivPostLabelCurrentValuePopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val whiteDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.popup_white)
            whiteDrawable?.setTint(ContextCompat.getColor(requireContext(), R.color.popup_background))

            val tvPopup = ivPostLabelCurrentValuePopup.findViewById<TextView>(R.id.tvPopup)
            val tvPopupNote = ivPostLabelCurrentValuePopup.findViewById<TextView>(R.id.tvPopupNote)
            // Sizes are set in pixels because getDimension already returns dp_8 converted to
            // pixels; passing that number as sp would scale it a second time.
            tvPopup.setTextSize(TypedValue.COMPLEX_UNIT_PX, icPostLabelCurrentValue.context.getResources().getDimension(R.dimen.dp_8))
            tvPopupNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, icPostLabelCurrentValue.context.getResources().getDimension(R.dimen.dp_8))
            tvPopupNote.setTextColor(
                ContextCompat.getColor(
                icPostLabelCurrentValue.context,
                R.color.carbonDark
            ))
            tvPopup.text =
                getResources().getString(R.string.current_value)
            // Set background
            popupWindow.setBackgroundDrawable(whiteDrawable)
            // With a background set, an outside-touchable popup is dismissed by a tap outside it,
            // and being focusable lets it receive key events such as back; it appears anchored
            // below the icon.
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.showAsDropDown(icPostLabelCurrentValue)

        }, icPostLabelCurrentValue)

        val chart = portfolioOverviewBinding.pieChart
        // The pie shows its slices as percentages of their total and is a plain disc with no hole,
        // centre text, rotation, tap highlighting, legend or extra offsets.
        chart.description.setEnabled(false)
        chart.setDragDecelerationFrictionCoef(2.95f)
        chart.setExtraLeftOffset(0f)
        chart.setExtraTopOffset(0f)
        chart.setExtraRightOffset(0f)
        chart.setExtraBottomOffset(0f)
        chart.setUsePercentValues(true)
        chart.setDrawCenterText(false)
        chart.setDrawHoleEnabled(false)
        chart.setRotationEnabled(false)
        chart.setHighlightPerTapEnabled(false)
        val legend: Legend = chart.getLegend()
        legend.setEnabled(false)
        // This redraws with the settings above. The data set is assigned per overview info
        // (ActionDispatcher kind 26, one slice a coin held).
        chart.invalidate()

        // The one-colour array is spread with * into the vararg setColorSchemeColors, so the
        // spinner uses only gold_1.
        val colorIds = IntArray(1)
        colorIds[0] = ContextCompatHelper.getColor(requireContext(), R.color.gold_1)
        val swipeRefreshLayout = portfolioOverviewBinding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(*colorIds)
        // The listener keeps a reference to this fragment so it can reach the parent
        // PortfolioFragment.
        swipeRefreshLayout.setOnRefreshListener(
            PortfolioRefreshListener(
                swipeRefreshLayout,
                this
            )
        )

        val nestedScrollView = portfolioOverviewBinding.nestedScrollView
        nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // Pull-to-refresh only from the top of the content
            swipeRefreshLayout.isEnabled = scrollY == 0
        })
        // Both observers use viewLifecycleOwner, so callbacks stop once the view is destroyed and
        // never touch a stale binding. A status event redraws the pie and rebinds the figures
        // (ActionDispatcher kind 26), and a log event ends the refresh spinner.
        viewModel.statusEvents.observeEvents(viewLifecycleOwner) { info ->
            app.callbacks.ActionDispatcher(this, 26).invoke(info)
        }
        viewModel.logEvents.observeEvents(viewLifecycleOwner) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Reads the hide preference on every call, so a change takes effect on the next bind. When
     * values are hidden, the eight figure views are passed to maskText and their amounts are not
     * written; otherwise each amount goes through DecimalUtils.formatAmount with 2 and true. The
     * return chip and the currency labels are updated in both cases, so the percentage stays
     * visible while the amounts are masked. Calling this before onCreateView throws, since the
     * binding is lateinit.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun bindOverviewInfo(info: OverviewInfo) {
        val isHide = PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES")

        // Get Currency Symbol for appending into all across portfolio screen
        val currencySymbol: String = CoinManager.getInstance().getCurrencySymbol()

        // Hide Pfolio Value
        if (isHide) {

            val maxCharLength = resources.getDimension(R.dimen.dp_20)

            StringUtils.maskText(context, portfolioOverviewBinding.tvAvailableBalance, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, portfolioOverviewBinding.tvInvestedValue, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, portfolioOverviewBinding.tvCurrentValueApprox, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, portfolioOverviewBinding.tvReturnAmount, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, portfolioOverviewBinding.tvLockedBalance, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, portfolioOverviewBinding.tvLendContracts, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, portfolioOverviewBinding.tvOpenOrdersBalance, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, portfolioOverviewBinding.tvCyraVioBalance, maxCharLength, R.color.grey_5)

        } else {
            // The sign comes from returnAmount and the amount is formatted from its absolute
            // value: -12.5 becomes "-" followed by 12.5 formatted, and zero gets no sign.
            val returnStr = if (info.returnAmount.compareTo(BigDecimal.ZERO) > 0) "+" else if (info.returnAmount.compareTo(
                    BigDecimal.ZERO
                ) < 0
            ) "-" else ""
            // The available figure is the current value minus the locked balance, for example 1000
            // − 150 = 850, and like the current value it carries the approximately-equal prefix.
            val investedBalance = info.currentValue.subtract(info.lockedBalance)
            portfolioOverviewBinding.tvAvailableBalance.text =
                "\u2248" + DecimalUtils.formatAmount(investedBalance.toString(), 2, true)
            portfolioOverviewBinding.tvInvestedValue.text =
                DecimalUtils.formatAmount(info.investedValue.toString(), 2, true)
            portfolioOverviewBinding.tvCurrentValueApprox.text =
                "\u2248" + DecimalUtils.formatAmount(info.currentValue.toString(), 2, true)
            portfolioOverviewBinding.tvReturnAmount.text =
                returnStr + DecimalUtils.formatAmount(info.returnAmount.abs().toString(), 2, true)
            portfolioOverviewBinding.tvLockedBalance.text =
                DecimalUtils.formatAmount(info.lockedBalance.toString(), 2, true)
            portfolioOverviewBinding.tvLendContracts.text =
                DecimalUtils.formatAmount(info.lendContractsBalance.toString(), 2, true)
            portfolioOverviewBinding.tvOpenOrdersBalance.text =
                DecimalUtils.formatAmount(info.openOrdersBalance.toString(), 2, true)
            portfolioOverviewBinding.tvCyraVioBalance.text =
                DecimalUtils.formatAmount(info.cyraVioBalance.toString(), 2, true)
        }

        // The percentage text is built from the absolute value, and colour and icon show the sign
        // instead: -3.2 produces text from 3.2 with the red decline icon.
        portfolioOverviewBinding.tvUnrealisedReturn.text = portfolioOverviewBinding.tvUnrealisedReturn.context.getString(R.string.percentage_1_args, Math.abs(info.unrealisedReturn))
        // When investedValue is numerically zero at any scale, the percentage text is cleared and only the
        // grey equal icon shows, with no padding because no text follows it.
        if (info.investedValue.compareTo(BigDecimal.ZERO) == 0) {
            portfolioOverviewBinding.tvUnrealisedReturn.setBackgroundResource(R.drawable.rounded_corner_light_grey)
            portfolioOverviewBinding.tvUnrealisedReturn.setTextColor(
                ContextCompatHelper.getColor(
                    portfolioOverviewBinding.tvUnrealisedReturn.context,
                    R.color.grey_5_70
                )
            )
            portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_equal_icon_grey, 0, 0, 0
            )
            portfolioOverviewBinding.tvUnrealisedReturn.text = ""
            portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablePadding(0)
        } else {
            // Every branch sets background, text colour, icon and padding, because this method
            // rebinds the same view repeatedly and earlier state would otherwise remain. A zero
            // return with a nonzero investment keeps its text and the dp_7 padding, unlike the
            // empty case above.
            if (info.unrealisedReturn < 0) {
                portfolioOverviewBinding.tvUnrealisedReturn.setBackgroundResource(R.drawable.rounded_corner_light_red)
                portfolioOverviewBinding.tvUnrealisedReturn.setTextColor(
                    ContextCompatHelper.getColor(requireContext(), R.color.error_red)
                )
                portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_decline_icon, 0, 0, 0)
                portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablePadding(portfolioOverviewBinding.tvUnrealisedReturn.context.getResources().getDimension(R.dimen.dp_7).toInt())
            } else if (info.unrealisedReturn > 0) {
                portfolioOverviewBinding.tvUnrealisedReturn.setBackgroundResource(R.drawable.rounded_corner_light_green)
                portfolioOverviewBinding.tvUnrealisedReturn.setTextColor(
                    ContextCompatHelper.getColor(requireContext(), R.color.green_profit)
                )
                portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_incline_icon, 0, 0, 0)
                portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablePadding(portfolioOverviewBinding.tvUnrealisedReturn.context.getResources().getDimension(R.dimen.dp_7).toInt())
            } else {
                portfolioOverviewBinding.tvUnrealisedReturn.setBackgroundResource(R.drawable.rounded_corner_light_grey)
                portfolioOverviewBinding.tvUnrealisedReturn.setTextColor(
                    ContextCompatHelper.getColor(requireContext(), R.color.grey_5_70)
                )
                portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_equal_icon_grey, 0, 0, 0)
                portfolioOverviewBinding.tvUnrealisedReturn.setCompoundDrawablePadding(portfolioOverviewBinding.tvUnrealisedReturn.context.getResources().getDimension(R.dimen.dp_7).toInt())
            }
        }

        //append currency symbol to all to keep consistency
        portfolioOverviewBinding.tvCurrencySymbol1.text = currencySymbol
        // The symbol is fetched from CoinManager once per call and fills all eight labels, whether
        // or not the amounts are masked.
        portfolioOverviewBinding.tvCurrencySymbol2.text = currencySymbol
        portfolioOverviewBinding.tvCurrencySymbol3.text = currencySymbol
        portfolioOverviewBinding.tvCurrencySymbol4.text = currencySymbol
        portfolioOverviewBinding.tvCurrencySymbol5.text = currencySymbol
        portfolioOverviewBinding.tvCurrencySymbol6.text = currencySymbol
        portfolioOverviewBinding.tvCurrencySymbol7.text = currencySymbol
        portfolioOverviewBinding.tvCurrencySymbol8.text = currencySymbol
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
