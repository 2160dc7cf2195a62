package crypto

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the tokens in the app's links: the key is the SHA-256 of a passphrase, the text is
 * URL-safe Base64 of AES/ECB/PKCS5 cipher text.
 */
object CryptoUtils {
    private fun cipher(mode: Int, passphrase: String): Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
        init(mode, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray()), "AES"))
    }

    /** The plain text of [text], encrypted with [passphrase]. */
    @JvmStatic
    fun decrypt(text: String, passphrase: String): String =
        String(cipher(Cipher.DECRYPT_MODE, passphrase).doFinal(Base64.decode(text, Base64.URL_SAFE or Base64.NO_WRAP)))

    /** [text] encrypted with [passphrase] (what a reset-PIN link carries). */
    @JvmStatic
    fun encrypt(text: String, passphrase: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, passphrase).doFinal(text.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP)
}
