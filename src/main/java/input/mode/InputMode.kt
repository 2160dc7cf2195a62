/*
 * Wraps an integer mode, naming 1 Touch and 2 Keyboard; equality and hashing use the integer
 * alone.
 */
package input.mode

class InputMode(val mode: Int) {
    override fun toString(): String = when (mode) {
        1 -> "Touch"
        2 -> "Keyboard"
        else -> "Error"
    }

    override fun equals(other: Any?): Boolean {
        if (other is InputMode) return mode == other.mode
        return false
    }

    override fun hashCode(): Int = mode
}
