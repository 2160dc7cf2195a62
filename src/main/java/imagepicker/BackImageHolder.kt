package imagepicker

/** Receives the document image picked for the back side (its stored path or URI). */
fun interface BackImageHolder {
    fun onImageSelected(path: String)
}
