package app.shared

/** The margin sheet's update callback: (isolated, position id, margin), as MarginModeSheet takes it. */
typealias MarginUpdater = (Boolean, String, String) -> Unit
