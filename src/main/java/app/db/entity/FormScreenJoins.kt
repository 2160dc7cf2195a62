package app.db.entity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.platform.SoftwareKeyboardController
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity

/*
 * Joins of the merged lambda FormScreen (this package) to the served libraries: members it calls in
 * their lowered call shape or under their shrunk names.
 */

/** The lowest severity the logger writes. */
internal fun LoggerConfig.minLevel(): Severity = minSeverity

/** RowScope's Modifier.weight in its lowered call shape (the modifier as first argument). */
internal fun RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

/** SoftwareKeyboardController.hide under its shrunk name. */
internal fun SoftwareKeyboardController.b() = hide()

/** DrawTransform.clipRect with the clip operation as its int value (0 difference, 1 intersect). */
internal fun DrawTransform.clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) =
    clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
