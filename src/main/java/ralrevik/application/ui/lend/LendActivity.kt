package ralrevik.application.ui.lend

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.AccountApi

/** Lend (from the account menu): the coins the user can lend and their yearly rates. */
class LendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lend)
        findViewById<TextView>(R.id.lendBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val list = findViewById<TextView>(R.id.lendProducts)
        lifecycleScope.launch {
            val products = AccountApi.get("api/v1/lend/products")?.getAsJsonArray("products")
            list.text = when {
                products == null -> getString(R.string.lend_load_failed)
                products.size() == 0 -> getString(R.string.lend_none)
                else -> products.joinToString("\n") {
                    val p = it.asJsonObject
                    getString(R.string.lend_product, p["coin"].asString, p["rate"].asDouble)
                }
            }
        }
    }
}
