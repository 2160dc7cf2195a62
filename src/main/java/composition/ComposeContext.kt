package composition

/** The composer that lowered restart lambdas are handed. */
typealias ComposeContext = androidx.compose.runtime.Composer
