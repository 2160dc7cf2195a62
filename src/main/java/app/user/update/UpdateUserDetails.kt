package app.user.update

/** The outcome of a name and e-mail update: whether the server took it, and its message. */
data class UpdateUserDetails(val isSuccess: Boolean, val description: String)
