package app.dralaro

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * FragmentManager.setFragmentResult under its shrunk name and argument order (result first), as
 * the order filters' chip handler (ActionLambda kind 6) calls it.
 */
internal fun FragmentManager.b0(result: Bundle, requestKey: String) = setFragmentResult(requestKey, result)
