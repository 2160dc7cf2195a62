/*
 * Shows, in a bottom sheet, how much of one coin is locked, split into a lending part and a
 * pending-trade part. The coin arrives as the Parcelable argument "coin". onCreateView inflates
 * the binding and makes the sheet open expanded. onViewCreated then reads that coin's balance from
 * WalletBalanceManager by its currency name, rounds each amount to the coin's decimal places and
 * writes it into the binding. When the portfolio-hiding preference is set, the value views are
 * masked after they have been filled.
 */
package app.ui.portfolio

import app.databinding.CoinLockedBalanceBinding

import app.common.nav.ViewClickBinder

import app.telemetry.DecimalUtils

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.math.BigDecimal

import prefs.PreferenceStore

import common.StringUtils

import ralrevik.application.R

import ralrevik.application.data.managers.WalletBalanceManager

import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

class CoinLockedBalanceSheet : BottomSheetDialogFragment() {

    /**
     * The dialog built in onCreateDialog reads `theme`, which resolves through this override, so
     * the sheet takes this style.
     */
    override fun getTheme(): Int {
        return R.style._1000__BottomSheetDialogStyle
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.attributes?.windowAnimations = R.style._1000__BottomSheetDialogAnimations
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    private lateinit var mBinding: CoinLockedBalanceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The listener is attached before the sheet is shown, so it runs when the dialog appears;
        // if the design_bottom_sheet frame is not found, the sheet keeps its default state.
        dialog!!.setOnShowListener { shownDialog ->
            // Open the sheet fully expanded
            val bottomSheet = (shownDialog as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.coin_locked_balance, container, false, null)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed getParcelable overload and older versions use the untyped
        // one; a missing arguments bundle or key yields null.
        val coin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("coin", PortfolioCoinItem::class.java)
        else
            arguments?.getParcelable<PortfolioCoinItem>("coin")

        ViewClickBinder.setClickListener({
            dismiss()
        }, mBinding.ivBack)

        // Without a coin, the title and values keep their layout text, while the back button and
        // the masking below still apply.
        if (coin != null) {
            val title = "${coin.coinCurrencyName} Locked In"
            mBinding.tvTitle.text = title

            val walletBalanceManager = WalletBalanceManager.getInstance()
            // The locked total is pendingTradeBalance plus lendingBalance when the latter is
            // non-null, rounded to coin.totalDecimalPlaces; with no balance record for the
            // currency it falls back to ZERO. For example, pending 1.5 and lending 0.25 give 1.75.
            val lockedBalance = walletBalanceManager.getBalance(coin.coinCurrencyName)?.let {
                var balance = it.pendingTradeBalance
                if (it.lendingBalance != null) {
                    balance = balance.add(it.lendingBalance)
                }
                return@let DecimalUtils.roundTo(balance, coin.totalDecimalPlaces)
            } ?: BigDecimal.ZERO

            // The amount is printed only when it is positive and the coin has a rate that is not
            // ZERO, otherwise "0.0" is shown; toPlainString avoids exponent form, so 1E-8 prints
            // as 0.00000001.
            val lockedBalanceStr = if (lockedBalance.compareTo(BigDecimal.ZERO) > 0 && coin.firebaseData?.rate != null && coin.firebaseData!!.rate != BigDecimal.ZERO)
                lockedBalance.toPlainString()
            else
                "0.0"

            mBinding.tvTotalValue.text = lockedBalanceStr

            val walletBalanceManager1 = WalletBalanceManager.getInstance()
            // The lending and pending-trade rows repeat the same lookup, rounding and display
            // rule, each for its part alone.
            val lendingBalance = walletBalanceManager1.getBalance(coin.coinCurrencyName)?.let {
                DecimalUtils.roundTo(it.lendingBalance, coin.totalDecimalPlaces)
            } ?: BigDecimal.ZERO

            val lendingBalanceStr = if (lendingBalance.compareTo(BigDecimal.ZERO) > 0 && coin.firebaseData?.rate != null && coin.firebaseData!!.rate != BigDecimal.ZERO)
                lendingBalance.toPlainString()
            else
                "0.0"

            mBinding.tvLendingValue.text = lendingBalanceStr

            val walletBalanceManager2 = WalletBalanceManager.getInstance()
            val pendingTradeBalance = walletBalanceManager2.getBalance(coin.coinCurrencyName)?.let {
                DecimalUtils.roundTo(it.pendingTradeBalance, coin.totalDecimalPlaces)
            } ?: BigDecimal.ZERO

            val pendingTradeBalanceStr = if (pendingTradeBalance.compareTo(BigDecimal.ZERO) > 0 && coin.firebaseData?.rate != null && coin.firebaseData!!.rate != BigDecimal.ZERO)
                pendingTradeBalance.toPlainString()
            else
                "0.0"

            mBinding.tvPendingValue.text = pendingTradeBalanceStr

            mBinding.tvCoinName1.text = coin.coinCurrencyName
            mBinding.tvCoinName2.text = coin.coinCurrencyName
            mBinding.tvCoinName3.text = coin.coinCurrencyName
            mBinding.tvCoinName4.text = coin.coinCurrencyName
        }

        // Hide Pfolio Value
        if (PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES")) {

            // Masking runs after the texts are written, so it acts on the final values;
            // getDimension returns the size already converted to pixels.
            val maxCharLength = requireContext().resources.getDimension(R.dimen.dp_20)

            StringUtils.maskText(context, mBinding.tvTotalValue, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, mBinding.tvLendingValue, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, mBinding.tvPendingValue, maxCharLength, R.color.grey_5)
            StringUtils.maskText(context, mBinding.tvAvailableValue, maxCharLength, R.color.grey_5)

        }
    }

    companion object {
        val tag: String? = CoinLockedBalanceSheet::class.simpleName
    }
}
