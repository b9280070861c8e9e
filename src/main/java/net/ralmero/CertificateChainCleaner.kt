/*
 * Abstract contract mapping a hostname and certificate chain to a certificate list, declaring
 * SSLPeerUnverifiedException.
 */
package net.ralmero

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

abstract class CertificateChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(hostname: String, chain: List<Certificate>): List<Certificate>
}
