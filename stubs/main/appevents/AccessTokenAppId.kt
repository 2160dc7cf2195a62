// Stand-in for the Facebook SDK's AccessTokenAppIdPair, under the app's renamed package (not served here).
package appevents

/** The app id and access token that a batch of app events belongs to. */
data class AccessTokenAppId(val accessTokenString: String?, val applicationId: String)
