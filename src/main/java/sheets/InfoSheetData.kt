package sheets

/** What an info sheet shows: a [title], a [message], the button's [buttonText] and the [action] its button runs. */
class InfoSheetData(
    val title: String,
    val message: String,
    val buttonText: String,
    val action: () -> Unit,
)
