package recompose

/** The Compose runtime's updateChangedFlags, as lowered restart lambdas call it. */
object ChangedFlags {
    fun update(flags: Int): Int = Ej.b_2.m(flags)
}
