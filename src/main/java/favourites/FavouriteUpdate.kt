package favourites

/** The outcome of marking or unmarking a favourite, as its toast shows it. */
object FavouriteUpdate {
    /** How the toast looks: a plain message, or an error. */
    enum class Status { INFO, ERROR }

    /** The same looks under the in-app notification's names. */
    object NotificationStyle {
        @JvmField val INFO = Status.INFO
        @JvmField val ERROR = Status.ERROR
    }
}
