/*
 * Checks that a TLS peer's first certificate names the requested host, using only subject
 * alternative names. The session entry point rejects non-ASCII hostnames. IP literals are compared
 * with canonicalised IP entries, other names with DNS entries through matchesPattern, and an
 * SSLException counts as a mismatch.
 */
package net.ralmero

import com.jallenia.videoduoduo.util.NetworkDbUtil
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okio.utf8Size
import util.HostUtil

object OkHostnameVerifier : HostnameVerifier {

    /**
     * General-name type tags in X.509 subjectAltName entries: 2 is dNSName and 7 is iPAddress.
     */
    private const val ALT_DNS_NAME = 2
    private const val ALT_IPA_NAME = 7

    fun verify(hostname: String, certificate: X509Certificate): Boolean {
        return if (HostUtil.ipAddressPattern.matches(hostname)) verifyIpAddress(certificate, hostname)
            else verifyHostname(hostname, certificate)
    }

    private fun verifyIpAddress(certificate: X509Certificate, ipAddress: String): Boolean {
        val canonicalHost = NetworkDbUtil.toCanonicalHost(ipAddress)
        return getSubjectAltNames(certificate, ALT_IPA_NAME).any { canonicalHost == NetworkDbUtil.toCanonicalHost(it) }
    }

    private fun verifyHostname(hostname: String, certificate: X509Certificate): Boolean {
        // Lowercases only when every char takes one UTF-8 byte, that is ASCII; otherwise the name
        // is compared as given.
        val normalizedHostname = if (hostname.length == hostname.utf8Size().toInt()
        ) hostname.lowercase(Locale.US) else hostname

        return getSubjectAltNames(certificate, ALT_DNS_NAME).any { pattern ->
            matchesPattern(normalizedHostname, pattern)
        }
    }

    private fun matchesPattern(hostname: String, sourcePattern: String?): Boolean {
        var host = hostname
        var pattern = sourcePattern
        if (host.isEmpty() || host.startsWith(".") || host.endsWith("..")) {
            return false
        }
        if (pattern == null || pattern.isEmpty() || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false
        }
        // Both sides get a trailing dot, so "a.com" and "a.com." compare equal.
        if (!host.endsWith(".")) {
            host = host + "."
        }
        if (!pattern.endsWith(".")) {
            pattern = pattern + "."
        }
        if (pattern.length == pattern.utf8Size().toInt()) {
            pattern = pattern.lowercase(Locale.US)
        }
        if (!pattern.contains("*")) {
            return host == pattern
        }
        // 仅支持最左侧的 "*." 通配符，且只匹配一级子域名
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false
        }
        if (host.length < pattern.length) {
            return false
        }
        // A bare "*." would otherwise match any single-label host.
        if ("*." == pattern) {
            return false
        }
        val suffix = pattern.substring(1)
        if (!host.endsWith(suffix)) {
            return false
        }
        val suffixStart = host.length - suffix.length
        // The part before the suffix must hold no dot. "b.a.com." matches "*.a.com." because its
        // prefix is "b". "c.b.a.com." fails: suffixStart is 3, and a dot sits at index 1.
        if (suffixStart > 0 && host.lastIndexOf('.', suffixStart - 1) != -1) {
            return false
        }
        return true
    }

    fun getSubjectAltNames(
        certificate: X509Certificate,
        type: Int
    ): List<String> {
        return try {
            // Each entry is a [type tag, value] list. Other types, short entries and null values
            // are dropped; a null collection or a parse failure gives an empty list.
            certificate.subjectAlternativeNames?.mapNotNull { address ->
                if (address != null && address.size >= 2 && address[0] == type) address[1] as String? else null
            } ?: emptyList()
        } catch (e: CertificateParsingException) {
            emptyList<String>()
        }
    }

    override fun verify(hostname: String, session: SSLSession): Boolean {
        if (hostname.length != hostname.utf8Size().toInt()) {
            return false
        }
        return try {
            // Only the leaf certificate at index 0 is checked.
            verify(hostname, session.peerCertificates[0] as X509Certificate)
        } catch (e: SSLException) {
            false
        }
    }
}
