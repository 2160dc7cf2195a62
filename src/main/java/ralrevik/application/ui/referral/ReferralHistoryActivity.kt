package ralrevik.application.ui.referral

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.ui.base.BaseActivity
import prefs.PreferenceStore

/**
 * The user's referrals (from the referral dialog): the referred names kept in the settings
 * ("prefReferralHistory", comma separated), or a line saying there are none yet.
 */
class ReferralHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val referrals = PreferenceStore.getString("prefReferralHistory").orEmpty().split(",").filter { it.isNotBlank() }
        if (referrals.isEmpty()) {
            setContentView(TextView(this).apply { text = "No referrals yet" })
        } else {
            setContentView(ListView(this).apply {
                adapter = ArrayAdapter(this@ReferralHistoryActivity, android.R.layout.simple_list_item_1, referrals)
            })
        }
    }
}
