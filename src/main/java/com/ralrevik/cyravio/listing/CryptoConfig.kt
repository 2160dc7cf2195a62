/*
 * Process-wide mutable holder for a sorting choice and whether it is applied.
 */
package com.ralrevik.cyravio.listing

import androidx.annotation.Keep
import me.SortingOptions

@Keep
object CryptoConfig {
    internal var isApplied: Boolean = false

    internal var selectedFilter: SortingOptions.Item? = null

}
