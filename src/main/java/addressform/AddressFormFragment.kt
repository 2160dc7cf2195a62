package addressform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.AddressFormBinding

/** The send screen's address form: the address field ([binding]'s inputField). */
class AddressFormFragment : Fragment() {

    var binding: AddressFormBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = AddressFormBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The field was cleared: an error shown for the old address goes with it. */
    fun onInputCleared() {
        binding?.inputField?.error = null
    }
}
