package base64

import java.util.Base64

/**
 * Decodes base64 text, line breaks and all, to bytes; no text gives no bytes.
 */
class Base64Decoder {
    fun decodeBuffer(text: String?): ByteArray = Base64.getMimeDecoder().decode(text ?: "")
}
