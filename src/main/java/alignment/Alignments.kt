package alignment

import androidx.compose.ui.Alignment

/** The alignments the lowered layouts name. */
class Alignments private constructor() {
    companion object {
        val start: Alignment.Horizontal = Alignment.Start
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    }
}
