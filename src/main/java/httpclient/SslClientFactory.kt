package httpclient

import javax.net.ssl.SSLSocketFactory

/** The TLS socket factory of the pinning client; null when the TLS context could not be set up. */
class SslClientFactory(val socketFactory: SSLSocketFactory?)
