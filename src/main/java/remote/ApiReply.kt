package remote

/** A reply of the user API: its `statusCode`, `message` and `data` (null when it carries none). */
data class ApiReply<out T>(val statusCode: Int, val message: String, val data: T?)
