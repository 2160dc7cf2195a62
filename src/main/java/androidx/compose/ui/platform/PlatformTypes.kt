// Adapter: the shrunk names of Compose's SoftwareKeyboardController.b() (hides the keyboard) and of
// the composition locals that lowered code reads from q0_2.
package androidx.compose.ui.platform

fun SoftwareKeyboardController.b() = hide()

object q0_2 {
    @JvmField val f_4 = LocalFocusManager
    @JvmField val m_3 = LocalSoftwareKeyboardController
}
