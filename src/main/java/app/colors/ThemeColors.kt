/*
 * Builds the app's two colour schemes from one function: palette takes six base tones and the dark
 * flag and fills every role holder. The brand, green, red, yellow and blue values are the same in
 * both schemes. The nested classes only hold colours, and many expose one stored colour under
 * several names, as getters or calls, so changing a value given to palette changes every alias of
 * it. The companion builds light and dark once, and accent wraps primary.main on each read.
 */
package app.colors

import androidx.compose.ui.graphics.Color
import app.theme.palette.AlertPalette

/**
 * The colour roles of the app theme, grouped the way screens read them (`colors.text.primary`,
 * `colors.icon.muted()`, ...). Where screens read a role both as a property and as a call, both forms give
 * the same colour. [light] and [dark] are the two palettes that the UiTheme picks between.
 */
class ThemeColors(
    val isDark: Boolean,
    val alert: AlertPalette,
    val background: Background,
    val border: Border,
    val brand: Brand,
    val container: Container,
    val content: Content,
    val depth: Depth,
    val divider: Divider,
    val field: Field,
    val fill: Fill,
    val gradient: GradientTint,
    val highlight: Highlight,
    val hint: Hint,
    val icon: Icon,
    val neutral: Neutral,
    val outline: Outline,
    val palette: Palette,
    val primary: Accent,
    val secondary: Accent,
    val primaryText: TextRole,
    val secondaryText: SecondaryText,
    val signal: Signal,
    val state: State,
    val status: Status,
    val stroke: Stroke,
    val subtext: Subtext,
    val surface: Surface,
    val text: Text,
    val textPrimary: TextTone,
    val textSecondary: TextTone,
    val toolbar: Toolbar,
    val trade: Trade,
) {
    /** The page background, read as a call. */
    fun backgroundColor(): Color = background.primary

    /**
     * primary is the page tone, surface the raised tone and disabled the line tone.
     */
    class Background(val primary: Color, val surface: Color, val disabled: Color)
    class Border(val primary: Color, val subtle: Color, val focused: Color, val error: Color)
    class Brand(val main: Color) { fun primary() = main }
    /**
     * weak is private, so screens reach it only through weak().
     */
    class Container(private val weak: Color) { fun weak() = weak }
    class Content(val primary: Color, val value: Color) { fun primary() = primary }
    /**
     * Depth holds green and red at tint alpha, which is paler than Trade's full colours.
     */
    class Depth(val bid: Color, val ask: Color)
    /**
     * subtle is the line tone at alpha 0.5.
     */
    class Divider(val primary: Color, private val subtle: Color) { fun subtle() = subtle }
    class Field(val background: Color, val filledBackground: Color, val stroke: Color, val disabledStroke: Color)
    /**
     * The plain fill names get tinted colours and the Strong ones the full colour; in light, red
     * is red at alpha 0.12 while redStrong is red itself.
     */
    class Fill(
        val yellow: Color, val red: Color, val redStrong: Color, val blue: Color, val green: Color,
        val greenStrong: Color, val gray: Color, val grayStrong: Color
    )
    /**
     * get() and content are the same colour, which is the brand colour in both schemes.
     */
    class GradientTint(val content: Color) { fun get() = content }
    class Highlight(val background: Color)
    /**
     * The default colour is private and read only through defaultColor(); palette sets it to
     * inkFaint.
     */
    class Hint(private val default: Color) { fun defaultColor() = default }
    /**
     * accent and muted are private: accent() gives the brand colour, and muted() and weak() both
     * give inkFaint.
     */
    class Icon(
        val primary: Color, val secondary: Color, private val accent: Color, private val muted: Color,
        val highlighted: Color, val disabled: Color, val yellow: Color, val red: Color, val blue: Color,
        val green: Color, val gray: Color
    ) {
        /**
         * These getters return stored colours under other names: regular is primary, focused is
         * highlighted, and unfocused is secondary, as secondary() also is.
         */
        val regular get() = primary
        val focused get() = highlighted
        val unfocused get() = secondary
        fun secondary() = secondary
        fun accent() = accent
        fun muted() = muted
        fun weak() = muted
    }
    /**
     * primary is private and read only through primary().
     */
    class Neutral(val muted: Color, val container: Color, val icon: Color, private val primary: Color) { fun primary() = primary }
    class Outline(val border: Color) { fun strong() = border }
    class Palette(private val background: Color, private val fieldBackground: Color) {
        fun background() = background
        fun fieldBackground() = fieldBackground
    }
    /**
     * color, get() and normal() all give main. The primary accent is brand with a brand tint as
     * muted; the secondary accent is inkSoft with the raised tone as muted.
     */
    class Accent(val main: Color, val muted: Color) {
        val color get() = main
        fun get() = main
        fun normal() = main
    }
    class TextRole(val color: Color)
    /**
     * enabled and color() both return color; disabled is a separate colour.
     */
    class SecondaryText(val color: Color, val disabled: Color) {
        val enabled get() = color
        fun color() = color
    }
    /**
     * primary is red and secondary is green in both schemes.
     */
    class Signal(private val primary: Color, private val secondary: Color) {
        fun primary() = primary
        fun secondary() = secondary
    }
    class State(val error: Color, val focused: Color, val idle: Color) { val highlight get() = focused }
    /**
     * success and positive() give positive, and failure and negative() give negative; warning is
     * private and read only through warning().
     */
    class Status(val positive: Color, val negative: Color, val neutral: Color, private val warning: Color, val info: Color) {
        val success get() = positive
        val failure get() = negative
        fun positive() = positive
        fun negative() = negative
        fun neutral() = neutral
        fun warning() = warning
    }
    /**
     * Both divider (read only through divider()) and secondary are the line tone.
     */
    class Stroke(private val divider: Color, val secondary: Color) { fun divider() = divider }
    class Subtext(val primary: Color) { fun normal() = primary }
    /**
     * container() returns background, which palette sets to the page tone, not the card tone.
     */
    class Surface(
        val secondary: Color, val subtle: Color, val disabled: Color, val card: Color, val background: Color,
        val border: Color
    ) { fun container() = background }
    /**
     * primaryText, primary(), normal(), defaultColor() and color() all give primary; muted gives
     * secondary.
     */
    class Text(
        val primary: Color, val secondary: Color, val blue: Color, val yellow: Color, val yellowDark: Color
    ) {
        val primaryText get() = primary
        val muted get() = secondary
        fun primary() = primary
        fun secondary() = secondary
        fun normal() = primary
        fun defaultColor() = primary
        fun color() = primary
    }
    class TextTone(val main: Color) {
        fun normal() = main
        fun toColor() = main
    }
    class Toolbar(val primary: Color)
    /**
     * bid and ask are full green and red.
     */
    class Trade(val bid: Color, val ask: Color)

    /** The accent colour, as the receipt's rows tint their icons ([primary] is the brand's main colour). */
    class AccentTone(val primary: Color)

    /**
     * Each read of this getter builds a new AccentTone around the primary accent's main colour.
     */
    val accent: AccentTone get() = AccentTone(primary.main)

    /**
     * light and dark are each built once and shared by every reader afterwards.
     */
    companion object {
        /**
         * isDark is false here, so tints take alpha 0.12 and highlight takes its light value.
         */
        val light: ThemeColors = palette(
            isDark = false, page = Color(0xFFFFFFFF), raised = Color(0xFFF4F5F7), line = Color(0xFFDCDFE4),
            ink = Color(0xFF14171C), inkSoft = Color(0xFF5E6673), inkFaint = Color(0xFF9AA1AC)
        )

        /**
         * isDark is true here, so tints take alpha 0.24 and highlight takes its dark value.
         */
        val dark: ThemeColors = palette(
            isDark = true, page = Color(0xFF111418), raised = Color(0xFF1C2026), line = Color(0xFF343A43),
            ink = Color(0xFFF2F4F7), inkSoft = Color(0xFFAEB5BF), inkFaint = Color(0xFF6C7480)
        )

        /**
         * page, raised and line feed backgrounds, surfaces, borders and dividers; ink, inkSoft and
         * inkFaint feed text, icons and hints.
         */
        private fun palette(
            isDark: Boolean, page: Color, raised: Color, line: Color, ink: Color, inkSoft: Color, inkFaint: Color
        ): ThemeColors {
            // These colours are the same in both schemes; only the six base tones, the tint alpha
            // and highlight differ.
            val brand = Color(0xFF3D63F5)
            val green = Color(0xFF16A868)
            val red = Color(0xFFE5484D)
            val yellow = Color(0xFFF5A524)
            val blue = Color(0xFF2F80ED)
            // gray follows inkFaint, so it differs between the two schemes.
            val gray = inkFaint
            // tint keeps a colour's RGB and sets its alpha: tint(green) is green at alpha 0.12 in
            // light and 0.24 in dark.
            fun tint(color: Color) = color.copy(alpha = if (isDark) 0.24f else 0.12f)
            // Each alert kind pairs a tinted background with a full-colour border, and every kind
            // uses ink for titles and inkSoft for messages.
            return ThemeColors(
                isDark = isDark,
                alert = AlertPalette(
                    successBackground = tint(green), successBorder = green, successTitle = ink, successMessage = inkSoft,
                    infoBackground = tint(blue), infoBorder = blue, infoTitle = ink, infoMessage = inkSoft,
                    errorBackground = tint(red), errorBorder = red, errorTitle = ink, errorMessage = inkSoft
                ),
                background = ThemeColors.Background(primary = page, surface = raised, disabled = line),
                border = Border(primary = line, subtle = line.copy(alpha = 0.5f), focused = brand, error = red),
                brand = Brand(brand),
                container = Container(raised),
                content = Content(primary = ink, value = inkSoft),
                depth = Depth(bid = tint(green), ask = tint(red)),
                divider = Divider(primary = line, subtle = line.copy(alpha = 0.5f)),
                field = Field(background = page, filledBackground = raised, stroke = line, disabledStroke = line.copy(alpha = 0.5f)),
                fill = Fill(
                    yellow = tint(yellow), red = tint(red), redStrong = red, blue = tint(blue), green = tint(green),
                    greenStrong = green, gray = tint(gray), grayStrong = gray
                ),
                gradient = GradientTint(brand),
                highlight = Highlight(if (isDark) Color(0xFF1A2B4D) else Color(0xFFEAF0FF)),
                hint = Hint(inkFaint),
                icon = ThemeColors.Icon(
                    primary = ink, secondary = inkSoft, accent = brand, muted = inkFaint, highlighted = brand,
                    disabled = inkFaint.copy(alpha = 0.5f), yellow = yellow, red = red, blue = blue, green = green, gray = gray
                ),
                neutral = Neutral(muted = inkFaint, container = raised, icon = inkSoft, primary = ink),
                outline = Outline(line),
                palette = Palette(background = page, fieldBackground = raised),
                primary = Accent(main = brand, muted = tint(brand)),
                secondary = Accent(main = inkSoft, muted = raised),
                primaryText = TextRole(ink),
                secondaryText = SecondaryText(color = inkSoft, disabled = inkFaint),
                signal = Signal(primary = red, secondary = green),
                state = ThemeColors.State(error = red, focused = brand, idle = line),
                status = Status(positive = green, negative = red, neutral = inkSoft, warning = yellow, info = blue),
                stroke = Stroke(divider = line, secondary = line),
                subtext = Subtext(inkSoft),
                surface = ThemeColors.Surface(
                    secondary = raised, subtle = raised, disabled = line, card = raised, background = page, border = line
                ),
                text = ThemeColors.Text(primary = ink, secondary = inkSoft, blue = blue, yellow = yellow, yellowDark = Color(0xFFB86E00)),
                textPrimary = TextTone(ink),
                textSecondary = TextTone(inkSoft),
                toolbar = Toolbar(page),
                trade = Trade(bid = green, ask = red)
            )
        }
    }
}
