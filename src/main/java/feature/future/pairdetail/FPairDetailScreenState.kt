package feature.future.pairdetail

/** The pair detail screen's state under the name the detail's content and actions use. */
typealias FPairDetailScreenState = PairScreenState
