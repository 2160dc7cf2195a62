/*
 * Builds the single default Typography. Each of the sixteen slots passes through z_2 and
 * appTextStyle with the shared appFontFamily, and the one instance is created when the object is
 * first accessed.
 */
package app.theme

import F0.z_2
import app.fonts.appFontFamily
import app.fonts.appTextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Body styles pass 0.4 to R0.a_2.b and headings pass 0.8, so heading6 and body3, which share 16
 * and 28, differ only there. cta3 matches body4's 14 and 24 but adds FontWeight(700), and cta1
 * alone passes 1.6. Each cta line ends with an argument 4 below the others'. All arguments are
 * named, so their order need not follow the Typography constructor.
 */
object TypographyDefaults {
    // The last argument marks which text style parameters keep their defaults.
    val defaultTypography: Typography = Typography(
        heading1 = appTextStyle(z_2(R0.a_2.c(56), null, appFontFamily, R0.a_2.b(0.8), R0.a_2.c(86), 16645981)),
        heading2 = appTextStyle(z_2(R0.a_2.c(44), null, appFontFamily, R0.a_2.b(0.8), R0.a_2.c(60), 16645981)),
        heading3 = appTextStyle(z_2(R0.a_2.c(32), null, appFontFamily, R0.a_2.b(0.8), R0.a_2.c(48), 16645981)),
        heading4 = appTextStyle(z_2(R0.a_2.c(28), null, appFontFamily, R0.a_2.b(0.8), R0.a_2.c(40), 16645981)),
        heading5 = appTextStyle(z_2(R0.a_2.c(20), null, appFontFamily, R0.a_2.b(0.8), R0.a_2.c(30), 16645981)),
        heading6 = appTextStyle(z_2(R0.a_2.c(16), null, appFontFamily, R0.a_2.b(0.8), R0.a_2.c(28), 16645981)),
        body1 = appTextStyle(z_2(R0.a_2.c(24), null, appFontFamily, R0.a_2.b(0.4), R0.a_2.c(40), 16645981)),
        body2 = appTextStyle(z_2(R0.a_2.c(20), null, appFontFamily, R0.a_2.b(0.4), R0.a_2.c(30), 16645981)),
        body3 = appTextStyle(z_2(R0.a_2.c(16), null, appFontFamily, R0.a_2.b(0.4), R0.a_2.c(28), 16645981)),
        body4 = appTextStyle(z_2(R0.a_2.c(14), null, appFontFamily, R0.a_2.b(0.4), R0.a_2.c(24), 16645981)),
        body5 = appTextStyle(z_2(R0.a_2.c(12), null, appFontFamily, R0.a_2.b(0.4), R0.a_2.c(18), 16645981)),
        body6 = appTextStyle(z_2(R0.a_2.c(10), null, appFontFamily, R0.a_2.b(0.4), R0.a_2.c(12), 16645981)),
        cta1 = appTextStyle(z_2(R0.a_2.c(20), FontWeight(700), appFontFamily, R0.a_2.b(1.6), R0.a_2.c(30), 16645977)),
        cta2 = appTextStyle(z_2(R0.a_2.c(16), FontWeight(700), appFontFamily, R0.a_2.b(0.8), R0.a_2.c(28), 16645977)),
        cta3 = appTextStyle(z_2(R0.a_2.c(14), FontWeight(700), appFontFamily, R0.a_2.b(0.8), R0.a_2.c(24), 16645977)),
        cta4 = appTextStyle(z_2(R0.a_2.c(12), FontWeight(700), appFontFamily, R0.a_2.b(0.8), R0.a_2.c(18), 16645977))
    )
}
