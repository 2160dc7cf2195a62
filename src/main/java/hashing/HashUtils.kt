package hashing

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {
    /** The lower-case hex digest of [bytes] under [algorithm] ("MD5", "SHA-256", ...), or null if unknown. */
    @JvmStatic
    fun hash(algorithm: String, bytes: ByteArray): String? = try {
        MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
