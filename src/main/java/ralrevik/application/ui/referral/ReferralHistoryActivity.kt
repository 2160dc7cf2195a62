package ralrevik.application.ui.referral

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import kotlinx.coroutines.launch
import ralrevik.application.data.remote.apimanager.AccountApi

/**
 * The user's referrals (from the referral screens): the users who joined with the user's code, as the
 * server lists them (`GET api/v1/referral/history`), or a line saying there are none yet.
 */
class ReferralHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val referrals = AccountApi.get("api/v1/referral/history")?.getAsJsonArray("referrals")
                ?.mapNotNull { it.asJsonObject.get("name")?.asString?.takeIf(String::isNotBlank) }.orEmpty()
            if (referrals.isEmpty()) {
                setContentView(TextView(this@ReferralHistoryActivity).apply { text = "No referrals yet" })
            } else {
                setContentView(ListView(this@ReferralHistoryActivity).apply {
                    adapter = ArrayAdapter(this@ReferralHistoryActivity, android.R.layout.simple_list_item_1, referrals)
                })
            }
        }
    }
}
