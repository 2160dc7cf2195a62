package app.buysell

/** The pack buy / sell screen's state under the name the screen's restart lambda (PackScreenContent) gives it. */
typealias UiState = BuySellUiState
