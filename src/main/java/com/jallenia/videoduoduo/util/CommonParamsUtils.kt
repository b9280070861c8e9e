/*
 * Supplies the values the ICommonParams interface asks for, and also holds a set of unrelated
 * static helpers. These read ShapeView XML attributes into a shape object, blend two ARGB colors
 * through linear light, encrypt bytes with a block-TEA style cipher over little-endian ints,
 * decode URLs, and encrypt or decrypt text with AES-CBC using a padded string key. Every helper is
 * @JvmStatic, so Java calls it as a plain static method. No helper keeps state between calls;
 * blendColors relies on the two sRGB curve functions, xteaEncrypt relies on bytesToInts, and the
 * two AES methods must pad keys the same way.
 */
package com.jallenia.videoduoduo.util

import com.allen.library.R
import com.apm.insight.ICommonParams
import pack.PackFiller
import java.lang.reflect.Method
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 提供公共参数
 */
object CommonParamsUtils : ICommonParams {

    @JvmField
    var cachedPackFiller: PackFiller? = null

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var cachedText: String = ""

    @JvmField
    var cachedIndex: Int = -1

    @JvmField
    var cachedMethod: Method? = null

    /**
     * Returns a new empty map on every call, so entries a caller adds never show up in later
     * calls.
     */
    override fun getCommonParams(): Map<*, *> {
        val params: MutableMap<String, String> = HashMap()
        return params
    }

    /**
     * There are three outcomes: null when the lookup yields nothing, an empty string when the
     * object it yields has a null b, and otherwise the bd_did value from info.d, where optString
     * falls back to an empty string if the key is absent.
     */
    override fun getDeviceId(): String? {
        val device = r0.a_2.c(com.apm.insight.f.a().d())
        if (device != null) {
            val info = device.b
            return if (info != null) info.d.optString("bd_did", "") else ""
        }
        return null
    }

    /**
     * User, session, patch and plugin data are not supplied: the user id is always 0 and the other
     * three methods return null.
     */
    override fun getUserId(): Long {
        return 0
    }

    override fun getSessionId(): String? {
        return null
    }

    override fun getPatchInfo(): List<*>? {
        return null
    }

    override fun getPluginInfo(): Map<*, *>? {
        return null
    }

