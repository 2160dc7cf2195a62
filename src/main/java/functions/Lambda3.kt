package functions

/** A function of three arguments, as the lowered composable lambdas implement it. */
typealias Lambda3<A, B, C, R> = Function3<A, B, C, R>
