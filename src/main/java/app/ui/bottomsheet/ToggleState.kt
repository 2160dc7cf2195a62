package app.ui.bottomsheet

/** A two-position switch's position. */
enum class ToggleState { On, Off }
