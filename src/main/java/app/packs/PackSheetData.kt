package app.packs

/** What a pack's detail sheet lists: its [rows] of label and value, and a closing [note] (blank for none). */
data class PackSheetData(val rows: List<Pair<String, String>>, val note: String = "")
