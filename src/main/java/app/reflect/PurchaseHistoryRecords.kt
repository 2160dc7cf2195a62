package app.reflect

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The in-app purchase history the app-events logger reads through the billing library: the product ids
 * found in the purchase history, and the ids whose details were asked for. The billing library is not
 * linked into the app, so no details come back; a query records its ids and runs its callback.
 */
class PurchaseHistoryRecords {
    /** Product ids seen in the purchase history. */
    val purchaseSet: MutableSet<String> = CopyOnWriteArraySet()

    /** Product ids whose details were asked for. */
    val queriedIds: MutableSet<String> = CopyOnWriteArraySet()

    /** Asks for the details of [productIds], then runs [callback]. */
    fun queryPurchaseHistory(productIds: List<String>, callback: Runnable) {
        queriedIds.addAll(productIds)
        callback.run()
    }

    companion object
}
