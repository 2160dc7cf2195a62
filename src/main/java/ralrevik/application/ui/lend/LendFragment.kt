package ralrevik.application.ui.lend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ralrevik.application.R

/** The main screen's lend tab (the one a signed-in user's lend action selects): LendActivity's list, without its back. */
class LendFragment : Fragment(R.layout.activity_lend) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.lendBack).visibility = View.GONE
        LendActivity.showProducts(viewLifecycleOwner.lifecycleScope, view.findViewById(R.id.lendProducts))
    }
}
