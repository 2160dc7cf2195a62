/*
 * Hosts a history list in fl_container and picks the fragment and header title from the launching
 * intent's typeOfHistory extra. onCreate binds the history layout and puts the header in its
 * loading state. onPostCreate then reads typeOfHistory and fromScreen and places the fragment. On
 * back, the activity either takes the normal back path or, when fromScreen was set, opens
 * MainActivity with a Navigating extra; it finishes in both cases.
 */
package ralrevik.application.ui.history

import prefs.PreferenceStore
import bindings.HistoryBinding
import listeners.ButtonClickListener
import app.ui.base.BaseActivity
import historylist.HistoryFragment
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.utils.NetworkUtils

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.a_2 as BackStackRecord

class HistoryActivity : BaseActivity(), ButtonClickListener {
    //region Global Variables
    private var historyType : Int = 0
    private var historyFragment : HistoryFragment? = null
    private var historyTag : String? = null
    private var binding : HistoryBinding? = null
    /**
     * True only when the intent carried fromScreen set to true, and onBackPressed uses it to
     * decide whether to start MainActivity.
     */
    private var fromScreen = false
    //endregion

//-----------------------------------------------------------------------------------------------------------------------------------------------------

    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.history)
        binding?.include?.setListener(this)
        binding?.include?.apply {
            contentView.visibility = View.GONE
            progressView.visibility = View.VISIBLE
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (intent != null && intent.hasExtra("typeOfHistory")) {
            historyType = intent.getIntExtra("typeOfHistory", -1)
        }

        if (intent != null && intent.hasExtra("fromScreen")) {
            fromScreen = intent.getBooleanExtra("fromScreen", false)
        }

        if (historyType != -1) {
            // Only the value 2 sets a fragment. For example, typeOfHistory=2 with
            // PREF_IS_EXCHANGE_ALLOW true gives the title transaction_history, and with it false
            // gives trade_history.
            when (historyType) {
                2 -> {
                    historyFragment = HistoryFragment()
                    historyTag = HistoryFragment.TAG
                    if (PreferenceStore.getBoolean("PREF_IS_EXCHANGE_ALLOW")) {
                        binding?.include?.titleText?.text = getString(R.string.transaction_history)
                    } else {
                        binding?.include?.titleText?.text = getString(R.string.trade_history)
                    }
                }
            }
        }

        // Uses the fragment and tag chosen above, so historyFragment must already be set by the
        // when branch when this line runs.
        BackStackRecord(supportFragmentManager).e(R.id.fl_container, historyFragment!!, historyTag).g()
    }
    //endregion

//-----------------------------------------------------------------------------------------------------------------------------------------------------

    //region onBackPressed
    override fun onBackPressed() {
        // updateStoredValue is called only while NetworkUtils reports a connection, so a back
        // press while offline skips it.
        if(NetworkUtils.isConnected()){
            ApiManager2.updateStoredValue("")
        }
        if (fromScreen) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("Navigating", "Navigating")
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
        // Runs after either branch, so the activity closes whether MainActivity was started or the
        // default back handling ran.
        finish()
    }
    //endregion

//-----------------------------------------------------------------------------------------------------------------------------------------------------

    //region ButtonClickListener
    override fun onButtonClick(view : View) {
        when (view.id) {
            // Calls the base onBackPressed directly, so the header back icon skips this class's
            // override: there is no updateStoredValue call and no MainActivity start, even when
            // fromScreen is set.
            R.id.image_back -> super.onBackPressed()
        }
    }
    //endregion
}
