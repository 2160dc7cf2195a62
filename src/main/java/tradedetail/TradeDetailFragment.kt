/*
 * Shows a trade's transaction id as a single padded TextView and copies it to the clipboard on
 * tap, then calls the dispatcher to show the copied notice. The id is read from the fragment's
 * arguments on every access, so the fragment must be created through newInstance.
 */
package tradedetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callbacks.CallbackDispatcher

/**
 * A trade's detail page: its transaction id (argument [ARG_TRADE_ID]); tapping the id copies it and
 * shows the copied toast (CallbackDispatcher case 13).
 */
class TradeDetailFragment : Fragment() {

    /**
     * With no arguments or no stored id this is empty, and the view then shows and copies an empty
     * string.
     */
    val tradeId: String get() = arguments?.getString(ARG_TRADE_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created once per view and shared by every tap on it.
        val copied = CallbackDispatcher(13, requireContext(), this)
        return TextView(requireContext()).apply {
            text = tradeId
            setPadding(48, 48, 48, 48)
            setOnClickListener { view ->
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is fixed; a paste gives back only the id text.
                clipboard.setPrimaryClip(ClipData.newPlainText("Transaction ID", tradeId))
                // Runs after the clip is set, so the notice follows the copy.
                copied(view)
            }
        }
    }

    companion object {
        const val ARG_TRADE_ID = "tradeId"

        /**
         * The system recreates fragments with the no-argument constructor and restores their
         * arguments, so the id survives recreation.
         */
        fun newInstance(tradeId: String) = TradeDetailFragment().apply {
            arguments = Bundle().apply { putString(ARG_TRADE_ID, tradeId) }
        }
    }
}
