package ralrevik.application.data.managers

/** The user's KYC details as KycStatusUtils reads them from the stored status: the declaration. */
data class KycDetails(val declaration: Declaration) {
    /** The occupation and source of funds declared, by their ids in the country configuration. */
    data class Declaration(val occupationId: Int? = null, val fundsSourceId: Int? = null)
}
