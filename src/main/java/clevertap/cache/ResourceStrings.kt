/*
 * Resolves each given string resource id against the context once, at construction, keeping their
 * order.
 */
package clevertap.cache

import android.content.Context
import androidx.annotation.StringRes

class ResourceStrings(val context: Context, @StringRes vararg sRID: Int) {
    val localizedStrings: Array<String> = kotlin.Array(sRID.size) { index ->
        context.getString(sRID[index])
    }
}
