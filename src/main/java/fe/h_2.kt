// Adapter: fe.h_2, the shrinker's lambda class of the TP/SL form's trigger price field.
package fe

import settings.UserSettings

/** Kind 3: hands the price typed ([a] gets it with '.' as decimal point) on; other text is refused. */
class h_2(private val kind: Int, private val a: Any?, private val b: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> decimalText(value, b as UserSettings?)?.let { (a as (String) -> Unit)(it) }
            else -> throw IllegalArgumentException("h_2 has no kind $kind")
        }
    }
}
