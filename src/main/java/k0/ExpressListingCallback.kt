package k0

/** What an instant home list item's express-listing tap reaches: the screen ([owner]) that shows the list. */
class ExpressListingCallback(val owner: Any)
