package media

import java.io.File

/** What a [MediaChooser] reports: the chosen or captured file, or that the user backed out. */
interface MediaChooserListener {
    fun onCancel()

    fun onResult(isSuccess: Boolean, file: File?, mediaType: MediaChooser.MediaType)
}
