/*
 * Returns a view's parent if that parent is a View, else null.
 */
package androidx.activity

import android.view.View

object C_2 : (View) -> View? {
    override fun invoke(v: View): View? {
        val parent = v.parent
        return parent as? View
    }
}
