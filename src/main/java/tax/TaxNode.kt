package tax

/** The Tax Node service's status, as the settings page's click step (`UiCallback` kind 11) hands it on. */
typealias TaxNode = app.beldenor.model.BeldeNorStatus
