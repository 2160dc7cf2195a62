/*
 * Holds the colour sets for selection controls. SelectionColors pairs single background and text
 * colours with colour lists for checked and unchecked states, and AppColors builds one dark and
 * one light instance of it. Every list field holds either the shared accent list or one colour
 * repeated twice.
 */
package app.ui.bottomsheet

import androidx.compose.ui.graphics.Color
import app.theme.GradientPalette

/** Which side of a label its icon sits on. */
enum class BuySellScreenState { Left, Right }

/** The colours of the selection controls (chips, check rows, tabs) in one style. */
class SelectionColors(
    val labelBackground: Color,
    val checkedStroke: List<Color>,
    val uncheckedStroke: List<Color>,
    val checkedText: Color,
    val uncheckedText: Color,
    val checkedItems: List<Color>,
    val uncheckedItems: List<Color>,
    val selectedContent: List<Color>,
    val unselectedContent: List<Color>,
    val selectedBorder: List<Color>,
    val unselectedBorder: List<Color>,
    val chipBackground: Color
)

/** The selection controls' colours for the dark and the light style. */
object AppColors {
    /**
     * Every checked, selected and stroke list in both sets is this one accent list, so changing
     * the palette's accent recolours both styles at once.
     */
    private val accent = GradientPalette.accent

    /**
     * The dark set; each of its unchecked and unselected lists repeats a single colour twice,
     * while the checked and selected lists carry the accent.
     */
    val dark = SelectionColors(
        labelBackground = Color(0xFF1C2026), checkedStroke = accent, uncheckedStroke = listOf(Color(0xFF1C2026), Color(0xFF1C2026)),
        checkedText = Color(0xFFFFFFFF), uncheckedText = Color(0xFFAEB5BF), checkedItems = accent,
        uncheckedItems = listOf(Color(0xFF6C7480), Color(0xFF6C7480)), selectedContent = accent,
        unselectedContent = listOf(Color(0xFFAEB5BF), Color(0xFFAEB5BF)), selectedBorder = accent,
        unselectedBorder = listOf(Color(0xFF343A43), Color(0xFF343A43)), chipBackground = Color(0xFF111418)
    )

    /**
     * The light set mirrors the dark one field for field; only the plain colours differ, and
     * checkedText is the same in both.
     */
    val light = SelectionColors(
        labelBackground = Color(0xFFF4F5F7), checkedStroke = accent, uncheckedStroke = listOf(Color(0xFFFFFFFF), Color(0xFFFFFFFF)),
        checkedText = Color(0xFFFFFFFF), uncheckedText = Color(0xFF5E6673), checkedItems = accent,
        uncheckedItems = listOf(Color(0xFF9AA1AC), Color(0xFF9AA1AC)), selectedContent = accent,
        unselectedContent = listOf(Color(0xFF5E6673), Color(0xFF5E6673)), selectedBorder = accent,
        unselectedBorder = listOf(Color(0xFFDCDFE4), Color(0xFFDCDFE4)), chipBackground = Color(0xFFFFFFFF)
    )
}
