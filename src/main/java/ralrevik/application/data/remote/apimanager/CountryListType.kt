package ralrevik.application.data.remote.apimanager

/**
 * Which country list the country picker shows. App-internal; the stand-in server must use the
 * same codes if it ever receives one.
 */
enum class CountryListType(val value: Int) {
    All(0),
    Nationality(1),
    Residency(2),
}
