package app.theme

import F0.z_2

/**
 * This is a plain class with hand-written equals, hashCode and toString. A new style field must be
 * added to all three, or equal typographies could compare or hash differently.
 */
class Typography(
    val heading1: z_2,
    val heading2: z_2,
    val heading3: z_2,
    val heading4: z_2,
    val heading5: z_2,
    val heading6: z_2,
    val body1: z_2,
    val body2: z_2,
    val body3: z_2,
    val body4: z_2,
    val body5: z_2,
    val body6: z_2,
    val cta1: z_2,
    val cta2: z_2,
    val cta3: z_2,
    val cta4: z_2
) {
    // The names that screens read, each one of the sixteen styles above.
    val headline: z_2 get() = heading5
    val title: z_2 get() = heading6
    val titleText: z_2 get() = heading6
    val titleSmall: z_2 get() = cta3
    val subtitle: z_2 get() = body3
    val amount: z_2 get() = heading4
    val bodyLarge: z_2 get() = body3
    val body: z_2 get() = body4
    val bodyMedium: z_2 get() = body4
    val bodyText: z_2 get() = body4
    val bodySmall: z_2 get() = body5
    val labelLarge: z_2 get() = body4
    val label: z_2 get() = body5
    val caption: z_2 get() = body5
    val caption1: z_2 get() = body5
    val helper: z_2 get() = body6
    val button: z_2 get() = cta3
    val buttonBig: z_2 get() = cta2
    val buttonMedium: z_2 get() = cta3
    val buttonSmall: z_2 get() = cta4

    /**
     * Compares all sixteen styles in declaration order and returns at the first mismatch.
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
     * Uses exactly the fields equals compares, so equal instances hash alike. The multiply-by-31
     * chain may overflow Int, which wraps silently and is harmless here.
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

    /**
     * Keeps the ZTypography label rather than the class name.
     */
    override fun toString(): String =
        "ZTypography(heading1=$heading1, heading2=$heading2, heading3=$heading3, heading4=$heading4, heading5=$heading5, heading6=$heading6, body1=$body1, body2=$body2, body3=$body3, body4=$body4, body5=$body5, body6=$body6, cta1=$cta1, cta2=$cta2, cta3=$cta3, cta4=$cta4)"
}
