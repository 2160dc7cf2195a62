package updates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import prefs.PreferenceStore

/**
 * The app's "what's new" list (argument "updates", newest first) with a "new" badge
 * ([newUpdates]) while the newest one ([latestUpdate]) has not been seen; tapping the badge marks
 * it seen through the [viewModel] and hides it.
 */
class UpdatesFragment : Fragment() {

    /** Remembers the newest update the user has seen (settings key "prefLastSeenUpdate"). */
    class UpdatesViewModel {
        fun markAsSeen(update: String?) {
            PreferenceStore.putString("prefLastSeenUpdate", update)
        }

        fun isSeen(update: String?) = update == null || PreferenceStore.getString("prefLastSeenUpdate") == update
    }

    var viewModel: UpdatesViewModel? = null
    var newUpdates: View? = null
    val latestUpdate: String?
        get() = arguments?.getStringArrayList("updates")?.firstOrNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val model = UpdatesViewModel().also { viewModel = it }
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        newUpdates = TextView(context).apply {
            text = "New"
            visibility = if (model.isSeen(latestUpdate)) View.GONE else View.VISIBLE
            setOnClickListener(app.ui.listeners.ClickDispatcher(this@UpdatesFragment, 10))
        }
        root.addView(newUpdates)
        for (update in arguments?.getStringArrayList("updates").orEmpty()) {
            root.addView(TextView(context).apply { text = update })
        }
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(updates: ArrayList<String>) = UpdatesFragment().apply {
            arguments = Bundle().apply { putStringArrayList("updates", updates) }
        }
    }
}
