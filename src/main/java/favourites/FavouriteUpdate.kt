package favourites

/** The outcome of marking or unmarking a favourite, as its toast shows it. */
object FavouriteUpdate {
    /** How the toast looks: a plain message, or an error. */
    enum class Status { INFO, ERROR }
}
