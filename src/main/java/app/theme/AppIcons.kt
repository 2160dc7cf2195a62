package app.theme

import ralrevik.application.R

/** The drawables of the receipt's rows: its status, its details and its reference number. */
object AppIcons {
    val status: Int = R.drawable.ic_info
    val details: Int = R.drawable.ic_document_outlined
    val reference: Int = R.drawable.ic_message_info
}
