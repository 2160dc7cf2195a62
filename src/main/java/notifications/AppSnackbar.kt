package notifications

import android.graphics.Color

/** The snackbar styles, with their background colours. */
object AppSnackbar {
    enum class Style(val background: Int) {
        ERROR(Color.rgb(0xE5, 0x48, 0x4D)),
        WARNING(Color.rgb(0xF2, 0x99, 0x4A)),
        INFO(Color.rgb(0x2F, 0x80, 0xED)),
    }
}
