package app.fees

/** One row of a fee breakdown that the user can expand; [id] tells which row is expanded. */
class FeeItem(val id: Long)
