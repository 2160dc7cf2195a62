// Adapter: the shrunk name l1.f_2 of androidx.core's ResourcesCompat font loading, whose `c` loads
// a font resource (id first, then the context).
package l1

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object f_2 {
    @JvmStatic
    fun c(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
