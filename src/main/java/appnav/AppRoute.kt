package appnav

/** The app's routes. */
object AppRoute {
    enum class Main(val route: String) {
        HOME("home"),
    }
}
