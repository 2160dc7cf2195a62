package ralrevik.application.data.remote.apimanager

/**
 * The "statusCode" of the newer API replies ([responses.NewApiServerResponse],
 * [responses.Response]). Distinct from every [ResponseCode].
 *
 * The stand-in server (stubs/server) must answer with exactly these codes.
 */
enum class ApiStatus(val value: Int) {
    Success(200),
    NoRecordsFound(404),
}
