package app.duration

/** The periods that a duration selector offers. */
object DurationOptions {
    /** A period, by the name the selector shows. */
    data class Option(val name: String)
}