    /**
     * Without attrs, a default-constructed object is returned untouched. Otherwise every ShapeView
     * attribute is copied into a field, and the default given in each call applies when the XML
     * leaves that attribute out.
     */
    @JvmStatic
    fun readShapeParams(context: android.content.Context, attrs: android.util.AttributeSet?): m0.a_2 {
        val shape = m0.a_2()
        if (attrs == null) {
            return shape
        }
        // The TypedArray has to be recycled once all reads are done, which happens just before the
        // return; it must not be read after that.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        shape.a = typedArray.getInt(R.styleable.ShapeView_shapeType, 0)
        shape.b = typedArray.getColor(R.styleable.ShapeView_shapeSolidColor, 0xffffff)
        shape.w = typedArray.getColor(R.styleable.ShapeView_shapeSelectorPressedColor, 0x20000000)
        shape.x = typedArray.getColor(R.styleable.ShapeView_shapeSelectorDisableColor, 0x20000000)
        shape.y = typedArray.getColor(R.styleable.ShapeView_shapeSelectorNormalColor, 0x20000000)

        shape.g = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersRadius, 0)
        shape.h = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersTopLeftRadius, 0)
        shape.i = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersTopRightRadius, 0)
        shape.j = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersBottomLeftRadius, 0)
        shape.k = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersBottomRightRadius, 0)

        shape.c = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, 0)
        shape.e = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeDashWidth, 0)
        shape.f = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeDashGap, 0)
        shape.d = typedArray.getColor(R.styleable.ShapeView_shapeStrokeColor, 0xffffff)
        shape.u = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeSizeWidth, 0)
        // The default height is 48dp converted to pixels, rounded by adding 0.5 before truncating.
        // At density 3.0 that is 48*3+0.5 = 144.5, stored as 144.
        shape.v = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeSizeHeight, (48f * context.resources.displayMetrics.density + 0.5f).toInt())

        // The angle is read as a float and truncated to an int, so 45.9 becomes 45; the default is
        // -1.
        shape.l = typedArray.getFloat(R.styleable.ShapeView_shapeGradientAngle, -1f).toInt()
        shape.m = typedArray.getFloat(R.styleable.ShapeView_shapeGradientCenterX, 0f)
        shape.n = typedArray.getFloat(R.styleable.ShapeView_shapeGradientCenterY, 0f)
        shape.o = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeGradientGradientRadius, 0)
        shape.p = typedArray.getColor(R.styleable.ShapeView_shapeGradientStartColor, -0x1)
        shape.q = typedArray.getColor(R.styleable.ShapeView_shapeGradientCenterColor, -0x1)
        shape.r = typedArray.getColor(R.styleable.ShapeView_shapeGradientEndColor, -0x1)
        shape.s = typedArray.getInt(R.styleable.ShapeView_shapeGradientType, 0)
        shape.t = typedArray.getBoolean(R.styleable.ShapeView_shapeGradientUseLevel, false)

        shape.z = typedArray.getBoolean(R.styleable.ShapeView_shapeUseSelector, false)

        shape.A = typedArray.getBoolean(R.styleable.ShapeView_showShadow, false)
        shape.B = typedArray.getColor(R.styleable.ShapeView_shadowColor, -0x777778)
        shape.C = typedArray.getFloat(R.styleable.ShapeView_shadowColorAlpha, 0.2f)
        shape.D = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowLeftWidth, 0)
        shape.E = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowTopWidth, 0)
        shape.F = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowRightWidth, 0)
        shape.G = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowBottomWidth, 0)
        shape.H = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersRadius, 0)
        shape.I = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersTopLeftRadius, 0)
        shape.J = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersTopRightRadius, 0)
        shape.K = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersBottomLeftRadius, 0)
        shape.L = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersBottomRightRadius, 0)
        typedArray.recycle()
        return shape
    }

    /**
     * Alpha is scaled to 0..1 and mixed directly, while red, green and blue are moved from sRGB
     * into linear light before mixing and converted back afterwards. Each channel is then scaled
     * by 255, rounded and repacked. Equal colors, and any progress outside the open range (0, 1),
     * return an endpoint without any math, so progress is in effect clamped.
     */
    @JvmStatic
    fun blendColors(progress: Float, startColor: Int, endColor: Int): Int {
        if (startColor == endColor) {
            return startColor
        }
        if (progress <= 0f) {
            return startColor
        }
        if (progress >= 1f) {
            return endColor
        }
        // An arithmetic shift is fine here because each channel is masked with 0xFF afterwards,
        // which drops the sign bits that a negative ARGB int brings in.
        val sAInt = (startColor shr 24) and 0xFF
        val eAInt = (endColor shr 24) and 0xFF
        val sRInt = (startColor shr 16) and 0xFF
        val eRInt = (endColor shr 16) and 0xFF
        val sGInt = (startColor shr 8) and 0xFF
        val eGInt = (endColor shr 8) and 0xFF
        val sBInt = startColor and 0xFF
        val eBInt = endColor and 0xFF
        val sA = sAInt / 255f
        val eA = eAInt / 255f
        val sR = srgbToLinear(sRInt / 255f)
        val eR = srgbToLinear(eRInt / 255f)
        val sG = srgbToLinear(sGInt / 255f)
        val eG = srgbToLinear(eGInt / 255f)
        val sB = srgbToLinear(sBInt / 255f)
        val eB = srgbToLinear(eBInt / 255f)
        // 透明度按线性插值，颜色通道在线性空间插值
        val a = androidx.appcompat.graphics.drawable.a_2.a(eA, sA, progress, sA) * 255f
        val r = linearToSrgb(androidx.appcompat.graphics.drawable.a_2.a(eR, sR, progress, sR)) * 255f
        val g = linearToSrgb(androidx.appcompat.graphics.drawable.a_2.a(eG, sG, progress, sG)) * 255f
        val b = linearToSrgb(androidx.appcompat.graphics.drawable.a_2.a(eB, sB, progress, sB)) * 255f
        return Math.round(a) shl 24 or
                (Math.round(r) shl 16) or
                (Math.round(g) shl 8) or
                Math.round(b)
    }

    /**
     * This is the sRGB-to-linear transfer curve on a 0..1 channel: a straight line up to 0.04045
     * and a 2.4 power above it. For example, 0.5 maps to about 0.214.
     */
    @JvmStatic
    fun srgbToLinear(c: Float): Float {
        return if (c <= 0.04045f) {
            c / 12.92f
        } else Math.pow(((c + 0.055f) / (1f + 0.055f)).toDouble(), 2.4f.toDouble()).toFloat()
    }

    /**
     * This is the inverse of srgbToLinear. Its linear segment ends at 0.0031308, which is
     * 0.04045/12.92, so the two curves meet; 0.214 maps back to about 0.5.
     */
    @JvmStatic
    fun linearToSrgb(c: Float): Float {
        return if (c <= 0.0031308f) {
            c * 12.92f
        } else (1.055f * Math.pow(c.toDouble(), (1.0f / 2.4f).toDouble()) - 0.055f).toFloat()
    }

    /**
     * Pads the data, packs it into little-endian ints, runs the mixing rounds in place and unpacks
     * the result to bytes. Padding always adds 1 to 4 bytes, each holding the pad count. Five
     * bytes get three bytes of 3 to reach 8, and eight bytes get four bytes of 4 to reach 12, so
     * the output is always longer than the input.
     */
    @JvmStatic
    fun xteaEncrypt(data: ByteArray, key: ByteArray): ByteArray {
        val DELTA = -0x61c88647
        if (data.size == 0) {
            // 空数据直接返回
            return data
        }
        val dataLength = data.size
        val paddingValue = 4 - (dataLength % 4)
        val length = 4 * (dataLength / 4 + 1)
        val newData = ByteArray(length)
        System.arraycopy(data, 0, newData, 0, data.size)
        for (i in dataLength until length) {
            newData[i] = paddingValue.toByte()
        }
        val v = bytesToInts(newData)
        var k = bytesToInts(key)

        // n is the index of the last int. Data shorter than four bytes pads to a single int, so n
        // is 0 and the bytes come back padded but not mixed.
        val n = v.size - 1
        if (n > 0) {
            // A short key is widened to four ints with zero fill. Only k[0..3] are ever indexed,
            // because (p and 3) xor e stays within 0..3, so any key ints past the fourth are
            // ignored.
            if (k.size < 4) {
                val dest = IntArray(4)
                System.arraycopy(k, 0, dest, 0, k.size)
                k = dest
            }
            var z = v[n]
            var sum = 0
            // The pass count shrinks as the data grows: 3 ints give 52/3+6 = 23 passes, and 53 or
            // more ints give the minimum of 6.
            var rounds = 52 / (n + 1) + 6
            do {
                // sum grows by DELTA on each pass and wraps around on Int overflow. e takes bits 2
                // and 3 of sum and picks which key word each step uses.
                sum = sum + DELTA
                val e = (sum ushr 2) and 3
                var y = 0
                // Each word is updated from z, its already-updated left neighbor, and y, its
                // original right neighbor. The last word is handled after the loop because its
                // right neighbor wraps around to v[0].
                for (p in 0 until n) {
                    y = v[p + 1]
                    v[p] += ((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4)) xor
                            (sum xor y) + (k[p and 3 xor e] xor z)
                    z = v[p]
                }
                val p2 = n
                y = v[0]
                v[p2] += ((z ushr 5) xor (y shl 2)) +
                        ((y ushr 3) xor (z shl 4)) xor
                        (sum xor y) + (k[p2 and 3 xor e] xor z)
                z = v[p2]
                rounds--
            } while (rounds > 0)
        }
        // Unpacks in the same little-endian order bytesToInts uses, so byte i comes from bits
        // 8*(i%4) of int i/4.
        val bytes = ByteArray(v.size shl 2)
        for (i in bytes.indices) {
            bytes[i] = (v[i shr 2].ushr((i and 3) shl 3) and 0xFF).toByte()
        }
        return bytes
    }

    /**
     * Packs every four bytes into one int, low byte first: bytes 01 02 03 04 become 0x04030201.
     * The array holds size/4 ints.
     */
    @JvmStatic
    fun bytesToInts(source: ByteArray): IntArray {
        val input = IntArray(source.size ushr 2)
        for (i in source.indices) {
            input[i ushr 2] = input[i ushr 2] or ((source[i].toInt() and 0xFF) shl ((i and 3) shl 3))
        }
        return input
    }

    /**
     * URLDecoder turns plus signs into spaces and percent escapes into UTF-8 characters. The
     * checked encoding exception is rethrown unchecked, while a malformed escape still surfaces as
     * IllegalArgumentException.
     */
    @JvmStatic
    fun urlDecode(input: String): String {
        return try {
            java.net.URLDecoder.decode(input, "utf-8")
        } catch (e: java.io.UnsupportedEncodingException) {
            throw RuntimeException("Error decoding url", e)
        }
    }

    /**
     * The padded key string also serves as the IV, so it must come out as exactly 16 bytes. Any
     * failure in decoding or decryption is printed and the method returns an empty string, the
     * same result as for a key longer than 16 characters.
     */
    @JvmStatic
    fun aesDecrypt(data: String, keyStr: String): String {
        var keyStr = keyStr
        if (keyStr.length > 16) {
            return ""
        }
        // Short keys are left-padded with '0' characters, so abc becomes thirteen zeros followed
        // by abc. This padding must match the one in aesEncrypt, or a round trip fails.
        if (keyStr.length < 16) {
            val keyPrefix = StringBuffer("")
            for (i in 0 until 16 - keyStr.length) {
                keyPrefix.append("0")
            }
            keyStr = keyPrefix.toString() + keyStr
        }
        try {
            // toByteArray uses UTF-8, so a key with non-ASCII characters yields more than 16
            // bytes. init then throws, and the method ends at the empty-string return.
            val iv = IvParameterSpec(keyStr.toByteArray())
            val keySpec = SecretKeySpec(keyStr.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
            val decoded = a.a_2().b(data)
            val result = cipher.doFinal(decoded)
            return String(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Empty input and keys longer than 16 characters return an empty string before any cipher
     * work. Otherwise the ciphertext is encoded by a.b_2, a null result becomes an empty string,
     * and errors are printed and swallowed.
     */
    @JvmStatic
    fun aesEncrypt(data: String, keyStr: String): String {
        if (android.text.TextUtils.isEmpty(data)) {
            return ""
        }
        var keyStr = keyStr
        if (keyStr.length > 16) {
            return ""
        }
        if (keyStr.length < 16) {
            val keyPrefix = StringBuffer("")
            for (i in 0 until 16 - keyStr.length) {
                keyPrefix.append("0")
            }
            keyStr = keyPrefix.toString() + keyStr
        }
        try {
            val iv = IvParameterSpec(keyStr.toByteArray())
            val keySpec = SecretKeySpec(keyStr.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv)
            val result = cipher.doFinal(data.toByteArray())
            // The regex strips every whitespace run from the encoded text, so the result is one
            // unbroken string.
            return a.b_2().a(result)
                ?.let { java.util.regex.Pattern.compile("\\s*|\t|\r|\n").matcher(it).replaceAll("") } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
