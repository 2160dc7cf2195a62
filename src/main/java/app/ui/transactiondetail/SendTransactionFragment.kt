/*
 * Collects an amount to send from the selected coin's wallet to one contact address. It checks the
 * amount against the wallet balance, with network fee, TDS and GST included on the bitcoin send
 * screen, and passes the figures to a confirmation screen. onViewCreated reads the fragment
 * arguments, wires listeners and sets up the amount input. After that, each edit of the amount
 * runs afterTextChanged, which for a bitcoin send calls updateTransactionFees. That method stores
 * the fee and GST in PreferenceStore and sets tdsInSatoshi. The send arrow runs
 * isValidTransaction, which sets totalAmountToSend, and then openConfirmFragment, which reads all
 * of those values back.
 */
package app.ui.transactiondetail

import coroutines.Builders
import coroutines.DispatcherHolder
import text.TextConcat as HashCombiner
import prefs.PreferenceStore
import maps.MapFactory as ComposeNodeSetter
import app.log.CallbackDispatcher
import logging.ErrorLogger
import text.TextConcat
import app.db.entity.FormScreen as ObserverCallback
import Gl.SendFragmentBinding
import Gl.SendMorePopupBinding
import text.TextConcat as ConditionLogHelper
import helpers.ActivityHelper
import Im.TransactionPresenter
import Lm.ViewModelCoroutine
import wallet.WalletViewModel
import app.ui.base.BaseFragment
import app.telemetry.DecimalUtils
import T9.SharedTextHolder
import Ul.ContactListener
import app.ui.dialog.ConfirmationDialog
import app.ui.dialog.DescriptionDialog
import app.ui.dialog.FeeSlabsBottomSheet
import navigation.ActivityRestarter
import database.ContactManager
import c.DetailClickListener
import cm.FeeViewModel
import cm.TransactionListAdapter
import fn.LinkSpan
import r4.FeeCalculator
import images.ImageLoader as ImageRequestBuilder
import common.StringUtils
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.managers.WarningMessageManager
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import java.math.BigDecimal
import java.math.RoundingMode
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.FromScreenType
import ralrevik.application.data.remote.apimanager.TransactionKind
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.history.DetailHistoryActivity
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import ralrevik.application.utils.Utils

/**
 * Acts as its own click, contact, text and checkbox listener, so the callbacks below tell their
 * sources apart by view id or by which field's text changed.
 */
