/*
 * Captures an activity by drawing its decor view into an ARGB_8888 bitmap and saving it as a PNG
 * in the screenshots directory; capture idles the main looper first so that pending layout and
 * drawing run.
 */
package ralrevik.application

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Draws an activity's decor view into a Bitmap (needs @GraphicsMode(NATIVE)) and writes a PNG. */
object Screenshots {
    /**
     * Taken from the screenshots.dir system property, defaulting to target/screenshots relative to
     * the working directory.
     */
    private val dir = File(System.getProperty("screenshots.dir") ?: "target/screenshots")

    fun capture(activity: Activity, name: String): File {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // A bitmap cannot have zero width or height, so an unmeasured view fails here with its
        // size.
        require(view.width > 0 && view.height > 0) { "decor view not laid out: ${view.width}x${view.height}" }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return write(bitmap, name)
    }

    fun write(bitmap: Bitmap, name: String): File {
        dir.mkdirs()
        val file = File(dir, name)
        // compress returns false when encoding fails, and check turns that into an error; writing
        // the same name again overwrites the earlier file.
        FileOutputStream(file).use { check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("SCREENSHOT ${file.absolutePath} ${bitmap.width}x${bitmap.height}")
        return file
    }
}
