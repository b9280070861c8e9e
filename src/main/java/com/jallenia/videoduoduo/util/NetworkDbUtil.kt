/*
 * Gathers unrelated static helpers, plus a Gson ObjectConstructor that yields empty LinkedTreeMap
 * instances. Beyond that constructor they cover an Android ID reader, a database backup to a zip,
 * IPv6 parsing and host canonicalization, reward scaling, overflow-checked arithmetic, a
 * visibility setter and Joda-Time range checks. The only shared state is the two filter fields,
 * which backupDatabases both sets and reads. toCanonicalHost depends on parseIpv6 to turn text
 * into bytes before formatting them back. applyPointFilter reads a stored switch on every call, so
 * its output follows that setting.
 */
package com.jallenia.videoduoduo.util

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.utils.Logger

import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale

import okio.Buffer

import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

open class NetworkDbUtil : ObjectConstructor<Any> {
    /**
     * Each call returns a new empty map, so no two parsed objects share one.
     */
    override fun construct(): Any = LinkedTreeMap<Any, Any>()

    fun readAndroidId(): String {
        // Returns the cached value as is, after writing it to the log at info level under the
        // CJAdSdk.Init tag.
        val adb = AdLocalCache.androidId
        Logger.info("CJAdSdk.Init", "BDConvert 读取androidId $adb")
        return adb
    }

