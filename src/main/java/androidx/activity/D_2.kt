/*
 * Reads the view's back-dispatcher-owner tag; null when the tag is absent or holds another type.
 */
package androidx.activity

import android.view.View

object D_2 : (View) -> OnBackPressedDispatcherOwner? {
    override fun invoke(v: View): OnBackPressedDispatcherOwner? {
        return v.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
    }
}
