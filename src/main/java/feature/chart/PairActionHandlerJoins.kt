package feature.chart

import app.future.buysell.MultiActionLambda
import feature.future.FutureMainContainerActions

// Joins for PairActionHandler (written, not first-commit).

/** Runs the order action [action] (a merged lambda whose value is not used) once the container is ready. */
fun FutureMainContainerActions.runWhenReady(action: MultiActionLambda) = runWhenReady { action() }
