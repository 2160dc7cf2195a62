package app.user.update

/** What a global user's status update carries: a remark. */
enum class UserStatusTypeDto { REMARK }
