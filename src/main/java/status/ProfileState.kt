package status

/** Where a profile step stands, as its navigation item's badge shows it ([label]; none for [None]). */
enum class ProfileState(val label: String?) {
    None(null),
    Pending("Pending"),
    Verified("Verified"),
    Rejected("Rejected"),
}
