package ranges

import androidx.compose.ui.text.TextRange

/** A text range packed as its Long ([start] in the high half, [end] in the low), as TextRange holds it. */
object TextRanges {
    fun of(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    /** The range of a packed value. */
    fun range(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())
}
