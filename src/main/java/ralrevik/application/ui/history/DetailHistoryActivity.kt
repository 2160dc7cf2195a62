/*
 * Shows one transaction-history entry by hosting a SendTransactionFragment in fl_container and
 * passing it the launching intent's extras as its arguments. onCreate binds the detail_history
 * layout. onPostCreate, which runs after it, fills the shared header, puts it in its loading state
 * and places the fragment. The header's back icon reaches onButtonClick through the
 * ButtonClickListener interface.
 */
package ralrevik.application.ui.history

import bindings.DetailHistoryBinding
import listeners.ButtonClickListener
import app.ui.base.BaseActivity
import app.ui.transactiondetail.SendTransactionFragment
import ralrevik.application.R

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.Fragment

class DetailHistoryActivity : BaseActivity(), ButtonClickListener {
    //region Global Variables
    private var binding : DetailHistoryBinding? = null
    //endregion

//-----------------------------------------------------------------------------------------------------------------------------------------------------

    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.detail_history)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        binding?.include?.titleText?.text = getString(R.string.transaction_history)
        binding?.include?.setListener(this)
        binding?.include?.apply {
            // The header starts with content hidden and progress shown, and nothing in this class
            // switches it back.
            contentView.visibility = View.GONE
            progressView.visibility = View.VISIBLE
        }

        val sendTransactionFragment = SendTransactionFragment()
        val extras = intent.extras
        // With no extras the fragment is created but never shown, so fl_container stays empty.
        extras?.let {
            sendTransactionFragment.arguments = extras
            showFragment(sendTransactionFragment, SendTransactionFragment.TAG, false)
        }
    }
    //endregion

//-----------------------------------------------------------------------------------------------------------------------------------------------------

    //region Fragment Controls
    fun showFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) {
        // Both branches build a BackStackRecord on supportFragmentManager, call e with the
        // container, fragment and tag, and end with g; only the true branch adds c(null) before g.
        if (!addToBackStack) {
            BackStackRecord(supportFragmentManager).e(R.id.fl_container, fragment, tag).g()
        } else {
            BackStackRecord(supportFragmentManager).e(R.id.fl_container, fragment, tag)
                .c(null).g()
        }
    }
    //endregion

//-----------------------------------------------------------------------------------------------------------------------------------------------------

    //region ButtonClickListener
    override fun onButtonClick(view : View?) {
        // Only image_back is handled, and a click on any other view does nothing.
        when (view!!.id) {
            R.id.image_back -> onBackPressed()
        }
    }
    //endregion
}
