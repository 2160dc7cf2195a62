package app.ui.amountentry

/** The result of a load as [FieldComposableLambda] names it, whatever its error and data types. */
typealias Outcome = app.core.Outcome<*, *>
