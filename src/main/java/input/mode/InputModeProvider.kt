package input.mode

/**
 * Gives the current input mode of a field.
 */
interface InputModeProvider {
    fun getMode(): Int
}
