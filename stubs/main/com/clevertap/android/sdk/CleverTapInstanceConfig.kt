// Stand-in for the CleverTap SDK's CleverTapInstanceConfig (not served here).
package com.clevertap.android.sdk

/** One CleverTap account's config. */
data class CleverTapInstanceConfig(val accountId: String, val accountToken: String = "")
