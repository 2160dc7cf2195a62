package fees

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.listeners.ClickActionRouter
import ralrevik.application.R

/** The fees page: its VIP fee tiers link (ClickActionRouter kind 9) opens the tiers' web page. */
class FeesFragment : Fragment() {

    val ctx: Context get() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.fees_vip_tiers_link)
            setOnClickListener(ClickActionRouter(this@FeesFragment, 9))
        }
}
