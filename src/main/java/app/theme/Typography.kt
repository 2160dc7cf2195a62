/*
 * Holds sixteen text styles in three families: six headings, six body sizes and four
 * call-to-action styles. Screen-facing aliases each return one of these, so several aliases share
 * one style, and changing a base style changes every alias built on it. Equality and hash compare
 * only the sixteen constructor fields, in declaration order.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

class Typography(
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val heading5: TextStyle,
    val heading6: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val body4: TextStyle,
    val body5: TextStyle,
    val body6: TextStyle,
    val cta1: TextStyle,
    val cta2: TextStyle,
    val cta3: TextStyle,
    val cta4: TextStyle
) {
    // The names that screens read, each one of the sixteen styles above.
    val headline: TextStyle get() = heading5
    /**
     * title and titleText both map to heading6, so they cannot differ.
     */
    val title: TextStyle get() = heading6
    val titleText: TextStyle get() = heading6
    /**
     * titleSmall, button and buttonMedium all resolve to cta3.
     */
    val titleSmall: TextStyle get() = cta3
    val subtitle: TextStyle get() = body3
    val amount: TextStyle get() = heading4
    /**
     * bodyLarge duplicates subtitle as body3.
     */
    val bodyLarge: TextStyle get() = body3
    /**
     * body, bodyMedium, bodyText and labelLarge all read body4.
     */
    val body: TextStyle get() = body4
    val bodyMedium: TextStyle get() = body4
    val bodyText: TextStyle get() = body4
    /**
     * bodySmall, label, caption and caption1 all read body5.
     */
    val bodySmall: TextStyle get() = body5
    val labelLarge: TextStyle get() = body4
    val label: TextStyle get() = body5
    val caption: TextStyle get() = body5
    val caption1: TextStyle get() = body5
    /**
     * helper is the only alias on body6. heading1 to heading3, body1, body2 and cta1 are reached
     * only through their own names.
     */
    val helper: TextStyle get() = body6
    val button: TextStyle get() = cta3
    /**
     * buttonBig, button and buttonSmall map to cta2, cta3 and cta4. In the default typography
     * these styles pass 16, 14 and 12 as their first values.
     */
    val buttonBig: TextStyle get() = cta2
    val buttonMedium: TextStyle get() = cta3
    val buttonSmall: TextStyle get() = cta4

    /**
     * Stops at the first unequal field; each TextStyle is compared by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false

        if (heading1 != other.heading1) return false
        if (heading2 != other.heading2) return false
        if (heading3 != other.heading3) return false
        if (heading4 != other.heading4) return false
        if (heading5 != other.heading5) return false
        if (heading6 != other.heading6) return false
        if (body1 != other.body1) return false
        if (body2 != other.body2) return false
        if (body3 != other.body3) return false
        if (body4 != other.body4) return false
        if (body5 != other.body5) return false
        if (body6 != other.body6) return false
        if (cta1 != other.cta1) return false
        if (cta2 != other.cta2) return false
        if (cta3 != other.cta3) return false

        return cta4 == other.cta4
    }

    /**
     * Folds the hashes in the same order as equals with multiplier 31, so equal instances hash
     * alike. Int overflow simply wraps: with two fields hashing 1 and 2 the fold gives 31*1+2=33.
     */
    override fun hashCode(): Int {
        var result = heading1.hashCode()
        result = 31 * result + heading2.hashCode()
        result = 31 * result + heading3.hashCode()
        result = 31 * result + heading4.hashCode()
        result = 31 * result + heading5.hashCode()
        result = 31 * result + heading6.hashCode()
        result = 31 * result + body1.hashCode()
        result = 31 * result + body2.hashCode()
        result = 31 * result + body3.hashCode()
        result = 31 * result + body4.hashCode()
        result = 31 * result + body5.hashCode()
        result = 31 * result + body6.hashCode()
        result = 31 * result + cta1.hashCode()
        result = 31 * result + cta2.hashCode()
        result = 31 * result + cta3.hashCode()
        result = 31 * result + cta4.hashCode()
        return result
    }

    override fun toString(): String =
        "ZTypography(heading1=$heading1, heading2=$heading2, heading3=$heading3, heading4=$heading4, heading5=$heading5, heading6=$heading6, body1=$body1, body2=$body2, body3=$body3, body4=$body4, body5=$body5, body6=$body6, cta1=$cta1, cta2=$cta2, cta3=$cta3, cta4=$cta4)"
}
