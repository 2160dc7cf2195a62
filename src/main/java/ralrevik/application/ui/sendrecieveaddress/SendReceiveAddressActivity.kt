package ralrevik.application.ui.sendrecieveaddress

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.remote.apimanager.ScreenType

/**
 * The send or receive screen of the selected coin (CoinManager): the extra "SendReceiveScreen"
 * (a ScreenType value) says which; it names the action and the coin.
 */
class SendReceiveAddressActivity : AppCompatActivity() {

    /** The ScreenType value the screen was opened with (ReceiveAddress when none was given). */
    val screenType: Int get() = intent.getIntExtra(EXTRA_SCREEN, ScreenType.ReceiveAddress.value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coin = CoinManager.getInstance().getSelectedCoin()
        val action = if (screenType == ScreenType.SendAddress.value) "Send" else "Receive"
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        layout.addView(TextView(this).apply { text = "$action ${coin.fullName} (${coin.currencySymbol})"; textSize = 18f })
        setContentView(layout)
    }

    companion object {
        const val EXTRA_SCREEN = "SendReceiveScreen"
    }
}
