package ralrevik.application.data.remote.apimanager

/**
 * The kind of an uploaded file in a file status update. The stand-in server must use the same
 * codes.
 */
enum class FileType(val value: Int) {
    PROFILEPIC(1),
}
