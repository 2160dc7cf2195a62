package app.compose.cards

/** The disclosure state of a metric card: its chevron points up, down or onward. */
enum class FormUiState { Expanded, Collapsed, Neutral }
