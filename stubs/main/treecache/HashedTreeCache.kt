// Stand-in for the Facebook SDK's codeless ViewIndexer (not served here): the view tree last sent and
// its MD5; nothing leaves the machine, so a built request is kept as the last one sent.
package treecache

import com.facebook.AccessToken

class HashedTreeCache {
    /** The MD5 of the tree last sent, or null. */
    var hash: String? = null
        private set

    /** The request last sent, or null. */
    var lastRequest: Request? = null
        private set

    /** Keeps [request] as sent and [digest] as the current tree's hash. */
    @Synchronized
    fun store(request: Request?, digest: String?) {
        if (request == null) return
        lastRequest = request
        hash = digest
    }

    /** An app indexing request: the view tree, the user's token and the application id. */
    class Request(val tree: String, val accessToken: AccessToken?, val applicationId: String?)

    object RequestFactory {
        /** The request for [tree], or null without an application id. */
        @JvmStatic
        fun create(tree: String, accessToken: AccessToken?, applicationId: String?): Request? =
            if (applicationId == null) null else Request(tree, accessToken, applicationId)
    }

    companion object {
        const val TAG = "com.facebook.appevents.codeless.ViewIndexer"
    }
}