class SendTransactionFragment : BaseFragment(), View.OnClickListener, ContactListener, TextWatcher,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Created and attached in onViewCreated, attached again in onResume and detached in onPause;
     * the calls use !!, so they depend on onViewCreated having run first.
     */
    var presenter: TransactionPresenter<SendTransactionFragment>? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var transactionalBinding: SendFragmentBinding
    /**
     * True when ContactManager already holds this number for the selected coin. When it is true,
     * hideExtraViews hides the amount, fee and TDS views, and updateTransactionFees does not make
     * the fee label visible.
     */
    var isContactSaved = false
    /**
     * Percentage of the send amount counted as TDS. It is loaded from the selected coin at the end
     * of onViewCreated and forced to 0.0 while the self-wallet checkbox is checked.
     */
    var tdsPercent = 0.0
    /**
     * Percentage charged on the network fee, not on the amount; read from the selected coin at the
     * end of onViewCreated.
     */
    var gstPercent = 0.0
    /**
     * TDS in the coin's smallest unit, set by updateTransactionFees only when the amount field has
     * text, and sent to the confirmation screen both raw and formatted.
     */
    var tdsInSatoshi:Long = 0
    /**
     * Set only when isValidTransaction succeeds. For a bitcoin send it is amount plus fee plus TDS
     * plus GST; otherwise it is the amount alone.
     */
    var totalAmountToSend:Long = 0
    var walletViewModel: WalletViewModel? = null
    lateinit var mainListAdapter: TransactionListAdapter
    /**
     * Last HTML-styled fee line built by updateTransactionFees.
     */
    var feesText: Spanned? = null
    /**
     * Comes from the "isBitcoinSendScreen" argument. It decides whether fees, TDS and GST are
     * computed, whether the wallet view model starts, and whether the list loads 20 or 10 items.
     */
    var isBitcoinSend = false
    /**
     * Compared with ContactData.ContactType.BitcoinSent to decide whether the more icon shows and
     * whether the contact is loaded through the presenter.
     */
    var contactType = 0
    /**
     * Address whitelist state. It starts from the arguments and is replaced by onContactUpdated,
     * by request 456's result and by the VerifyAccountCodeByRequestType event; the more popup
     * picks its icon from it.
     */
    var whitelistStatus = 0
    /**
     * Captured in onViewCreated; the colour lookups check it for null before using it as a
     * Context.
     */
    var hostActivity: FragmentActivity? = null
    val viewModel: FeeViewModel by viewModels()
    /**
     * Built in onViewCreated with the argument 6; the fee and max-amount paths call it with !!, so
     * they need onViewCreated to have run.
     */
    var feeCalculator: FeeCalculator? = null
    var coin: Coin? = null
    /**
     * Last non-empty amount text, saved by isValidTransaction and updateTransactionFees;
     * openConfirmFragment sends it as "BitcoinValue".
     */
    var enteredAmount: String = ""
    /**
     * Prefill from the "bitcoinAddAmount" argument. onResume puts it back into the field after
     * onPause clears it, and openConfirmFragment empties it so a later return shows an empty
     * field.
     */
    var initialAmount: String? = ""
    var contactNumber: String = ""
    var contactName: String = ""
    var guid: String = ""
    /**
     * When both beneName and exchangeName are empty, the send arrow opens a ConfirmationDialog
     * instead of validating the amount.
     */
    var beneName: String = ""
    var exchangeName: String = ""
    /**
     * Notes text kept across pauses. onResume writes it back into the notes field, and
     * openConfirmFragment stores it in SharedTextHolder.
     */
    var noteText: String = ""

    /**
     * Besides showing the coin's display symbol, collapses the notes panel; failures are logged
     * under "setValues".
     */
    fun showCurrencySymbol() {
        try {
            transactionalBinding.notesLayout.visibility = View.GONE
            transactionalBinding.tvCurrency.text = CoinManager.getInstance().getSelectedCoin().currencySymbolForDisplay
            transactionalBinding.tvCurrency.visibility = View.VISIBLE
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "setValues")
        }
    }

    /**
     * Returns true only when the amount is non-empty, the destination is not the one blocked
     * number and the converted amount is above zero. It also requires the converted amount, with
     * fee, TDS and GST added for a bitcoin send, to fit in the app wallet balance. On success it
     * stores that total in totalAmountToSend; every failure shows a toast and records a
     * validation-failure analytics event, except a NumberFormatException, which returns false
     * silently.
     */
    fun isValidTransaction(): Boolean {
        try {
            if (StringUtils.isEmpty(transactionalBinding.etAmount.text.toString()) || transactionalBinding.etAmount.text.toString().isEmpty()) {
                Utils.showToast(hostActivity, getString(R.string.enter_valid_amt_txt))
                AnalyticsTracker.trackWalletSendAmountValidationFailed(CoinManager.getSelectedCoinSymbol(), getString(R.string.enter_valid_amt_txt))
                return false
            } else if (transactionalBinding.tvContactNumber.text.toString().contains("15555550100")) {
                val shake = AnimationUtils.loadAnimation(hostActivity, R.anim.shake)
                requireActivity().findViewById<View>(R.id.edit_trans_amt).startAnimation(shake)
                Utils.showToast(activity, "You can not send transaction to ExampleExchange!")
                AnalyticsTracker.trackWalletSendAmountValidationFailed(
                    CoinManager.getSelectedCoinSymbol(),
                    "You can not send transaction to ExampleExchange!"
                )
                return false
            } else {
                // The amount is already known to be non-empty here, so enteredAmount always takes
                // the current text on this path.
                if (!StringUtils.isEmpty(transactionalBinding.etAmount.text.toString())) {
                    enteredAmount = transactionalBinding.etAmount.text.toString()
                }
                // BigDecimal rejects text such as "." with NumberFormatException, which the first
                // catch turns into a plain false.
                val amountDecimal = BigDecimal(enteredAmount)
                var satoshi =
                    ActivityHelper.toSmallestUnit(CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces, amountDecimal)

                // An amount that converts to 0 units, such as "0" or "0.00", is refused before any
                // balance check.
                if (satoshi == 0.toLong()) {
                    Utils.showToast(activity, "Please enter amount.")
                    AnalyticsTracker.trackWalletSendAmountValidationFailed(CoinManager.getSelectedCoinSymbol(), "Please enter amount.")
                    return false
                }

                // Checking balance
                val availableBalnc = WalletBalanceManager.getInstance().appWalletBalance
                // Worked example, assuming percentOf returns the given percent of its input:
                // satoshi 100000, fee 500, tdsPercent 1 and gstPercent 18 give TDS 1000 and GST
                // 90, so 101590 is compared with the balance.
                val compareVal = if(isBitcoinSend) {
                    val feesUnit = feeCalculator!!.calculateFee(satoshi)
                    var totalAmount = satoshi + feesUnit
                    val tdsValue = DecimalUtils.percentOf(BigDecimal(satoshi), tdsPercent, 0).setScale(0, RoundingMode.HALF_UP).longValueExact()
                    val gstValue = DecimalUtils.percentOf(BigDecimal(feesUnit), gstPercent, 0).setScale(0, RoundingMode.HALF_UP).longValueExact()
                    totalAmount += tdsValue
                    totalAmount += gstValue
                    // Replacing satoshi with the full total means totalAmountToSend carries fee,
                    // TDS and GST, not just the typed amount.
                    satoshi = totalAmount
                    totalAmount.compareTo(availableBalnc)
                } else {
                    satoshi.compareTo(availableBalnc)
                }
                // Only the over-balance result of compareTo is rejected, so a total exactly equal
                // to the balance passes.
                if (compareVal == 1)  {
                    if(isBitcoinSend) {
                        // The largest sendable amount after fee and TDS is converted to coin units
                        // and formatted to the home-screen decimals for the toast; the !! on the
                        // result throws if it is null, and the outer catch logs that.
                        val balance = feeCalculator!!.maxSendableAmount(availableBalnc, tdsPercent)
                        val finalBal = DecimalUtils.fromSmallestUnit(BigDecimal(balance!!), CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces).toPlainString()
                        val cryptoBalance = DecimalUtils.formatDecimal(finalBal, CoinManager.getInstance().getSelectedCoin().getHomeScreenBalanceDecimalPlaces(), false)
                        Utils.showToast(activity, getString(R.string.enter_less_amt_auto_fees_txt, CoinManager.getSelectedCoinSymbol(), CoinManager.getSelectedCoinSymbol(), cryptoBalance))
                        AnalyticsTracker.trackWalletSendAmountValidationFailed(CoinManager.getSelectedCoinSymbol(), "Transaction amount is greater than your available balance")
                    } else {
                        Utils.showToast(activity, "Transaction amount is greater than your available balance.")
                        AnalyticsTracker.trackWalletSendAmountValidationFailed(CoinManager.getSelectedCoinSymbol(), "Transaction amount is greater than your available balance")
                    }
                    return false
                } else { //Balance good, no issues here
                    // The amount is not converted again here; the caller reads totalAmountToSend
                    // straight after this returns true.
                    totalAmountToSend = satoshi
                    return true
                }
            }
        } catch (ex: NumberFormatException) {
            return false
        } catch (ex: Exception) {
            ErrorLogger.logException(ex, TAG, "isValidateTransaction")
            return false
        }
    }

    /**
     * Builds a fresh Bundle with the contact identity, whitelist status and the bitcoin-send flag,
     * using the same keys onViewCreated reads.
     */
    fun buildSendBundle(): Bundle {
        val sendBundle = Bundle()
        sendBundle.putString("ContactNumber", contactNumber)
        sendBundle.putString("ContactName", contactName)
        sendBundle.putInt("ContactType", contactType)
        sendBundle.putString("GUID", guid)
        sendBundle.putInt("addressWhiteListStatus", whitelistStatus)
        sendBundle.putBoolean("isBitcoinSendScreen", true)
        return sendBundle
    }

    /**
     * Must run after isValidTransaction and updateTransactionFees, because it reads
     * totalAmountToSend, tdsInSatoshi and the fee and GST values those methods saved in
     * PreferenceStore. Each smallest-unit value is scaled down by the coin's totalDecimalPlaces
     * and formatted to its display decimals. For example, a stored fee of 500 with 8 total places
     * becomes 0.000005 before formatting. arguments must be non-null, or the !! throws.
     */
    fun openConfirmFragment(fromScreen: Int) {
        // Writes into this fragment's own arguments object, and the same object becomes the
        // confirmation screen's arguments.
        val bundle = arguments
        bundle!!.putString("BitcoinValue", enteredAmount)
        bundle.putString("ContactName", contactName)
        bundle.putString("GUID", guid)
        bundle.putString("ContactNumber", contactNumber)
        bundle.putInt("fromScreen", fromScreen)
        var amount = BigDecimal(PreferenceStore.getLong("prefTransactionFees"))
        amount = DecimalUtils.fromSmallestUnit(amount, CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces)
        bundle.putString("intentFees", DecimalUtils.formatDecimal(amount.toPlainString(), CoinManager.getInstance().getSelectedCoin().getDisplayDecimalPlaces(), false))
        var amt = BigDecimal(tdsInSatoshi)
        amt = DecimalUtils.fromSmallestUnit(amt, CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces)
        bundle.putString("intentTDS", DecimalUtils.formatDecimal(amt.toPlainString(), CoinManager.getInstance().getSelectedCoin().getDisplayDecimalPlaces(), false))
        var gst = BigDecimal(PreferenceStore.getLong("prefTransactionGstFees"))
        gst = DecimalUtils.fromSmallestUnit(gst, CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces)
        bundle.putString("intentGST", DecimalUtils.formatDecimal(gst.toPlainString(), CoinManager.getInstance().getSelectedCoin().getDisplayDecimalPlaces(), false))
        bundle.putLong("intentTDSInSatoshi", tdsInSatoshi)
        var totalAmtValue = BigDecimal(totalAmountToSend)
        totalAmtValue = DecimalUtils.fromSmallestUnit(totalAmtValue, CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces)
        bundle.putString("intentTotalAmountToSend", DecimalUtils.formatDecimal(totalAmtValue.toPlainString(), CoinManager.getInstance().getSelectedCoin().getDisplayDecimalPlaces(), false))
        bundle.putDouble("intentTDSPercent", tdsPercent)
        bundle.putBoolean("intentTDSSelfWallet", transactionalBinding.cbSelfWallet.isChecked)
        // The flag is added only when true, so a bundle that already holds "isBitcoinSendScreen"
        // keeps its earlier value otherwise.
        if (isBitcoinSend) bundle.putBoolean("isBitcoinSendScreen", true)
        // Trims leading and trailing characters at or below a space, then shares the note through
        // SharedTextHolder, where a later bitcoin-send instance picks it up in onViewCreated.
        noteText = transactionalBinding.etNotes.text.toString().trim { it <= ' ' }
        SharedTextHolder.notes = noteText
        // Clearing the fields and the "bitcoinAddAmount" argument keeps the old amount from
        // refilling when the user comes back. Because the bundle is shared, the confirmation
        // screen also receives an empty "bitcoinAddAmount".
        transactionalBinding.etNotes.setText("")
        setAmountText("")
        initialAmount = ""
        requireArguments().putString("bitcoinAddAmount", "")
        val confirmScreen:Fragment=ChartSettings()
        confirmScreen.arguments = bundle
        // Only these two host activities can show the confirmation screen; with any other host the
        // bundle is prepared but nothing is shown.
        if (activity is DetailHistoryActivity) {
            (activity as DetailHistoryActivity?)!!.showFragment(confirmScreen, "f", true)
        } else if (activity is SendReceiveAddressActivity) {
            (activity as SendReceiveAddressActivity?)!!.showFragment(confirmScreen, "f", true)
        }
    }

    /**
     * Contact result from the listener interface; it is ignored when the fragment is detached or
     * the data is null, and otherwise saved and used for whitelistStatus.
     */
    override fun onContactUpdated(contactData: ContactData?) {
        if (isAdded && contactData != null) {
            ContactManager.updateContact(contactData)
            whitelistStatus = contactData.addressWhiteListStatus
        }
    }

    /**
     * Handles only RESULT_OK. For request 457 it shows any returned message, marks the stored
     * contact archived and saves it, then recomputes isContactSaved and hides the amount views.
     * For request 456 it shows any message and takes the new whitelist status.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 457) {
                if (intent!!.hasExtra("message")) {
                    // hasExtra has just returned true, so the extras bundle is present and the
                    // throw is not reached in practice.
                    val bundle = intent.extras ?: throw IllegalArgumentException("Required value was null.")
                    showMessage(bundle.getString("message"))
                }
                val contactData = ContactManager.findContact(contactNumber, coin!!.currencySymbol)
                if (contactData != null) {
                    contactData.isArchivedAddress = true
                }
                if (contactData != null) {
                    contactData.isArchivedAddress = true
                }
                if (contactData != null){
                    ContactManager.contactRepository!!.update(contactData)
                }
                isContactSaved = ContactManager.isSavedContact(contactNumber, coin!!.currencySymbol)
                hideExtraViews()
            }
            else if (requestCode == 456){
                if (intent!!.extras != null) {
                    if (intent.hasExtra("message")) {
                        val bundle = intent.extras ?: throw IllegalArgumentException("Required value was null.")
                        showMessage(bundle.getString("message"))
                    }
                    // A result without this extra resets the status to 0.
                    whitelistStatus = intent.getIntExtra("addressWhiteListStatus", 0)
                }
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    /**
     * Shared by the notes and amount fields. The notes field is told apart by comparing the hash
     * code of its text with that of the edited Editable, and its save icon is enabled only while
     * it has text.
     */
    override fun afterTextChanged(editable: Editable) {
        if (transactionalBinding.etNotes.text.hashCode() == editable.hashCode()) {
            if (editable.isEmpty()) {
                transactionalBinding.imgSaveNote.setImageResource(R.drawable.ic_contact_notes)
                transactionalBinding.imgSaveNote.isEnabled = false
            } else {
                transactionalBinding.imgSaveNote.isEnabled = true
                transactionalBinding.imgSaveNote.setImageResource(R.drawable.ic_contact_notes_save)
            }
        } else {
            // A non-empty amount switches to focus colours, fades out send-max, enables the send
            // arrow and, for a bitcoin send, refreshes the fee line. An empty amount reverses the
            // fade and arrow state but keeps the text colours.
            if (editable.toString() != "") {
                try {
                    transactionalBinding.tvCurrency.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.send_focus_line_color
                        )
                    )
                    transactionalBinding.etAmount.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.send_focus_line_color
                        )
                    )
                } catch (e: Exception) {
                    ErrorLogger.logException(e, TAG, "setsViewsFocusColor")
                }
                // The 100 ms fade only changes alpha; the view is set to GONE when it ends so it
                // stops taking clicks.
                transactionalBinding.tvSendMax.animate().alpha(0f).setDuration(100)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            transactionalBinding.tvSendMax.visibility = View.GONE
                        }
                    })
                transactionalBinding.imgSendArrow.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.send_focus_line_color
                    ), PorterDuff.Mode.SRC_IN
                )
                transactionalBinding.imgSendArrow.isEnabled = true
                if (isBitcoinSend) {
                    updateTransactionFees()
                }
            } else {
                transactionalBinding.tvSendMax.animate().alpha(1f).setDuration(100)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            transactionalBinding.tvSendMax.visibility = View.VISIBLE
                        }
                    })
                transactionalBinding.imgSendArrow.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_blue_header_color
                    ), PorterDuff.Mode.SRC_IN
                )
                transactionalBinding.imgSendArrow.isEnabled = false
            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    /**
     * Clearing the amount here fires afterTextChanged with empty text and disables the send arrow.
     * initialAmount refills the field in onResume, and unregistering here pairs with the EventBus
     * register there, since registering the same subscriber twice makes EventBus throw.
     */
    override fun onPause() {
        super.onPause()
        try {
            presenter!!.detachView()
            setAmountText("")
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onPause")
        }
    }

    /**
     * Computes the network fee for the typed amount, GST on that fee and TDS on the amount. It
     * saves fee and GST under the PreferenceStore keys openConfirmFragment reads, then renders a
     * one-line HTML summary into tvFees. With an empty amount it prices a zero amount, leaves
     * tdsInSatoshi unchanged and rewrites only the GST key. Errors are logged rather than thrown.
     */
    fun updateTransactionFees() {
        try {
            if (!isContactSaved)
                transactionalBinding.tvFees.visibility = View.VISIBLE

            val amount: String
            amount = transactionalBinding.etAmount.text.toString()
            var fees = ""
            var gst = ""

            if (!StringUtils.isEmpty(amount)) {
                enteredAmount = amount
                val satoshi = ActivityHelper.toSmallestUnit(CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces, amount)
                val estimatedFees = feeCalculator!!.calculateFee(satoshi)

                // HALF_UP to zero decimals: 18 percent of a 500 fee is exactly 90, while 18
                // percent of 503 is 90.54, which becomes 91. longValueExact throws if the result
                // exceeds Long.
                val estimatedGst = DecimalUtils.percentOf(BigDecimal(estimatedFees), gstPercent, 0).setScale(0, RoundingMode.HALF_UP).longValueExact()

                fees = ActivityHelper.formatAmount(coin!!.totalDecimalPlaces, 0, estimatedFees) + " " + CoinManager.getSelectedCoinSymbol()
                PreferenceStore.putLong(estimatedFees, "prefTransactionFees")

                var tds = BigDecimal(satoshi)
                // TDS is taken on the amount, not on amount plus fee. For example, 1 percent of
                // 100050 is 1000.5, which HALF_UP rounds to 1001.
                tds = DecimalUtils.percentOf(tds, tdsPercent, 0).setScale(0, RoundingMode.HALF_UP)
                tdsInSatoshi = tds.longValueExact()

                gst = ActivityHelper.formatAmount(coin!!.totalDecimalPlaces, 0, estimatedGst) + " " + CoinManager.getSelectedCoinSymbol()
                PreferenceStore.putLong(estimatedGst, "prefTransactionGstFees")

            } else {
                val estimatedFees = feeCalculator!!.calculateFee(0L)
                fees = ActivityHelper.formatAmount(coin!!.totalDecimalPlaces, 0, estimatedFees) + " " + CoinManager.getSelectedCoinSymbol()
                val estimatedGst = DecimalUtils.percentOf(BigDecimal(estimatedFees), gstPercent, 0).setScale(0, RoundingMode.HALF_UP).longValueExact()

                gst = ActivityHelper.formatAmount(coin!!.totalDecimalPlaces, 0, estimatedGst) + " " + CoinManager.getSelectedCoinSymbol()
                PreferenceStore.putLong(estimatedGst, "prefTransactionGstFees")
            }

            // Text colour as a six-digit RGB hex value, grey when there is no host activity
            val colorHex = hostActivity?.let {
                // Masking with 0xffffff removes the alpha byte before the value is written as hex
                // for the HTML font colour.
                Integer.toHexString(ContextCompat.getColor(it, R.color.dark_blue_header_color) and 0xffffff)
            } ?: "808080"

            val text = "<font color=\"#" + colorHex + "\">"
            val hyperlink = "<a  href=>$fees</a>"

            // Four variants depending on whether TDS and GST are above zero. TDS shows as a whole
            // percent through toInt, which truncates, so 1.5 shows as 1.
            if(tdsPercent.compareTo(0) > 0 && gstPercent.compareTo(0) > 0) {
                feesText = Html.fromHtml(text + coin!!.fullName + " network fees : <u>" + hyperlink + "</u> |<br> GST: " +
                        gst+ " | TDS: " + tdsPercent.toInt() + " % </br> </font>")

            } else if(tdsPercent.compareTo(0) > 0 && gstPercent.compareTo(0) <= 0) {
                feesText = Html.fromHtml(text + coin!!.fullName + " network fees : <u>" + hyperlink + "</u> |<br> TDS: " +
                        tdsPercent.toInt()+ " % </br> </font>")

            } else if(tdsPercent.compareTo(0) <= 0 && gstPercent.compareTo(0) > 0) {
                feesText = Html.fromHtml(text + coin!!.fullName + " network fees : <u>" + hyperlink + "</u> |<br> GST: " + gst+" </br> </font>")
            } else {
                feesText = Html.fromHtml(text + coin!!.fullName + " network fees : <u>" + hyperlink + "</u></font>")
            }

            transactionalBinding.tvFees.text = feesText
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "setTransactionFeesValue")
        }
    }

    /**
     * Shows the selected coin's balance with its symbol, or "0" when no balance entry exists. When
     * the coin has a non-zero rate it appends an approximate base-currency value, coloured and
     * shrunk to 75 percent size with spans. Called from onViewCreated and whenever a
     * MultipleCurrencyBalanceResponse event arrives.
     */
    fun updateBalanceAndRate() {
        val currencySymbol = coin?.currencySymbol
        val balance = WalletBalanceManager.getInstance().getBalance(currencySymbol)
        var rateToShow = ""
        val balanceToShow = if(balance != null)
            DecimalUtils.formatDecimal(balance.balance.toPlainString(), coin?.homeScreenBalanceDecimalPlaces ?: 0, false)
        else "0"

        var balanceText = ConditionLogHelper.concat(balanceToShow, " ", coin?.currencySymbol)
        // A null or 0.0 rate skips the conversion, so the plain balance text stays without spans.
        if(coin?.trendingCoin?.rate != null && coin?.trendingCoin?.rate != 0.0) {
            val balanceManager = WalletBalanceManager.getInstance()
            val walletSymbol = coin?.currencySymbol
            var walletUnits = 0L
            if (!TextUtils.isEmpty(walletSymbol)) {
                val wallet = balanceManager.getBalance(walletSymbol)
                if (wallet != null) {
                    // Moves the decimal point right by totalDecimalPlaces and truncates to a whole
                    // count, for example 1.5 with 8 places becomes 150000000.
                    walletUnits = wallet.balance.movePointRight(coin?.totalDecimalPlaces ?: 0).toLong()
                }
            }
            val decimalPlaces = coin?.totalDecimalPlaces ?: 0
            // Divides back with FLOOR and strips trailing zeros, so 150000000 units with 8 places
            // gives "1.5" before it is multiplied by the rate.
            val walletBalance = BigDecimal.valueOf(walletUnits)
                .divide(BigDecimal(Math.pow(10.0, decimalPlaces.toDouble())), decimalPlaces, RoundingMode.FLOOR)
                .stripTrailingZeros().toPlainString()
            val balanceOfCoin = DecimalUtils.multiply(walletBalance,BigDecimal(coin?.trendingCoin?.rate ?: 0.0),coin?.totalDecimalPlaces ?: 0)
            val btcBalance= DecimalUtils.formatDecimal(balanceOfCoin.toPlainString(), CoinManager.getInstance().baseCurrency.totalDecimalPlaces,false)
            rateToShow = HashCombiner.concat(" \u2248 ", btcBalance, " ", CoinManager.getInstance().baseCurrency.currencySymbol)
            balanceText = TextConcat.concat(balanceText, rateToShow)
        }

        transactionalBinding.tvBalance.text = balanceText
        hostActivity?.let {
            if (rateToShow.isNotEmpty()) {
                val multiColor = SpannableString(balanceText)
                val newColor = ContextCompat.getColor(
                    requireContext(),R.color.dark_blue_header_color)
                // Both spans start where rateToShow first occurs in the combined text and run to
                // its end, covering only the appended approximation.
                multiColor.setSpan(
                    ForegroundColorSpan(newColor), balanceText.indexOf(
                        rateToShow), balanceText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                multiColor.setSpan(RelativeSizeSpan(0.75f), balanceText.indexOf(
                    rateToShow),balanceText.length,0)
                transactionalBinding.tvBalance.text = multiColor
            }
        }
    }

    /**
     * Dispatches by view id; ids not listed fall through and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_transaction -> {
                // Collapses the notes panel and shows the filled notes icon when a note exists; it
                // does not store the note anywhere.
                if (transactionalBinding.etNotes.text.isNotEmpty()) {
                    Utils.showToast(activity, "Note saved")
                    transactionalBinding.notesLayout.visibility = View.GONE
                    transactionalBinding.imgNotes.setImageResource(R.drawable.ic_notes_fill)
                }
            }

            R.id.sendFees -> {
                ActivityHelper.hideKeyboard(requireActivity())
                try {
                    // The sheet opens only when the coin has initial fee slabs and the activity is
                    // not finishing; any exception is logged.
                    if (coin!!.getInitialFeesSlabs() != null && !requireActivity().isFinishing) {
                        val fm = fragmentManager
                        val feeDialogFragment: FeeSlabsBottomSheet = FeeSlabsBottomSheet()
                        feeDialogFragment.show(fm!!, "fragment_edit_name")
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, TAG, "showFeesDialog")
                }
            }

            // Fills the amount with the whole app wallet balance or, for a bitcoin send, with
            // maxSendableAmount after fee and TDS. setAmountText then fires afterTextChanged,
            // which refreshes the fee line. A result of zero or less shows "Insufficient balance."
            // instead. The analytics event is pushed afterwards even when no amount was set.
            R.id.send_max_balance -> {
                ActivityHelper.hideKeyboard(requireActivity())
                try {
                    var satoshi = WalletBalanceManager().appWalletBalance
                    if (isBitcoinSend) {
                        // The !! throws NullPointerException if no maximum is returned, and only
                        // NumberFormatException is caught here, so that exception leaves onClick.
                        satoshi = feeCalculator!!.maxSendableAmount(WalletBalanceManager().appWalletBalance, tdsPercent)!!

                    }
                    if (satoshi > 0) {
                        val decimals = BigDecimal.valueOf(satoshi)
                        setAmountText(
                            ActivityHelper.formatAmount(
                                CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces, CoinManager.getInstance().getSelectedCoin().displayDecimalPlaces,
                                decimals
                            )
                        )
                    } else {
                        Utils.showToast(hostActivity, "Insufficient balance.")
                    }
                } catch (ex: NumberFormatException) {
                    ErrorLogger.logException(ex, TAG, "NumberFormatException")
                }

                val properties = ComposeNodeSetter.singleEntryMap(
                    "coin",
                    CoinManager.getInstance().getSelectedCoin().currencySymbol
                )
                AnalyticsTracker.pushEvent(RalreVikEvent(
                    AnalyticsProvider.CleverTapAnalytics.value,
                    "wallet-send-all-tap",
                    properties))
            }

            // Toggles the notes panel. The icon is filled whenever the note has text; otherwise it
            // shows the plain icon when closing and the bubble icon when opening.
            R.id.send_save_notes -> {
                if(transactionalBinding.notesLayout.visibility == View.VISIBLE) {
                    if (transactionalBinding.etNotes.text.isNotEmpty()) {
                        transactionalBinding.imgNotes.setImageResource(R.drawable.ic_notes_fill)
                    } else {
                        transactionalBinding.imgNotes.setImageResource(R.drawable.ic_notes)
                    }
                    transactionalBinding.notesLayout.visibility = View.GONE
                } else {
                    if (transactionalBinding.etNotes.text.isNotEmpty()) {
                        transactionalBinding.imgNotes.setImageResource(R.drawable.ic_notes_fill)
                    } else {
                        transactionalBinding.imgNotes.setImageResource(R.drawable.ic_notes_bubble)
                    }
                    transactionalBinding.notesLayout.visibility = View.VISIBLE
                }
            }

            // Builds a fresh popup on each tap with a whitelist row and a more-options row. The
            // whitelist icon follows whitelistStatus: Unprocessed, Pending, or any other value
            // shown as verified.
            R.id.img_more -> {
                ActivityHelper.hideKeyboard(requireActivity())
                val btn: ImageView = transactionalBinding.imgMore
                val popup = PopupWindow(activity)
                val layout: SendMorePopupBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.send_more_popup, null,
                    false, null
                )
                popup.isClippingEnabled = false
                popup.isOutsideTouchable = true
                popup.isSplitTouchEnabled = true
                popup.isFocusable = true
                popup.contentView = layout.root

                // Whitelist row taps go to ClickHandler, which receives the popup and this
                // fragment.
                val clickHandler = ClickHandler(0, popup, this)
                layout.layoutWhitelist.setOnClickListener(clickHandler)

                val ivWhitelisting = layout.imgWhitelist
                if (whitelistStatus == ContactData.AddressTypes.Unprocessed.getValue()) {
                    ivWhitelisting.setImageResource(R.drawable.ic_whitelisted_address)
                } else if (whitelistStatus == ContactData.AddressTypes.Pending.getValue()) {
                    ivWhitelisting.setImageResource(R.drawable.ic_pending_whitelisted_address)
                } else {
                    ivWhitelisting.setImageResource(R.drawable.ic_verified_whitelisted_address)
                }

                val optionClickListener = co.belrabex.hyperkyc.ui.a_2(3, this, popup)
                layout.layoutMoreOption.setOnClickListener(optionClickListener)

                val popupView = layout.layoutPopup
                // Measuring with UNSPECIFIED gives the popup's natural size, which the update call
                // below uses for width, height and the x offset.
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val xy =IntArray(2)
                transactionalBinding.imgMore.getLocationOnScreen(xy)
                // Shown as a drop-down first, then moved. For example, with the icon at x 900 and
                // 48 wide and the popup 400 wide, update places it at 900 - 400 + 96 = 596, level
                // with the icon's top edge.
                popup.showAsDropDown(btn)
                val offsetX: Int = xy[0] - popupView.measuredWidth
                val offsetY = xy[1]
                popup.update(
                    offsetX + transactionalBinding.imgMore.measuredWidth * 2, offsetY,
                    popupView.measuredWidth, popupView.measuredHeight
                )
            }

            // Checks in order: outgoing transfers restricted in preferences, a contact with
            // neither beneficiary nor exchange name, a blocked account, then amount validation.
            // Only a valid amount reaches openConfirmFragment. The tap analytics event is pushed
            // after whichever branch ran.
            R.id.send_arrow -> {
                ActivityHelper.hideKeyboard(requireActivity())
                if (PreferenceStore.getBoolean("prefRestrictOutgoingTransasction")) {

                    val outgoingTransactionDisabled="Outgoing transaction is disabled. Please enable outgoing transactions in security center."
                    Utils.showToast(
                        hostActivity,outgoingTransactionDisabled
                    )
                    AnalyticsTracker.trackWalletSendAmountValidationFailed(
                        CoinManager.getSelectedCoinSymbol(), outgoingTransactionDisabled
                    )

                } else if (TextUtils.isEmpty(beneName) && TextUtils.isEmpty(exchangeName)) {
                    val confirmationDialog = ConfirmationDialog(hostActivity)
                    // The dialog's outcome is handled by SendReceiveAddressListener, which
                    // receives the dialog and this fragment.
                    confirmationDialog.listener = SendReceiveAddressListener(confirmationDialog, this)
                    confirmationDialog.show()
                } else {
                    try {
                        if (PreferenceStore.getBoolean("IsAccountBlock")) {
                            // Shows the stored block reason instead of validating when the account
                            // is flagged as blocked.
                            ActivityRestarter.showBlockedMessage(hostActivity, PreferenceStore.getString("prefblockreason"))
                        } else if (isValidTransaction()) {
                            openConfirmFragment(FromScreenType.Transaction.value)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, TAG, "sendArrowClick")
                    }
                }
                val properties = ComposeNodeSetter.singleEntryMap(
                    "coin",
                    CoinManager.getInstance().getSelectedCoin().currencySymbol
                )
                AnalyticsTracker.pushEvent(RalreVikEvent(
                    AnalyticsProvider.CleverTapAnalytics.value,
                    "wallet-send-amount-btn-tap",
                    properties))
            }

            // Shows the coin's TDS description and note; DialogDismissListener handles closing.
            R.id.send_tds_desc -> {
                ActivityHelper.hideKeyboard(requireActivity())
                val tdsDescription = CoinManager.getInstance().getSelectedCoin().tdsDescription
                val tdsNote = CoinManager.getInstance().getSelectedCoin().tdsNote
                val dialog = DescriptionDialog(hostActivity, tdsDescription, tdsNote)
                dialog.listener = DialogDismissListener(dialog)
                dialog.show()
            }
            else -> {}
        }
    }

    /**
     * Reacts only to the view whose id is R.id.checkbox. Checked sets TDS to 0.0, unchecked
     * restores the coin's tdsPercent, whose !! throws if it is null. Then the fee line is rebuilt;
     * tdsInSatoshi changes only if the amount field has text.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
            if (buttonView.id == R.id.checkbox) {
                 tdsPercent = if (isChecked) {
                    0.0
                } else {
                    CoinManager.getInstance().getSelectedCoin().tdsPercent!!.toDouble()
                }
                updateTransactionFees()
            }
        }
    }


    /**
     * Only inflates the layout and keeps the binding; all wiring waits for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ActivityHelper.hideKeyboard(activity)
        val _binding = DataBindingUtil.inflate<SendFragmentBinding>(
            inflater, R.layout.fragment_send, container, false,
            null
        )
        this.transactionalBinding = _binding
        val view: View = transactionalBinding.root
        return view
    }

    /**
     * Log tag for every ErrorLogger call in this class.
     */
    companion object {
        @JvmField
        val TAG: String = SendTransactionFragment::class.java.simpleName
    }

    /**
     * EventBus subscriber, registered only between onResume and onPause. Whitelist alerts act only
     * for an unsaved contact whose status is Pending, and that work is posted to the UI thread.
     * Account verification updates whitelistStatus, and balance responses redraw the balance line.
     */
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.type == MessageType.WhiteListNotificationAlert.value) {
            if (!isContactSaved && whitelistStatus == ContactData.AddressTypes.Pending.getValue()) {
                val act = activity
                act?.runOnUiThread(androidx.activity.d_2(this, 21))
            }
        } else if (messageEvent.type == MessageType.VerifyAccountCodeByRequestType.value) {
            // A null payload leaves whitelistStatus unchanged.
            val contactData = messageEvent.data as ContactData?
            if (contactData != null) {
                whitelistStatus = contactData.addressWhiteListStatus
            }
        } else if (messageEvent.type == MessageType.MultipleCurrencyBalanceResponse.value) {
            updateBalanceAndRate()
        }
    }

    /**
     * Re-attaches the presenter and sets the action bar title. It then refills the amount that
     * onPause cleared, rebuilds the fee line for a bitcoin send, restores the notes text and
     * registers for events. A host that is not an AppCompatActivity, or has no action bar, throws,
     * and everything after that point is skipped and logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            presenter!!.attachView(this)
            val appCompatActivity = activity as AppCompatActivity
            val supportActionBar = appCompatActivity.supportActionBar
            supportActionBar!!.setTitle(R.string.tv_send_addr_title)

            if (!StringUtils.isEmpty(initialAmount)) {
                setAmountText(initialAmount)
            }
            if (isBitcoinSend)
                updateTransactionFees()

            transactionalBinding.etNotes.setText(noteText)
            showCurrencySymbol()
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onResume")
        }
    }

    /**
     * Order matters here. Listeners and input filters come first, then argument values, then
     * whether the contact is saved, then header views and the recent-transaction list. tdsPercent
     * and gstPercent are read from the coin last, and the fee line that onResume builds afterwards
     * uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            hostActivity = activity
            presenter = TransactionPresenter()
            presenter!!.attachView(this)
            coin = CoinManager.getInstance().getSelectedCoin()
            feeCalculator = FeeCalculator(6)
            transactionalBinding.tvSendMax.setOnClickListener(this)
            transactionalBinding.tvFees.visibility = View.GONE
            transactionalBinding.imgSendArrow.setOnClickListener(this)
            transactionalBinding.imgNotes.setOnClickListener(this)
            transactionalBinding.imgSaveNote.setOnClickListener(this)
            transactionalBinding.etNotes.addTextChangedListener(this)
            transactionalBinding.etAmount.addTextChangedListener(this)
            transactionalBinding.etAmount.hint = Utils.formatText(getString(R.string.hint_transaction_amt_txt))
            transactionalBinding.imgMore.setOnClickListener(this)
            transactionalBinding.tvTdsInfo.setOnClickListener(this)
            transactionalBinding.cbSelfWallet.setOnCheckedChangeListener(this)
            if(CountryManager.getInstance().getCountry().isDefault()) {
                transactionalBinding.tdsLayout.visibility = View.GONE
            } else {
                transactionalBinding.tdsLayout.visibility = View.VISIBLE
            }
            val strRefTxt = Utils.formatText(getString(R.string.send_txt_ref_txt))
            val ss = SpannableString(StringBuilder(strRefTxt))
            var ls: LinkSpan? = null
            if(hostActivity != null) {
                val newColor = ContextCompat.getColor(hostActivity!!, R.color.send_focus_line_color)
                ls = LinkSpan(hostActivity!!, newColor, strRefTxt.toString())
            }
            // The link span covers every character but the last, so a 10-character reference text
            // is linked over positions 0 to 8.
            ss.setSpan(ls , 0, strRefTxt.toString().length -1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            transactionalBinding.tvSendMax.text = ss
            (transactionalBinding.cbSelfWallet).isChecked = false
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "initViews")
        }
        var bundle: Bundle
        if (arguments != null) {
            bundle = requireArguments()
            try {
                initialAmount = bundle.getString("bitcoinAddAmount", "")
                contactNumber = bundle.getString("ContactNumber", "")
                contactName = bundle.getString("ContactName", "")
                // The returned value is not stored.
                bundle.getInt("paymentType", -1)
                isBitcoinSend = bundle.getBoolean("isBitcoinSendScreen", false)
                // Evaluated only for a bitcoin send. also copies the shared note into noteText
                // before the empty check, and a non-empty note shows the filled notes icon.
                if (isBitcoinSend && !TextUtils.isEmpty(SharedTextHolder.notes.also { noteText = it })) {
                    transactionalBinding.imgNotes.setImageResource(R.drawable.ic_notes_fill)
                }

                whitelistStatus = bundle.getInt("addressWhiteListStatus", 0)
                guid = bundle.getString("GUID", "")
                beneName =  bundle.getString("intentBeneName", "")
                exchangeName = bundle.getString("intentExchangeName", "")
                contactType = bundle.getInt("ContactType", 0)
                // A receive-type transaction hides every send-related view and keeps only the
                // header and coin icon.
                if(bundle.getInt("transactionType",0) == TransactionKind.BitcoinReceive.value) {
                    transactionalBinding.tvFees.visibility = View.GONE
                    transactionalBinding.sendOptionsLayout.visibility = View.GONE
                    transactionalBinding.sendAmountLayout.visibility = View.GONE
                    transactionalBinding.viewDivider.visibility = View.GONE
                    transactionalBinding.amountHeaderLayout.visibility = View.GONE
                    transactionalBinding.imgMore.visibility = View.GONE
                    transactionalBinding.tdsLayout.visibility = View.GONE

                    ImageRequestBuilder.with(requireContext()).load(CoinManager.getInstance().getSelectedCoin().iconV3Blue).into(transactionalBinding.imgCoin)
                }
            } catch (ex: Exception) {
                ErrorLogger.logException(ex, TAG, "getBundleValues")
            }
        }
        // coin must already be set by the try block above, or the !! throws here outside any
        // catch.
        isContactSaved = ContactManager.isSavedContact(contactNumber, coin!!.currencySymbol)
        // A bitcoin send starts the wallet view model; any other unsaved contact gets the
        // receive-address warning.
        if (isBitcoinSend) {
            viewModel()
        } else if (!isContactSaved) {
            if (isBitcoinSend) {
                WarningMessageManager.getInstance().showWarning(activity, "sendTransactionScreen")
            } else {
                WarningMessageManager.getInstance().showWarning(
                    activity, "addreceiveAddressScreen"
                )
            }
        }
        try {
            // The more icon appears for contacts of type BitcoinSent or on the bitcoin send
            // screen; otherwise it is hidden.
            if (contactType == ContactData.ContactType.BitcoinSent.getValue() || isBitcoinSend) {
                transactionalBinding.imgMore.visibility = View.VISIBLE
            } else {
                transactionalBinding.imgMore.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(contactName)) {
                transactionalBinding.tvContactName.text = contactName
            }
            if (!StringUtils.isEmpty(contactNumber)) {
                transactionalBinding.tvContactNumber.text = contactNumber
            }
            ImageRequestBuilder.with(requireContext()).load(
                CoinManager.getInstance().getSelectedCoin().iconV3Blue
            ).into(transactionalBinding.imgCoin)
            if (isBitcoinSend) {
                if (!isContactSaved) {
                    transactionalBinding.tvFees.visibility = View.VISIBLE
                }
                if (!StringUtils.isEmpty(initialAmount)) {
                    setAmountText(initialAmount)
                }
            }
            // For an unsaved BitcoinSent contact, the contact is loaded through the presenter by
            // guid and coin symbol.
            if (!isContactSaved) {
                if (contactType == ContactData.ContactType.BitcoinSent.getValue()) {
                    presenter!!.loadContact(guid, CoinManager.getInstance().getSelectedCoin().currencySymbol)
                }
            }
        } catch (ie: Exception) {
            ErrorLogger.logException(ie, TAG, "setHeaderLayoutValues")
        }
        try {
            setupAmountInput()
            // Needs more than one character, so a one-character prefill such as "5" is not set
            // here; the bitcoin-send branch above does set it.
            if (initialAmount != null && initialAmount!!.length > 1) {
                setAmountText(initialAmount)
            }
            transactionalBinding.tvCurrency.text = CoinManager.getSelectedCoinSymbol()
        } catch (ie: Exception) {
            ErrorLogger.logException(ie, TAG, "showDefaultToCrypto")
        }
        try {
            if(hostActivity != null) {
                transactionalBinding.tvCurrency.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.input_float_hint_color))
                transactionalBinding.etAmount.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.input_float_hint_color))
            }
        } catch (ie: Exception) {
            ErrorLogger.logException(ie, TAG, "setsViewsHintColor")
        }
        showCurrencySymbol()
        try {
            // Both branches install the coin-decimal filter and an unsigned digits listener whose
            // decimal point follows the coin's flag; only the non-default country branch sets the
            // decimal input type first.
            if (!CountryManager.getInstance().getCountry().isDefault()) {
                transactionalBinding.etAmount.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
                transactionalBinding.etAmount.filters =
                    arrayOf<InputFilter>(DecimalInputFilter(coin!!.totalDecimalPlaces))
                transactionalBinding.etAmount.keyListener = DigitsKeyListener.getInstance(
                    false,
                    CoinManager.getInstance().getSelectedCoin().isDecimalInSendBarAllowedInCoinMode
                )
            } else {
                transactionalBinding.etAmount.filters =
                    arrayOf<InputFilter>(DecimalInputFilter(coin!!.totalDecimalPlaces))
                transactionalBinding.etAmount.keyListener = DigitsKeyListener.getInstance(
                    false,
                    CoinManager.getInstance().getSelectedCoin().isDecimalInSendBarAllowedInCoinMode
                )
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex, TAG, "setAmountEditKeyboardListener")
        }
        updateBalanceAndRate()
        mainListAdapter = TransactionListAdapter()
        // Orientation 1 is vertical, and reverseLayout true lays the items out from the bottom up.
        transactionalBinding.rvTransactions.layoutManager = LinearLayoutManager(transactionalBinding.rvTransactions.context, 1, true)
        mainListAdapter.onDetailClickListener = DetailClickListener(this, 22)
        transactionalBinding.rvTransactions.adapter = mainListAdapter
        mainListAdapter.c(CallbackDispatcher(this, 17))
        // Page size passed to the list coroutine, which runs when the fragment's lifecycle reaches
        // started.
        val limit = if (isBitcoinSend) 20 else 10
        C_2.a(this).launchWhenStarted(SetupListCoroutine(this, limit, null))
        (transactionalBinding.tvFees).setOnClickListener(this)
        // A saved contact collapses the amount and fee views straight away, after the earlier code
        // may have shown them.
        if (isContactSaved) {
            hideExtraViews()
        }
        tdsPercent = CoinManager.getInstance().getSelectedCoin().tdsPercent
        gstPercent = CoinManager.getInstance().getSelectedCoin().gstPercent
    }

    /**
     * Collapses the amount entry, options, fee line, divider and TDS section together; called for
     * saved contacts and after request 457 returns.
     */
    fun hideExtraViews() {
        transactionalBinding.sendOptionsLayout.visibility = View.GONE
        transactionalBinding.imgMore.visibility = View.GONE
        transactionalBinding.sendAmountLayout.visibility = View.GONE
        transactionalBinding.viewDivider.visibility = View.GONE
        transactionalBinding.tvFees.visibility = View.GONE
        transactionalBinding.tdsLayout.visibility = View.GONE
    }

    /**
     * The WalletViewModel is scoped to the activity, so it is shared with the host. Its result
     * observer uses this fragment's view lifecycle as owner and is removed with the view.
     */
    private fun viewModel() {
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        val model = walletViewModel
        if (model != null) {
            // Runs ViewModelCoroutine on the model's own scope, with the default dispatcher
            // combined with the model's error handler.
            Builders.launchDefault(C_2.b(model), DispatcherHolder.dispatcher.plus(model.errorHandler), null, ViewModelCoroutine(model, null), 2)
        }
        val resultCallback = ObserverCallback(this, 20)
        walletViewModel?.walletResult?.observe(viewLifecycleOwner) { result -> resultCallback.invoke(result) }
    }

    /**
     * Skips the exact string "0" and leaves the field as it is. Any other value, including "" or
     * "0.0", replaces the text and puts the cursor at its end; null clears the field with the
     * cursor at 0. Each change fires afterTextChanged.
     */
    fun setAmountText(amount: String?) {
        try {
            if (amount != "0") {
                transactionalBinding.etAmount.setText(amount)
                transactionalBinding.etAmount.setSelection(amount?.length ?: 0)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "setAmount")
        }
    }

    /**
     * Configures the amount field for decimal entry, limited by the coin's totalDecimalPlaces,
     * with an unsigned digits key listener whose decimal point follows the coin's flag.
     */
    fun setupAmountInput() {
        transactionalBinding.etAmount.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
        transactionalBinding.etAmount.filters =
            arrayOf<InputFilter>(DecimalInputFilter(coin!!.totalDecimalPlaces))
        transactionalBinding.etAmount.keyListener = DigitsKeyListener.getInstance(
            false,
            CoinManager.getInstance().getSelectedCoin().isDecimalInSendBarAllowedInCoinMode
        )
    }
}
