package futurepairs

/** The futures pair list's state (FPairVM.pairState's). */
typealias PairState = app.brivavio.PairState
