/*
 * Builds the sheet's views in code. newInstance stores each params field in the fragment's
 * arguments, the params getter rebuilds them from the same keys, and onCreateView reads them once
 * to fill a centred column of icon, title, message and button.
 */
package app.tokens

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.main.ui.home.models.NewerTokensBottomDialogParams

/**
 * The "newer tokens" sheet of an express-listed coin (tapped in the quick trade list): the coin's
 * icon, name and symbol, and the note that a newly listed token trades in its quote currency here
 * but can't be sent or received yet; "Got it" closes it.
 */
class NewerTokensBottomSheet : BottomSheetDialogFragment() {

    /** The coin the sheet was opened for. */
    val params: NewerTokensBottomDialogParams?
        get() {
            val args = arguments ?: return null
            // Null when the fragment has no arguments or the "coin" entry is missing or not a
            // Coin.
            val coin = args.getSerializable("coin") as? Coin ?: return null
            // Absent strings become empty and an absent flag false, so only the coin decides
            // whether params exist.
            return NewerTokensBottomDialogParams(
                args.getString("coinName").orEmpty(), args.getString("coinSymbol").orEmpty(),
                args.getString("coinImage").orEmpty(), coin, args.getBoolean("isFromInstantCoin"),
                args.getString("currency").orEmpty(),
            )
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Read once, since the getter rebuilds the object from the bundle on every access.
        val params = params
        // Converts dp to pixels: at density 2.0 the 24 dp padding is 48 px and the 48 dp icon
        // below is 96 px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val icon = ImageView(context).apply { id = R.id.newerTokensIcon }
        val size = (48 * resources.displayMetrics.density).toInt()
        root.addView(icon, LinearLayout.LayoutParams(size, size))
        // Only a non-empty image address is loaded, otherwise the icon stays blank but keeps its
        // square; Glide.with(this) ties the load to this fragment's lifecycle.
        params?.coinImage?.takeIf { it.isNotEmpty() }?.let { Glide.with(this).load(it).into(icon) }
        root.addView(TextView(context).apply {
            id = R.id.newerTokensTitle
            // With null params both format arguments are empty strings, so the title still
            // formats.
            text = getString(R.string.newer_tokens_title, params?.coinName.orEmpty(), params?.coinSymbol.orEmpty())
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            id = R.id.newerTokensMessage
            text = getString(R.string.newer_tokens_message, params?.coinSymbol.orEmpty(), params?.currency.orEmpty())
            gravity = Gravity.CENTER
        })
        root.addView(Button(context).apply {
            id = R.id.newerTokensOk
            setText(R.string.newer_tokens_ok)
            setOnClickListener { dismiss() }
        })
        return root
    }

    companion object Factory {
        /** The sheet for [params]. */
        @JvmStatic
        fun newInstance(params: NewerTokensBottomDialogParams): NewerTokensBottomSheet =
            NewerTokensBottomSheet().apply {
                // These keys must match the ones the params getter reads. Fragment arguments are
                // kept when the system recreates the sheet.
                arguments = Bundle().apply {
                    putString("coinName", params.coinName)
                    putString("coinSymbol", params.coinSymbol)
                    putString("coinImage", params.coinImage)
                    putSerializable("coin", params.coin)
                    putBoolean("isFromInstantCoin", params.isFromInstantCoin)
                    putString("currency", params.currency)
                }
            }
    }
}
