package media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Picks an image from the device ([pickImage]: the system's content picker) or takes one with the
 * camera app ([captureImage]) for [activity], which passes its results on to [handleActivityResult].
 * The chosen image is copied into the app's cache folder and that file goes to the listener.
 */
class MediaChooser(private val activity: Activity) {

    enum class MediaType { Image }

    private var listener: MediaChooserListener? = null

    fun pickImage(listener: MediaChooserListener) {
        this.listener = listener
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        start(intent, REQUEST_PICK)
    }

    fun captureImage(listener: MediaChooserListener) {
        this.listener = listener
        start(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE)
    }

    private fun start(intent: Intent, requestCode: Int) {
        if (intent.resolveActivity(activity.packageManager) == null) {
            listener?.onCancel()
            listener = null
            return
        }
        activity.startActivityForResult(intent, requestCode)
    }

    /** The result of the picker or camera started here; other request codes are not this chooser's. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val listener = listener ?: return
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) return
        this.listener = null
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel()
            return
        }
        val file = runCatching {
            if (requestCode == REQUEST_PICK) copy(data?.data) else save(data?.extras?.get("data") as? Bitmap)
        }.getOrNull()
        listener.onResult(file != null, file, MediaType.Image)
    }

    private fun target(): File = File(activity.cacheDir, "media_${System.currentTimeMillis()}.jpg")

    private fun copy(uri: Uri?): File? {
        uri ?: return null
        val input = activity.contentResolver.openInputStream(uri) ?: return null
        val file = target()
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        return file
    }

    private fun save(bitmap: Bitmap?): File? {
        bitmap ?: return null
        val file = target()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    companion object {
        const val REQUEST_PICK = 2101
        const val REQUEST_CAPTURE = 2102
    }
}
