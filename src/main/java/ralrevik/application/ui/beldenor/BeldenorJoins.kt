package ralrevik.application.ui.beldenor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import ralrevik.application.data.remote.apimanager.ApiStatus

/** What the tax node screens call besides their own members: the service's site, toasts, the browser and screen starts. */

/** The tax node service's site, opened by the screen's Explore link. */
const val BELDENOR_BASE_URL = "https://beldenor.example/"

/** Shows the view model's [toast]: its text on a snackbar coloured by its style. */
fun Activity.showToast(toast: BeldenorViewModel.BeldenorToast) {
    ApiStatus.make(findViewById(android.R.id.content), toast.action, null, toast.status).show()
}

/** Opens [url] in the device's browser (nothing happens when none is installed). */
fun View.openBrowser(url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Cj.w_2.k(e, "BeldenorActivity", "openBrowser")
    }
}

/** Starts the screen [T]. */
inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))
