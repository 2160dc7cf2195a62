/*
 * Back callback whose handling step passes the callback itself to function a.
 */
package androidx.activity

class A_2(
    @JvmField val a: (OnBackPressedCallback) -> Unit,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        a(this)
    }
}
