package feature.chart

import feature.future.FutureMainContainerActions

/** Opens the pair picker; the pair picked there starts streaming through [onPick] (its id, not silently). */
fun FutureMainContainerActions.show(onPick: (String, Boolean) -> Unit) = setOnSelect { onPick(it, false) }
