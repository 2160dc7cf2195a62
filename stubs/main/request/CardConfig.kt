// Stand-in for the engagement SDK's base network request (renamed package): the identity of the
// SDK instance that every request carries, copied from a base request, and the request's flag.
package request

open class CardConfig(val appId: String, val uniqueId: String, val flag: Boolean) {
    /** A request on [base]'s identity with its own [flag]. */
    constructor(base: CardConfig, flag: Boolean) : this(base.appId, base.uniqueId, flag)
}
