package ralrevik.application.ui.sendrecieveaddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/**
 * Picks the exchange an address belongs to among those offered (extra "from"): a tap returns it as
 * "selectedExchange" (RESULT_OK).
 */
class SelectExchangeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exchanges = intent.getStringArrayListExtra("from").orEmpty()
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, exchanges)
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("selectedExchange", exchanges[position]))
                finish()
            }
        })
    }
}
