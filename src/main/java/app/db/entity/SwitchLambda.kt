package app.db.entity

import app.brivavio.nav.MainNavigator

/**
 * A merged lambda: [mode] selects the body; [ctx] is what that body works on. Mode 7 is the
 * futures chart's sell / short: the trade route of the pair given ([ctx] is the futures navigator).
 */
class SwitchLambda(val ctx: Any?, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            7 -> (ctx as MainNavigator).navigateToTrade(p1 as String)
            else -> throw IllegalArgumentException("SwitchLambda has no case $mode")
        }
    }
}
