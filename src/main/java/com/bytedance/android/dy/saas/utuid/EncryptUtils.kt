/*
 * Hashes strings to uppercase hex with MD5 or SHA-1. It also encrypts and decrypts with AES, using
 * a UTF-8 string key and Base64 text.
 */
package com.bytedance.android.dy.saas.utuid

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {

    fun md5Hex(input: String) = hashString("MD5", input)
    fun sha1Hex(input: String) = hashString("SHA-1", input)

    private fun hashString(algorithm: String, input: String): String {
        val bytes = MessageDigest
            .getInstance(algorithm)
            .digest(input.toByteArray(Charsets.UTF_8))
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // Masking after the shift removes the sign bits. For byte 0xAB, toInt gives -85, -85
            // shr 4 is -6, and -6 and 0x0f is 10, which gives 'A'. Then -85 and 0x0f is 11, which
            // gives 'B'.
            result.append("0123456789ABCDEF"[i shr 4 and 0x0f])
            result.append("0123456789ABCDEF"[i and 0x0f])
        }
        return result.toString()
    }

    fun decrypt(content: String, key: String): String {
        // The key's UTF-8 bytes must be 16, 24 or 32 long for AES, or cipher.init throws. The
        // input must be Base64 without line breaks, as encrypt produces.
        val keySpec: SecretKey = SecretKeySpec(key.toByteArray(charset("UTF8")), "AES")
        val bytes = Base64.decode(content, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        val resultBytes = cipher.doFinal(bytes)
        return String(resultBytes, charset("UTF8"))
    }

    fun encrypt(content: String, key: String): String {
        val keySpec: SecretKey = SecretKeySpec(key.toByteArray(charset("UTF8")), "AES")
        val resultBytes = content.toByteArray(charset("UTF8"))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val bytes = cipher.doFinal(resultBytes)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
