package app.dralaro

/** A leverage as the leverage slider takes it: none counts as 1x. */
fun Int?.toLeverageFloat(): Float = (this ?: 1).coerceAtLeast(1).toFloat()

/** A pair's highest leverage as the slider's end: a pair that names none allows [DEFAULT_MAX_LEVERAGE]. */
fun Int?.toMaxLeverageFloat(): Float = (this ?: DEFAULT_MAX_LEVERAGE).coerceAtLeast(1).toFloat()

/** The highest leverage of a pair that names none. */
const val DEFAULT_MAX_LEVERAGE = 20
