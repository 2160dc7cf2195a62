package orderstate

import progress.Progress

/** An order sheet's state: [progressState] is the progress of its order request (the sheet stays open while it loads). */
data class OrderUiState(val progressState: Progress)
