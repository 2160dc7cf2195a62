/*
 * Keeps one Z.a_2 value over InfoNoteContent, used by the price field.
 */
package app.ui.pricealert

object InfoNoteSlot {

    @JvmField
    val infoNoteLambda = Z.a_2(-1166832080, InfoNoteContent, false)

}
