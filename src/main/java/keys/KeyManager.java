package keys;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;

/**
 * The password of the encrypted preferences, kept by the Android keystore: an HMAC key under the alias
 * "ralrevik" that never leaves the keystore, and the password is its MAC of the alias. Where the device has
 * no Android keystore there is no key and the password is empty, so the caller keeps its legacy key.
 */
public final class KeyManager {
    private static final String PROVIDER = "AndroidKeyStore";
    private static final String ALIAS = "ralrevik";

    private KeyManager() {
    }

    private static KeyStore keyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(PROVIDER);
        keyStore.load(null);
        return keyStore;
    }

    /** Creates the key unless the keystore already holds it. */
    public static void generateKey() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException,
            NoSuchProviderException, InvalidAlgorithmParameterException {
        if (Security.getProvider(PROVIDER) == null || keyStore().containsAlias(ALIAS)) {
            return;
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, PROVIDER);
        generator.init(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN).build());
        generator.generateKey();
    }

    /** The password, or "" while the keystore holds no key. */
    public static String getPassword() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException,
            UnrecoverableEntryException {
        if (Security.getProvider(PROVIDER) == null) {
            return "";
        }
        KeyStore keyStore = keyStore();
        Key key = keyStore.containsAlias(ALIAS) ? keyStore.getKey(ALIAS, null) : null;
        if (key == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256);
            mac.init(key);
            return Base64.encodeToString(mac.doFinal(ALIAS.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new KeyStoreException("The keystore key can't sign", e);
        }
    }
}
