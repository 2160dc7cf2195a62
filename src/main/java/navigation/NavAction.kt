package navigation

/** A request a screen receives: [Internal] stays with the screen, any other goes to its navigation. */
sealed interface NavAction {
    /** An action the screen handles itself. */
    data object Internal : NavAction

    /** Opens [route]. */
    data class Open(val route: String) : NavAction
}
