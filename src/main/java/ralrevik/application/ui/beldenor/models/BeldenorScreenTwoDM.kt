package ralrevik.application.ui.beldenor.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The tax node details sheet's texts (textMessages/taxnodes, its last child): header, title,
 * description, the documents shared ([docList]), a note and what is important. Passed to the sheet
 * and the details screen as a Parcelable argument.
 */
data class BeldenorScreenTwoDM(
    val header: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val docList: List<Doc>? = null,
    val note: String? = null,
    val important: String? = null,
) : Parcelable {
    /** One document's [name]. */
    data class Doc(val name: String? = null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(header, title, desc, note, important).forEach(dest::writeString)
        dest.writeStringList(docList?.map { it.name.orEmpty() })
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BeldenorScreenTwoDM> {
        override fun createFromParcel(source: Parcel): BeldenorScreenTwoDM {
            val header = source.readString()
            val title = source.readString()
            val desc = source.readString()
            val note = source.readString()
            val important = source.readString()
            val docs = source.createStringArrayList()?.map { Doc(it) }
            return BeldenorScreenTwoDM(header, title, desc, docs, note, important)
        }

        override fun newArray(size: Int): Array<BeldenorScreenTwoDM?> = arrayOfNulls(size)
    }
}
