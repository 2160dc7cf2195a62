package args

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Builds the argument and result bundles that the sheets and dialogs hand to their fragment
 * results (`u_2.a(bundle, fragment, key)`): keys with their values, or an empty bundle.
 */
object FragmentArgs {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** A bundle without entries (a result that carries only its key). */
    @JvmStatic
    fun empty(): Bundle = Bundle()

    @JvmStatic
    fun create(): Bundle = empty()

    @JvmStatic
    fun getInstance(): Bundle = empty()
}
