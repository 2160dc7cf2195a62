package app.display

/** Amounts that the user may hide: a hidden one shows as stars. */
object AmountDisplay {
    fun display(text: String, visible: Boolean): String = if (visible) text else "****"
}
