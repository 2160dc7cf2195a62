package common

/**
 * A no-argument action of the state views, chosen by [kind]. Kind 14 is the secondary action of the futures
 * listing's reset state, which shows no secondary button (its text is null), so it has nothing to do.
 */
class StateViewLambda(val kind: Int) : () -> Unit {
    override fun invoke() {
        require(kind == 14) { "StateViewLambda has no kind $kind" }
    }
}
