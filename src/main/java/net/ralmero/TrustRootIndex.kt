/*
 * Lookup from a certificate to a matching root certificate, or null.
 */
package net.ralmero

import java.security.cert.X509Certificate

interface TrustRootIndex {
    fun findTrustRoot(certificate: X509Certificate): X509Certificate?
}
