package ralrevik.application.data.models.country

/** One occupation the KYC declaration offers: its [id] and the text shown. */
data class OccupationOptions(
    val id: Int = 0,
    val occupation: String? = null,
)
