package ralrevik.application.ui.sendrecieveaddress

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import addressform.AddressFormFragment
import app.ui.base.BaseActivity
import app.ui.receive.ReceiveAddressFragment
import app.ui.transactiondetail.SendTransactionFragment
import currencyaddress.AddCurrencyAddressFragment
import database.ContactManager
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.remote.apimanager.ScreenType

/**
 * The send or receive screen of the selected coin (CoinManager): the extra "SendReceiveScreen"
 * (a ScreenType value) says which. It hosts the flow's fragments in one container: first the
 * receive address list (app.ui.receive.ReceiveAddressFragment) or the send form
 * (app.ui.transactiondetail.SendTransactionFragment; without an address, the add-address step
 * currencyaddress.AddCurrencyAddressFragment, whose address form's address opens it), then those the fragments move on to through
 * [replaceFragment] (and its other names), each on the back stack.
 */
class SendReceiveAddressActivity : BaseActivity() {

    /** The ScreenType value the screen was opened with (ReceiveAddress when none was given). */
    val screenType: Int get() = intent.getIntExtra(EXTRA_SCREEN, ScreenType.ReceiveAddress.value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_receive)
        val toolbar = findViewById<Toolbar>(R.id.sendReceiveToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val coin = CoinManager.getInstance().getSelectedCoin()
        val send = screenType == ScreenType.SendAddress.value
        title = (if (send) "Send " else "Receive ") + coin.currencySymbolForDisplay
        // An address entered in the address form opens the send screen for it.
        supportFragmentManager.setFragmentResultListener(AddressFormFragment.RESULT_KEY, this) { _, result ->
            val address = result.getString("address").orEmpty()
            val fragment = SendTransactionFragment()
            fragment.arguments = Bundle(intent.extras ?: Bundle()).apply {
                putString("ContactNumber", address)
                putString("ContactName", ContactManager.findContact(address, coin.currencySymbol)?.contactName ?: address)
                putString("bitcoinAddAmount", intent.getStringExtra("buySatoshiSendAmount").orEmpty())
                putBoolean("isBitcoinSendScreen", true)
            }
            replaceFragment(fragment, fragment.javaClass.simpleName, true)
        }
        if (savedInstanceState != null) return
        val first = firstFragment(send)
        supportFragmentManager.beginTransaction()
            .replace(R.id.sendReceiveContainer, first, first.javaClass.simpleName)
            .commit()
    }

    /**
     * The flow's first fragment: a send with an address (extra "ContactNumber") starts on the send
     * screen, one without on the add-address step.
     */
    private fun firstFragment(send: Boolean): Fragment {
        val hasAddress = !intent.getStringExtra("ContactNumber").isNullOrEmpty()
        val fragment = if (!send) ReceiveAddressFragment() else if (hasAddress) SendTransactionFragment() else AddCurrencyAddressFragment()
        if (send) fragment.arguments = Bundle(intent.extras ?: Bundle()).apply { if (hasAddress) putBoolean("isBitcoinSendScreen", true) }
        return fragment
    }

    /** Shows [fragment] in place of the current one, on the back stack under [tag] when [addToBackStack]. */
    fun replaceFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.sendReceiveContainer, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    /** The confirm step's name for [replaceFragment]. */
    fun showFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) = replaceFragment(fragment, tag, addToBackStack)

    /** The address forms' name for [replaceFragment]. */
    fun loadFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) = replaceFragment(fragment, tag, addToBackStack)

    /** The send confirmation's name for [replaceFragment]. */
    fun moveToFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) = replaceFragment(fragment, tag, addToBackStack)

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_SCREEN = "SendReceiveScreen"
    }
}
