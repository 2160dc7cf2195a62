package ralrevik.application.data.models.country

/** One source of funds the KYC declaration offers: its [id] and the text shown. */
data class FundsSources(
    val id: Int = 0,
    val fundsDescription: String? = null,
)
