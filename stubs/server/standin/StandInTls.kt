package standin

import java.io.File
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Stand-in's TLS: the exchange's sockets are wss, and the app's socket manager always takes the
 * JVM's default SSLSocketFactory. A self-signed certificate for 127.0.0.1 is made once with the
 * JDK's keytool; the server side serves it, and [install] makes the JVM's default SSLContext trust
 * it besides the JDK's own authorities.
 */
internal object StandInTls {
    private const val PASSWORD = "standin"
    private const val KEYSTORE_PROPERTY = "ralrevik.server.keystore"

    private val keyStore: KeyStore by lazy {
        // One certificate per JVM, shared by every class loader (Robolectric gives each sandbox its
        // own copy of this object) through a system property; a fresh directory per JVM, so parallel
        // builds never read each other's half-written file.
        val file = synchronized(System.getProperties()) {
            System.getProperty(KEYSTORE_PROPERTY)?.let { File(it) } ?: File(
                java.nio.file.Files.createTempDirectory("ralrevik-standin").toFile().apply { deleteOnExit() },
                "standin.p12",
            ).also { System.setProperty(KEYSTORE_PROPERTY, it.path) }
        }
        synchronized(System.getProperties()) {
            if (!file.exists()) {
                val keytool = File(System.getProperty("java.home"), "bin/keytool").path
                val process = ProcessBuilder(
                    keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD,
                ).redirectErrorStream(true).start()
                val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
                check(process.waitFor() == 0 && file.exists()) { "keytool failed: $output" }
                file.deleteOnExit()
            }
        }
        KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
    }

    val serverContext: SSLContext by lazy {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, PASSWORD.toCharArray())
        SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    @Volatile private var installed = false

    /** Sets the JVM's default SSLContext to one that also trusts the stand-in's certificate. */
    @Synchronized
    fun install() {
        if (installed) return
        val own = keyStore.getCertificate("standin") as X509Certificate
        val system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
        val trust = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
                system.checkClientTrusted(chain, authType)

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                if (chain.isNotEmpty() && chain[0] == own) return
                system.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers + own
        }
        SSLContext.setDefault(SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(trust), null) })
        installed = true
    }
}
