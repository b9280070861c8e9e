/*
 * Indexes the given CA certificates by subject name and finds the one that signed a certificate.
 * Among CAs whose subject equals that certificate's issuer, it returns the first whose public key
 * verifies its signature.
 */
package net.ralmero

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class BasicCertificateChainCleaner(vararg caCerts: X509Certificate) : TrustRootIndex {
    val certsByPrincipal =
        linkedMapOf<X500Principal, MutableSet<X509Certificate>>().apply {
             for (ca in caCerts) {
                getOrPut(ca.subjectX500Principal) { mutableSetOf() }.add(ca)
            }
        }

    override fun findTrustRoot(certificate: X509Certificate): X509Certificate? {
        // Null if no CA has that subject or every candidate's verify throws; such exceptions
        // simply mean no match.
        return certsByPrincipal[certificate.issuerX500Principal]?.firstNotNullOfOrNull { candidate ->
            try {
                certificate.verify(candidate.publicKey)
                candidate
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this ||
                other is BasicCertificateChainCleaner &&
                other.certsByPrincipal == certsByPrincipal
    }

    override fun hashCode() = certsByPrincipal.hashCode()
}
