// Adapter: d0.b_2.a_2, Compose's Alignment.Companion, with the shrunk names of the alignments that lowered code reads.
package d0

import androidx.compose.ui.Alignment

object b_2 {
    object a_2 {
        @JvmField val a: Alignment = Alignment.TopStart
        @JvmField val e: Alignment = Alignment.Center
        @JvmField val i: Alignment.Vertical = Alignment.Top
        @JvmField val j: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val l: Alignment.Horizontal = Alignment.Start
        @JvmField val m: Alignment.Horizontal = Alignment.CenterHorizontally
    }
}
