package ralrevik.application.ui.beldenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ralrevik.application.R
import ralrevik.application.ui.beldenor.models.BeldenorScreenTwoDM

/**
 * The tax node details a connected user opens from BeldenorActivity ("View details"): the texts of
 * [BeldenorScreenTwoDM] (header, title, description, the documents shared, note, important), shown
 * over the screen; Back or the close button returns to it.
 */
class BeldenorDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_beldenor_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val details = requireArguments().getParcelable<BeldenorScreenTwoDM>(ARG_DETAILS) ?: return
        fun show(id: Int, text: String?) {
            view.findViewById<TextView>(id).apply {
                this.text = text
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        show(R.id.detailsHeader, details.header)
        show(R.id.detailsTitle, details.title)
        show(R.id.detailsDesc, details.desc)
        show(R.id.detailsDocs, details.docList?.mapNotNull { it.name }?.joinToString("\n") { "• $it" })
        show(R.id.detailsNote, details.note)
        show(R.id.detailsImportant, details.important)
        view.findViewById<View>(R.id.detailsClose).setOnClickListener { parentFragmentManager.popBackStack() }
    }

    companion object {
        private const val ARG_DETAILS = "BELDENOR_SCREEN_DETAIL"

        /** The details screen for [details]. */
        @JvmStatic
        fun create(details: BeldenorScreenTwoDM) = BeldenorDetailsFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_DETAILS, details) }
        }
    }
}
