package app.profile.statement

import progress.Progress

/** The statement request form's state: its load [progress] and the date range ([startDate] to [endDate]) as typed. */
data class StatementState(
    val progress: Progress = Progress.Idle,
    val startDate: String = "",
    val endDate: String = "",
)
