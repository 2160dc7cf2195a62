package app.ui.receive

/**
 * The receive screen's first listing (the first commit's shrunk name for it), run once its views are
 * set up: the stored addresses of the coin, fetched from the server when there is no default one.
 */
class InstantHomeFragment(private val fragment: ReceiveAddressFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.populateAddressList()
    }
}
