package T9

/** The note typed on the send screen, kept while the user moves between the send steps. */
object SharedTextHolder {
    @JvmStatic
    var notes: String = ""
}
