package app.ui.bottomsheet

/** The size a text button is drawn at. */
enum class ButtonStyle(val size: ButtonSize) { Big(ButtonSize.Big), Medium(ButtonSize.Medium), Small(ButtonSize.Small) }
