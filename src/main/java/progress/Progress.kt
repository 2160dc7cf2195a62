package progress

/** Where a screen's load or action stands: not started, running, done, or failed. */
sealed class Progress {
    data object Idle : Progress()
    data object Loading : Progress()
    data object Success : Progress()
    data object Error : Progress() {
        /** The failure of a load that brought nothing (the screens refresh on it). */
        val Empty: Progress get() = this
    }
}
