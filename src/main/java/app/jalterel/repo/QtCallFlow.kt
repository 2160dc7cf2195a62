package app.jalterel.repo

import app.core.Outcome
import kotlinx.coroutines.flow.Flow

/**
 * One quick-trade request as a flow (the repository's favourite calls): Loading, then the
 * request's Success or its Failure message.
 */
typealias QtCallFlow = Flow<Outcome<String, Any?>>
