package ralrevik.application.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * What a main-screen tab shows while its screen is not in the build: the tab's title, centred.
 * MainTabFactory replaces it tab by tab.
 */
class TabPlaceholderFragment : Fragment() {

    val tab: MainTab
        get() = MainTab.fromName(arguments?.getString(ARG_TAB)) ?: MainTab.DEFAULT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = View.generateViewId()
            text = tab.title
            textSize = 22f
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    companion object {
        const val ARG_TAB = "mainTab"

        @JvmStatic
        fun newInstance(tab: MainTab) = TabPlaceholderFragment().apply {
            arguments = Bundle().apply { putString(ARG_TAB, tab.name) }
        }
    }
}
