package app.taldera.host

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface

/**
 * The crypto packs' host: a screen of its own holding [PacksNavHost] (listing, detail, overview,
 * buy / sell a pack and all transactions). [start] opens it on the user's packs or on all packs.
 */
class PacksActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showMyPacks = intent.getBooleanExtra(EXTRA_SHOW_MY_PACKS, true)
        setContent {
            MaterialTheme {
                Surface {
                    PacksNavHost(showMyPacks = showMyPacks, onExit = { finish() })
                }
            }
        }
    }

    companion object {
        const val EXTRA_SHOW_MY_PACKS = "showMyPacks"

        @JvmStatic
        fun intent(context: Context, showMyPacks: Boolean): Intent =
            Intent(context, PacksActivity::class.java).putExtra(EXTRA_SHOW_MY_PACKS, showMyPacks)

        @JvmStatic
        fun start(context: Context, showMyPacks: Boolean = true) {
            context.startActivity(intent(context, showMyPacks))
        }
    }
}
