// Stand-in for the KYC vendor SDK's document review screen (a camera step; not rebuilt here): only the
// members the app's glue calls.
package co.belrabex.hypersnapsdk.activities

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import java.io.File

class HVDocReviewActivity : FragmentActivity() {
    /** The captured document under review. */
    var reviewedFile: File? = null

    companion object {
        /** The captured image is ready: the screen keeps it and shows it (nothing when there is no file). */
        @JvmStatic
        fun H1(activity: HVDocReviewActivity, file: File?) {
            activity.reviewedFile = file
            if (file == null || !file.exists()) return
            val image = ImageView(activity)
            image.setImageBitmap(BitmapFactory.decodeFile(file.path))
            activity.setContentView(image)
        }
    }
}
