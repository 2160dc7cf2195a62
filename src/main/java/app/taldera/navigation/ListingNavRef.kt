package app.taldera.navigation

// Class for listing navigation
class ListingNavRef(private val appState: TaldeRaAppState) : Function0<Unit> {
    /**
     * Opens the listing and passes false on every call, whatever the caller.
     */
    override fun invoke() {
        appState.navigateToListing(false)
    }
}