    companion object {
        // 是否只备份指定的数据库
        @JvmField
        var dbFilterEnabled = false

        // 单个数据库名
        @JvmField
        var dbFilterName: String? = null

        /**
         * 备份应用程序的所有数据库文件, 将它们整合到一个新的压缩文件中
         *
         *
         * 尝试读取应用程序数据目录下的 `databases` 文件夹中的所有 `.db` 文件，
         * 并将它们复制到一个临时文件夹中，然后再将这些文件压缩到一个新生成的 `.zip` 文件中
         *
         * @param context 应用程序的上下文
         * @return `File` 对象，表示包含所有备份数据库文件的压缩文件。若备份失败，则返回 null
         */
        @JvmStatic
        fun backupDatabases(context: Context, dbName: String?): File? {
            // 设置过滤
            if (!TextUtils.isEmpty(dbName)) {
                // A non-empty dbName turns filtering on. An empty or null one leaves both fields
                // as they were, so a filter from an earlier call still applies; nothing in this
                // method turns it off.
                dbFilterEnabled = true
                dbFilterName = dbName
            }
            // 应用程序读取数据库的路径
            val dataBasePath =
                context.applicationInfo.dataDir + File.separator + "databases"
            // 文件所在的目录路径
            val path =
                context.applicationInfo.dataDir + File.separator + "dbFiles"
            // 重新定义临时存放的文件路径
            val copyFilePath = path + File.separator + "/tmp"
            // 数据库所在目录
            val databaseDir = File(dataBasePath)
            // With no databases folder the loop is skipped and the method goes straight to the zip
            // step.
            if (databaseDir.exists()) {
                // The first helper call that returns false ends the backup with null, without
                // reaching the final e.l call.
                for (file in databaseDir.listFiles()) {
                    val tempName = file.name
                    // 备份所有数据库的.db文件
                    if (tempName.endsWith(".db") && !dbFilterEnabled) {
                        // Without a filter every name ending in .db qualifies, e.g. app.db but not
                        // app.db-journal.
                        if (!com.google.common.collect.e.m(
                                file.absolutePath, copyFilePath, tempName
                            )
                        ) {
                            return null
                        }
                    }
                    // 备份指定dbName数据库文件
                    if (dbFilterEnabled) {
                        // With a filter only an exact name match qualifies, extension included,
                        // and the name need not end in .db.
                        if (!TextUtils.isEmpty(dbFilterName)
                            && dbFilterName == tempName
                        ) {
                            if (!com.google.common.collect.e.m(
                                    file.absolutePath, copyFilePath, tempName
                                )
                            ) {
                                return null
                            }
                        }
                    }
                }
            }
            // 开始生成压缩文件
            val zip = path + File.separator + "db.zip"
            // Any exception from e.o, which gets the temp folder and the db.zip path, is printed
            // and yields null.
            try {
                com.google.common.collect.e.o(copyFilePath, zip)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            // e.l runs only on the success path; the returned File is rebuilt from the same db.zip
            // path.
            com.google.common.collect.e.l(copyFilePath)
            return File(path + File.separator + "db.zip")
        }

        // null 视为最小值
        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            // The identity test makes two nulls, or the same object, equal without calling
            // compareTo; otherwise null sorts first, e.g. (null, 5) gives -1 and (5, null) gives
            // 1.
            if (a === b) {
                return 0
            } else if (a == null) {
                return -1
            } else return if (b == null) {
                1
            } else {
                a.compareTo(b)
            }
        }

        /**
         * Parses input[pos, limit) as IPv6 text into 16 bytes, returning null on any syntax error.
         * pointer is the next byte to write, compress the byte index right after '::', and
         * groupOffset where the latest hex group began. For '1::2', group 1 fills bytes 0-1, '::'
         * reserves bytes 2-3 and sets compress to 4, and group 2 fills bytes 4-5. The end step
         * then moves bytes 4-5 to 14-15 and zeroes 4-13.
         */
        @JvmStatic
        fun parseIpv6(pos: Int, limit: Int, input: String): InetAddress? {
            var pos = pos
            var pointer = 0
            var groupOffset = -1
            var compress = -1
            val address = ByteArray(16)
            while (pos < limit) {
                // More input after all 16 bytes are written is rejected.
                if (pointer == address.size) {
                    return null
                }
                // Read a delimiter.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                    if (compress != -1) {
                        // A second '::' is rejected, since only one gap can be expanded.
                        return null
                    }
                    // '::' itself reserves one zero group, so it always stands for at least one
                    // group.
                    pointer += 2
                    pos += 2
                    compress = pointer
                    // A trailing '::' ends parsing without needing a group after it.
                    if (pos == limit) {
                        break
                    }
                } else if (pointer != 0) {
                    // Group separator ":" delimiter.
                    if (input.startsWith(":", pos)) {
                        pos++
                    } else if (input.startsWith(".", pos)) {
                        // If we see a '.', rewind to the beginning of the previous group
                        // and parse as IPv4.
                        val addressOffset = pointer - 2
                        var b = addressOffset
                        var i = groupOffset
                        while (i < limit) {
                            if (b == address.size) {
                                return null
                            }
                            // 除第一段外，每段前面必须是 '.'
                            if (b != addressOffset) {
                                if (input[i] != '.') {
                                    return null
                                }
                                i++
                            }
                            // 读取一段十进制数字，不允许前导零且不超过255
                            var value = 0
                            val ipv4GroupOffset = i
                            while (i < limit) {
                                val c = input[i]
                                if (c < '0' || c > '9') break
                                // Leading zeros fail: '0' passes, but in '01' the value is still 0
                                // when the second digit arrives.
                                if (value == 0 && ipv4GroupOffset != i) {
                                    return null
                                }
                                value = value * 10 + c.code - '0'.code
                                if (value > 255) {
                                    return null
                                }
                                i++
                            }
                            if (i - ipv4GroupOffset == 0) {
                                return null
                            }
                            address[b++] = value.toByte()
                        }
                        // Exactly four parts are required; '1.2.3' ends with only three bytes
                        // written.
                        if (b != addressOffset + 4) {
                            return null
                        }
                        pointer += 2 // We've now used two bytes for the IPv4 address.
                        break
                    } else {
                        // Any other character after a group is a syntax error.
                        return null
                    }
                }

                // Read a group, one to four hex digits.
                var groupValue = 0
                // Kept so that a following '.' can rewind to this group.
                groupOffset = pos
                while (pos < limit) {
                    val hexDigit = common.HexUtil.parseHexDigit(input[pos])
                    if (hexDigit == -1) break
                    groupValue = (groupValue shl 4) + hexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                // Five hex digits, e.g. '12345', exceed 16 bits and fail. A group with no digits,
                // such as a single leading ':', also fails.
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                // Save the group.
                address[pointer++] = (groupValue ushr 8 and 0xff).toByte()
                address[pointer++] = (groupValue and 0xff).toByte()
            }
            // A short address is valid only when '::' exists to fill the gap, so '1:2' alone fails
            // here.
            if (pointer != address.size) {
                if (compress == -1) {
                    return null // Address didn't have a compression group.
                }
                // Shift the suffix forward to its final location, filling the middle with zeros.
                System.arraycopy(address, compress, address, address.size - (pointer - compress), pointer - compress)
                Arrays.fill(address, compress, compress + (address.size - pointer), 0.toByte())
            }
            // For an IPv4-mapped value (::ffff:a.b.c.d), Java returns a 4-byte Inet4Address, which
            // toCanonicalHost handles separately.
            return InetAddress.getByAddress(address)
        }

