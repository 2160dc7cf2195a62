package app.db.entity

import app.brivavio.nav.MainNavigator

/**
 * A merged lambda: [lambdaImpl] selects the body; [ctx] is what that body works on. Kind 5 is the
 * futures chart's buy / long: the trade route of the pair given ([ctx] is the futures navigator).
 */
class LambdaDispatcher(val ctx: Any?, val lambdaImpl: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (lambdaImpl) {
            5 -> (ctx as MainNavigator).navigateToTrade(p1 as String)
            else -> throw IllegalArgumentException("LambdaDispatcher has no case $lambdaImpl")
        }
    }
}
