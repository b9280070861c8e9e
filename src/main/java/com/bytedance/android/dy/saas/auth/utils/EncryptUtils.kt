/*
 * Hashing and AES helpers used by SecStorage. hashString runs the named MessageDigest over the
 * input's bytes in the default charset and writes each byte as two uppercase hex digits, so SHA-1
 * gives 40 characters and MD5 gives 32. encrypt and decrypt are inverses: the key's UTF-8 bytes
 * form the AES key, so it must be 16, 24 or 32 bytes long, and ciphertext travels as Base64
 * without line breaks.
 */
package com.bytedance.android.dy.saas.auth.utils

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import java.security.MessageDigest

object EncryptUtils {
    fun md5Hex(input:String) = hashString("MD5",input)
    fun sha1Hex(input:String) = hashString("SHA-1",input)
    private fun hashString(type:String, input: String): String {
        val HEX_CHARS = "0123456789ABCDEF"
        val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // The mask removes sign extension: byte 0xFF gives i = -1, -1 shr 4 is still -1, and
            // masking with 0x0f gives 15, so the output is "FF".
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }

    fun encrypt(content:String, key:String):String{
        val keySpec = SecretKeySpec(key.toByteArray(Charset.forName("UTF8")),"AES")
        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val encryptOut = cipher.doFinal(
            content.toByteArray(Charset.forName("UTF8"))
        )
        return Base64.encodeToString(encryptOut, Base64.NO_WRAP)
    }

    fun decrypt(content:String, key:String):String{
        val keySpec = SecretKeySpec(key.toByteArray(Charset.forName("UTF8")),"AES")
        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        val decryptOut = cipher.doFinal(
            Base64.decode(content, Base64.NO_WRAP)
        )
        return String(decryptOut, Charset.forName("UTF8"))
    }
}
