/*
 * Declares the push token store contract: an initialize step that reports success as a Boolean,
 * account storage access, and saving and reading the token.
 */
package app.push.token

import model.AccountViewModel

interface Repository {
    fun initialize(): Boolean

    fun getStorage(): AccountViewModel

    fun saveToken(token: String)

    fun getToken(): String
}
