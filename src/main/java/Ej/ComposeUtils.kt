// Adapter: ComposeUtils, the readable name under which lowered files call the Compose runtime's
// updateChangedFlags (Ej.b_2.m), which Kotlin sees as internal.
package Ej

object ComposeUtils {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = b_2.m(flags)
}
