// Stand-in for the MoEngage in-app video controller helper, under the app's renamed package (not served here).
package inappui

import android.content.Context

/** Helps a video campaign's controller view; its [context] loads the hide animation. */
class ControllerViewHelper(val context: Context)
