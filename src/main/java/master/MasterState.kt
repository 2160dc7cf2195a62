package master

/** The master data as loaded so far ([masterData] is null until it has arrived). */
data class MasterState(val masterData: MasterData? = null)
