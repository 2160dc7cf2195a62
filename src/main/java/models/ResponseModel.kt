package models

import kotlinx.serialization.Serializable

/**
 * A server response body as the app stores it in JSON (encoded and decoded by the merged lambdas
 * through kotlinx.serialization). No caller reads a field of it, so it carries none; unknown keys
 * are dropped when decoding with a lenient Json.
 */
@Serializable
class ResponseModel