        // 判空安全的相等比较
        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            // Kotlin == checks for null before calling equals, so two nulls are equal and null
            // never equals a non-null.
            return a == b
        }

        // 是否启用奖励折算，默认开启
        private val isFilterPoint: Boolean
            get() = MMKVUtil.get("isFilterPoint", true) as Boolean

        /**
         * 按资金池档位和任务类型折算奖励数值
         * @param userCurrPool 用户当前资金池
         * @param taskType 任务类型，为1时系数翻倍
         * @param amount 原始数值
         * @return 折算后的数值
         */
        @JvmStatic
        fun applyPointFilter(userCurrPool: Long, taskType: Int, amount: Long): Long? {
            // When the stored switch, which defaults to true, is off, the amount passes through
            // unscaled.
            if (!isFilterPoint) {
                return amount
            }
            // Zero returns here, before the floor of 1 or 2 below could raise it.
            if (amount == 0L) {
                return 0L
            }

            // ==========================================
            // 定义20档资金池档位上限 (C0 - C19)
            // ==========================================

            val x: LongArray = longArrayOf(
                0,  // C0
                800000,  // C1
                830000,  // C2
                850000,  // C3
                870000,  // C4
                890000,  // C5
                900000,  // C6
                910000,  // C7
                915000,  // C8
                920000,  // C9
                925000,  // C10
                930000,  // C11
                933000,  // C12
                936000,  // C13
                939000,  // C14
                941000,  // C15
                943000,  // C16
                945000,  // C17
                946000,  // C18
                100000000  // C19
            )

            // ==========================================
            // 定义各档位的红包控制系数 Y (C0 - C19)
            // ==========================================

            val y = doubleArrayOf(
                1.000,  // C0
                0.800,  // C1
                0.600,  // C2
                0.450,  // C3
                0.300,  // C4
                0.200,  // C5
                0.150,  // C6
                0.100,  // C7
                0.070,  // C8
                0.040,  // C9
                0.025,  // C10
                0.015, // C11
                0.01,  // C12
                0.005, // C13
                0.002,  // C14
                0.001,  // C15
                0.0005, // C16
                0.0003, // C17
                0.0001,  // C18
                0.0  // C19
            )

            // ==========================================
            // 核心业务逻辑计算
            // ==========================================

            // 第一步：定位当前用户所在的处于哪个档位 (C0 - C19)
            var levelIndex: Int = 0

            // The level is one less than the first bound the pool does not exceed: 850000 first
            // fits x[3], giving index 2 and rate 0.6. A pool of 0 or below, or one above the last
            // bound, keeps index 0 and rate 1.0.
            if (userCurrPool > 0) {
                for (i in x.indices) {
                    if (userCurrPool <= x[i]) {
                        levelIndex = i - 1
                        break
                    }
                }
            }

            // 获取对应的 Y 值
            val baseRate: Double = y[levelIndex]
            // Type 1 doubles the rate; any other type, negative ones included, uses it unchanged.
            val typeRate: Double = when (taskType) {
                0 -> baseRate
                1 -> baseRate * 2
                else -> baseRate
            }

            // ==========================================
            // 计算最终结果 (整数)
            // ==========================================

            // 基于基准红包金额计算
            // 红包金额 = 概率 * 红包金额
            var res = (typeRate * amount).toLong()

            // toLong truncates toward zero, and results at or below 0 are raised to 2 for type 1
            // and 1 otherwise. For pool 850000, type 1 and amount 100, the result is 0.6 × 2 × 100
            // = 120. At index 18 with type 1, amount 1 gives 0, which is raised to 2.
            if (res <= 0 && taskType == 1) res = 2
            if (res <= 0 && taskType != 1) res = 1

            return res
        }

        @JvmStatic
        @Throws(ArithmeticException::class)
        fun addExact(x: Long, y: Long): Long {
            // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: both inputs are positive but the result
            // is negative, so it throws. Operands of opposite sign never overflow, which the
            // second test allows.
            val result = x + y
            // 原理：如果 (x 和 result 符号不同) 且 (x 和 y 符号相同)，则发生了溢出
            if ((x xor result) < 0 && (x xor y) >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $x + $y")
            }
            return result
        }

        @JvmStatic
        @Throws(ArithmeticException::class)
        fun subtractExact(x: Long, y: Long): Long {
            // Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE: x is negative, y positive and the result
            // flipped sign, so both xors and their and are negative.
            val result = x - y
            // 原理：如果 (x 和 result 符号不同) 且 (x 和 y 符号不同)，则发生了溢出
            if (((x xor result) and (x xor y)) < 0) {
                throw ArithmeticException("The calculation caused an overflow: $x - $y")
            }
            return result
        }


        @JvmStatic
        @Throws(ArithmeticException::class)
        fun toIntExact(value: Long): Int {
            // 2147483648L is one above Int.MAX_VALUE and throws, while -2147483648L converts.
            if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        @JvmStatic
        fun setVisibilityIfChanged(visibility: Int, view: View?) {
            // Null views and any value other than VISIBLE, INVISIBLE or GONE are ignored, and an
            // equal value is not set again.
            if (view != null) {
                if ((view.visibility != visibility) && (visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE)) {
                    view.visibility = visibility
                }
            }
        }

        /**
         * Returns a lowercase ASCII host, or null when the text cannot be parsed. Text with ':'
         * goes the IPv6 route and comes back in shortest form, e.g. '[0:0:0:0:0:0:0:1]' becomes
         * '::1'. Other text goes through IDN, e.g. 'Example.COM' becomes 'example.com'.
         */
        @JvmStatic
        fun toCanonicalHost(host: String): String? {
            // If the input contains a :, it’s an IPv6 address.
            if (host.contains(":")) {
                // If the input is encased in square braces "[...]", drop 'em.
                val inetAddress = if ((host.startsWith("[") && host.endsWith("]"))) {
                    parseIpv6(1, host.length - 1, host)
                } else {
                    parseIpv6(0, host.length, host)
                }
                if (inetAddress == null) return null
                val address = inetAddress.address
                // A 16-byte result is formatted here; a 4-byte one came from an IPv4-mapped
                // address.
                if (address.size == 16) {
                    // 找出最长的一段连续全零分组（至少两组），用 "::" 表示
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    // Scans two bytes at a time. The inner loop extends a run of zero groups, and
                    // the trailing i += 2 steps over the group that ended it. Only runs of four
                    // bytes or more count, and ties keep the earliest run.
                    while (i < address.size) {
                        val currentRunOffset = i
                        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val currentRunLength = i - currentRunOffset
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        i += 2
                    }
                    // 每两个字节输出为一个十六进制分组，以 ':' 分隔
                    val buffer = Buffer()
                    i = 0
                    while (i < address.size) {
                        // The run becomes this ':' plus the ':' the next group writes before
                        // itself, so a run reaching the end needs the extra ':'. For
                        // 1:0:0:0:0:0:0:2 the output is '1', then ':', then ':2', giving '1::2'.
                        if (i == longestRunOffset) {
                            buffer.writeByte(':'.code)
                            i += longestRunLength
                            if (i == 16) buffer.writeByte(':'.code)
                        } else {
                            if (i > 0) buffer.writeByte(':'.code)
                            val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                            // okio writes lowercase hex without leading zeros, so group 0x00ab
                            // prints as 'ab'.
                            buffer.writeHexadecimalUnsignedLong(group.toLong())
                            i += 2
                        }
                    }
                    return buffer.readUtf8()
                }

                if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.
                throw AssertionError("Invalid IPv6 address: '$host'")
            }

            try {
                // IDN.toASCII throws IllegalArgumentException for names it rejects, which is
                // caught below as null. Locale.US keeps lowercasing the same on every device, e.g.
                // 'I' becomes 'i' even under a Turkish locale.
                val result = IDN.toASCII(host).lowercase(Locale.US)
                // An empty host is rejected.
                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                for (c in result) {
                    // Control characters, non-ASCII characters and the listed delimiters all
                    // reject the host.
                    if (c.code <= 31 || c.code >= 127 || FORBIDDEN_HOST_CHARACTERS.indexOf(c) != -1) {
                        return null
                    }
                }
                return result
            } catch (uhe: IllegalArgumentException) {
                return null
            }
        }

        /**
         * Ten characters, the backslash written escaped, that would end or split a host inside a
         * URL.
         */
        private const val FORBIDDEN_HOST_CHARACTERS = " #%/:?@[\\]"

        @JvmStatic
        fun checkFieldValueOfType(fieldType: DateTimeFieldType, value: Int, lowerBound: Int, upperBound: Int) {
            // Bounds are inclusive: with 1 and 12, values 1 and 12 pass. Values 0 or 13 throw an
            // exception carrying the type, the value and both bounds.
            if (((value < lowerBound) || (value > upperBound))) {
                throw IllegalFieldValueException(
                    fieldType,
                    value,
                    lowerBound,
                    upperBound
                )
            }
        }

        @JvmStatic
        fun checkFieldValue(
            field: org.joda.time.DateTimeField,
            value: Int,
            lowerBound: Int,
            upperBound: Int
        ) {
            // Same inclusive check as checkFieldValueOfType, taking the type from the field.
            if (((value < lowerBound) || (value > upperBound))) {
                throw IllegalFieldValueException(
                    field.getType(),
                    value,
                    lowerBound,
                    upperBound
                )
            }
        }
    }
}
