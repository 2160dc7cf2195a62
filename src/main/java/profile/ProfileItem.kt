package profile

/** One editable field of the profile form: the [key] its entered text is saved under, and its [label]. */
data class ProfileItem(val key: String, val label: String)
