// Stand-in for Firebase App Check's DefaultFirebaseAppCheck (not served here): the part that owns the
// token storage.
package appcheck

/** Keeps the App Check tokens of one Firebase app in [storage]. */
class TokenStore(val storage: TokenStorage)
