package ralrevik.application.ui.lend

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import co.belrabex.hyperkyc.ui.FragmentActionClickListener
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.AccountApi

/** Lend (from the account menu, and a guest's lend action): the coins the user can lend and their yearly rates. */
class LendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lend)
        findViewById<TextView>(R.id.lendBack).setOnClickListener(FragmentActionClickListener(this, 12))
        showProducts(lifecycleScope, findViewById(R.id.lendProducts))
    }

    companion object {
        /** Loads the lend products into [list] (also the main screen's lend tab, [LendFragment]). */
        fun showProducts(scope: LifecycleCoroutineScope, list: TextView) {
            scope.launch {
                val products = AccountApi.get("api/v1/lend/products")?.getAsJsonArray("products")
                list.text = when {
                    products == null -> list.context.getString(R.string.lend_load_failed)
                    products.size() == 0 -> list.context.getString(R.string.lend_none)
                    else -> products.joinToString("\n") {
                        val p = it.asJsonObject
                        list.context.getString(R.string.lend_product, p["coin"].asString, p["rate"].asDouble)
                    }
                }
            }
        }
    }
}
