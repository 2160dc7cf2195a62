// Adapter: Compose's value classes as lowered code passes them, raw (Color as its packed Long, TextUnit as its
// packed Long, Dp as a Float, the Int-backed ones as their Int), turned back into the real types.
package app.adapter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A packed Color value (0 is Transparent, the lowered form of an argument left at its default). */
fun Long.toColor(): Color = Color(toULong())

/** A colour argument of lowered code: a packed Long, or a Color that a theme member gave. */
fun Any.toColorArg(): Color = this as? Color ?: (this as Long).toColor()

/** The packed form of a TextUnit: its unit type in the high bits and its Float value in the low 32 bits. */
fun TextUnit.packed(): Long =
    (if (isSp) 0x100000000L else if (isEm) 0x200000000L else 0L) or (value.toRawBits().toLong() and 0xFFFFFFFFL)

fun Long.toTextUnit(): TextUnit = when (this and 0xFF00000000L) {
    0x100000000L -> Float.fromBits(toInt()).sp
    0x200000000L -> Float.fromBits(toInt()).em
    else -> TextUnit.Unspecified
}

/** The Int-backed value class (TextAlign, TextOverflow, KeyboardType, ImeAction, ...) whose Int is [value]. */
fun <T : Any> Int.toValueOf(vararg candidates: T): T = candidates.first { it.hashCode() == this }
