// Adapter: the shrunk name u_2 of fragment-ktx's FragmentKt, its member a = setFragmentResult
// (with the arguments in the shrunk order: result, fragment, request key).
package androidx.fragment.app

import android.os.Bundle

object u_2 {
    /** Sends [result] under [requestKey] to whoever listens on [fragment]'s parent manager. */
    @JvmStatic
    fun a(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.setFragmentResult(requestKey, result)
    }
}
