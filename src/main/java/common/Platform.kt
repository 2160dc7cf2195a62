package common

/** The platform the app names in its request headers. */
enum class Platform(val title: String) {
    Android("Android")
}
