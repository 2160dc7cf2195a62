package app.ui.amountentry

import androidx.compose.runtime.Composer

/** The composer's compound key hash, under the name the lowered fee list reads. */
val Composer.compositeKeyHash: Int get() = compoundKeyHash
