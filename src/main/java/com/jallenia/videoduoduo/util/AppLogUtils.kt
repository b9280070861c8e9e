/*
 * Groups unrelated helpers that share no state except the config field. decryptAes turns Base64
 * AES/CBC text into a string. The channel checks compare AppConfig2.channel with "003".
 * readLogLines turns a log file into a JSONArray of lines, keeping only its tail when the file is
 * large. createWxApi builds a WxApi from the stored WxLoginConfig.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import android.text.TextUtils
import com.apm.insight.runtime.ConfigManager
import org.json.JSONArray
import wxapi.WxApi
import wxconfig.WxLoginConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppLogUtils {
    /**
     * Assigned from outside; createWxApi returns null until this is non-null.
     */
    var config: WxLoginConfig? = null

    /**
     * 解密方法
     */
    fun decryptAes(encryptBase64: String, key: String): String {
        var key: String = key
        // key的长度超过16位属异常
        if (key.length > 16) {
            return ""
        }
        // key的长度不足16位时在左侧添0补足
        if (key.length < 16) {
            val append = StringBuffer()
            for (i in 0..15 - key.length - 1) {
                append.append("0")
            }
            key = append.toString() + key
        }
        try {
            // The same key bytes serve as both the AES key and the CBC initialization vector.
            val byZero = IvParameterSpec(key.toByteArray())
            val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, byZero)
            // Input is decoded as Base64 with DEFAULT flags, and the plaintext bytes become a
            // String in the platform default charset.
            val original = cipher.doFinal(android.util.Base64.decode(encryptBase64, android.util.Base64.DEFAULT))
            return String(original)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
        // Any exception or NoClassDefFoundError lands here, so a failed decryption hands back the
        // Base64 input unchanged, while a key longer than 16 characters yields an empty string
        // instead.
        return encryptBase64
    }

    fun isChannel(): Boolean {
        // Reading channel triggers AppConfig2's initialization if it has not run yet.
        return AppConfig2.channel == "003"
    }

    fun assertChannel() {
        AppConfig2.channel == "003"
    }

    /**
     * Throws an IllegalArgumentException with no message when value is false; true does nothing.
     */
    fun requireTrue(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Example: start 5 and endExclusive 5 give "Random range is empty: [5, 5).".
     */
    fun buildRandomRangeError(start: Number, endExclusive: Number): String {
        return "Random range is empty: [" + start + ", " + endExclusive + ")."
    }

    /**
     * The file comes from f1.e.a, called with the configured logcat dump count, the logcat level
     * and tag. Its lines go into a JSONArray. The result is null when the path is empty or an
     * IOException is caught. Any other Throwable is logged under "NPTH_CATCH" and also gives null.
     */
    fun readLogLines(tag: String): JSONArray? {
        var logFilePath: String? = null
        val config: ConfigManager = com.apm.insight.f.g
        // 获取 logcat 的预设参数
        val dumpCount: Int = config.logcatDumpCount
        val level: Int = config.logcatLevel
        try {
            // 获取日志文件，再从中取得文件路径
            val logFile: File = f1.e.a(dumpCount, level, tag)
            logFilePath = logFile.absolutePath

            if (!TextUtils.isEmpty(logFilePath)) {
                var reader: BufferedReader? = null
                try {
                    val linesArray = JSONArray()
                    reader = BufferedReader(FileReader(logFilePath))
                    // For a 600 KB file, 600*1024 - 500*1024 = 102400 characters are skipped, so
                    // the first line read may start partway through a line.
                    val file = File(logFilePath)

                    // 限制读取的日志大小为最后 500KB
                    if (file.length() > 500 * 1024) {
                        // 跳过文件前面的部分, 因为跳过过程中有可能跳过的字节少于 n，建议采用循环读取并判断是否已经全部跳过
                        reader.skip(file.length() - 500 * 1024)
                    }

                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        line?.let { linesArray.put(it) }
                    }
                    return linesArray
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    com.google.common.collect.j.a(reader)
                }
            }
            // Reached when the path is empty, or after an IOException was caught and printed
            // above.
            return null
        } catch (e: Throwable) {
            c1.CrashLogStore.logError("NPTH_CATCH", e)
            return null
        }
    }

    fun createWxApi(activity: Activity?): WxApi? {
        // Copying the field to a local lets the null check and the appId read see the same object
        // even if the field is reassigned meanwhile.
        val config = config
        if (config != null && activity != null) {
            return WxApi(activity, config.appId as String)
        }
        return null
    }
}
