/*
 * Opens the running app's store listing, or a fixed web page, when invoked as a no-argument
 * function. The constructor's kind picks the branch: kind 0 tries a market URI built from the
 * context's package name and falls back to a web store page if no activity handles it, and any
 * other kind goes through InjectionHelper.openUrl.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import injection.InjectionHelper

class OpenStoreAction : () -> Unit {
    val kind: Int
    val context: Context

    constructor(context: Context, kind: Int) {
        this.kind = kind
        this.context = context
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val ctx = context
                val intent = Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=${ctx.packageName}")).apply {
                    // These flags keep the store activity out of the history and open it as a
                    // separate document task.
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                }

                // Fall back to the web store page when no market app is installed
                try {
                    ctx.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ctx.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${ctx.packageName}"))
                    )
                }
            }
            else -> {
                InjectionHelper.openUrl(context, "https://exchange.example/features/pricing")
            }
        }
    }
}
