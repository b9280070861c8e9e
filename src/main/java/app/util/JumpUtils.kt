@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.apm.insight.f
import com.ralterix.android.ad.activity.AdWebViewActivity
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.utils.MarketUtils
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import reflection.ClassNames
import storage.FileContents
import storage.StoragePaths
import user.session.ConditionChecker

object JumpUtils {
    @JvmStatic
    fun jumpByType(context: Context, type: String?, params: String?) {
        // A null type or any value other than "1", "2" or "3" does nothing.
        when (type) {
            "1" -> { //内链
                // params goes to AdWebViewActivity unchanged, so a null params sends a null url
                // extra.
                val intent = Intent(context, AdWebViewActivity::class.java)
                intent.putExtra("url", params)
                context.startActivity(intent)
            }
            "2" -> { //应用市场
                // The MarketUtils instance is created lazily, once, before any market call in this
                // branch.
                if (MarketUtils.instance == null) {
                    MarketUtils.instance = MarketUtils()
                }
                try {
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(params ?: "")
                    // If the target app is installed and launchable, it is opened and no market is
                    // tried. NEW_TASK lets this work when context is not an Activity.
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(launchIntent)
                        return
                    }
                    val config = AdSdk.config
                    // With no config the channel falls back to "001". The next check still fails
                    // on the null config, so the brand path is used.
                    val channel = if (config != null) config.options.channel else "001"
                    val channels = HashSet<String>()
                    channels.add("001")
                    channels.add("002")
                    channels.add("003")
                    channels.add("004")
                    channels.add("005")
                    // A store is picked by channel only when the config enables it and the channel
                    // is one of the five known codes. Otherwise the method falls through to the
                    // brand lookup.
                    if ((AdSdk.config?.channelMarketEnabled ?: false) && channels.contains(channel)) {
                        when (channel) {
                            "001" -> MarketUtils.openMarket(context, params, "com.oppo.market")
                            "002" -> MarketUtils.openMarket(context, params, "com.bbk.appstore")
                            "003" -> MarketUtils.openMarket(context, params, "com.xiaomi.market")
                            "004" -> MarketUtils.openMarket(context, params, "com.huawei.appmarket")
                            "005" -> MarketUtils.openMarket(context, params, "com.hihonor.appmarket")
                        }
                        return
                    }
                    val brand = Build.BRAND.uppercase(Locale.getDefault())
                    // With no readable brand, it logs, shows a toast and returns without opening
                    // any store.
                    if (TextUtils.isEmpty(brand)) {
                        Log.e("MarketUtils", "\u6ca1\u6709\u8bfb\u53d6\u5230\u624b\u673a\u5382\u5546~~")
                        Toast.makeText(
                            context,
                            "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u8fdb\u5165\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u5e94\u7528",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val marketPackage = MarketUtils.getMarketPackage(brand)
                    // An empty result from the brand lookup tries two fallback stores in order. If
                    // neither is installed, openMarket still runs with the empty package.
                    if (marketPackage.isEmpty()) {
                        if (MarketUtils.isAppInstalled(context, "com.baidu.appsearch")) {
                            MarketUtils.openMarket(context, params, "com.baidu.appsearch")
                            return
                        }
                        if (MarketUtils.isAppInstalled(context, "com.tencent.android.qqdownloader")) {
                            MarketUtils.openMarket(context, params, "com.tencent.android.qqdownloader")
                            return
                        }
                    }
                    MarketUtils.openMarket(context, params, marketPackage)
                } catch (e: ActivityNotFoundException) {
                    Log.e("MarketUtils", "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!")
                    Toast.makeText(
                        context,
                        "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u8fdb\u5165\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u5e94\u7528",
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    Log.e("MarketUtils", "\u5176\u4ed6\u9519\u8bef\uff1a" + e.message)
                    Toast.makeText(
                        context,
                        "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u8fdb\u5165\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u5e94\u7528",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            "3" -> { //快应用
                val uri = "hap://app/$params"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(uri))
                context.startActivity(intent)
            }

        }
    }

    /** Map Utils */
    @JvmStatic
    fun sumValues(map: HashMap<*, *>): Float {
        // Null values are skipped, and any non-null value that is not a Float throws
        // ClassCastException. An empty map returns 0. For example, {a=1.5, b=null, c=2.0} gives
        // 3.5.
        var sum = 0f
        for (value in map.values) {
            if (value != null) {
                sum += value as Float
            }
        }
        return sum
    }

    @JvmStatic
    fun incrementCount(key: String, data: MutableMap<String, Long>?): Long {
        // A null map returns the sentinel -1 and records nothing.
        if (data == null) {
            return -1
        }
        // A missing key starts at 1 and an existing count rises by one; a key at 4 becomes 5, and
        // 5 is returned.
        data[key] = (data[key]?.plus(1) ?: 1)
        return data[key]!!
    }

    @JvmStatic
    fun readTrackInfo(time: Long, file: String?): String? {
        val trackInfo: String?
        try {
            val trackFile =
                File(
                    StoragePaths.getRootDir(f.a),
                    "apminsight/TrackInfo/" + (time - time % 86400000L) / (86400000L) + "/" + file
                )
            trackInfo = FileContents.read(trackFile)
        } catch (e: Throwable) {
            // On any failure, including a missing file, the exception message is returned in place
            // of file content. It may be null.
            return e.message
        }
        return trackInfo
    }

    @JvmField
    var reporter: ConditionChecker? = null

    /**
     * Daily track file,
     * path like 'apminsight/TrackInfo/<days since the epoch>/...'
     */
    @JvmField
    var trackFile: File? = null
    @JvmField
    var lastTrackTimeMillis = -30000L

    /** @return trackFile, created on first use **/
    @JvmStatic
    fun getTrackFile(): File? {
        // The day is fixed at the first call. Later calls return the same File even after the date
        // changes, until trackFile is reset.
        if (trackFile == null) {
            val time = System.currentTimeMillis()
            trackFile = File(
                StoragePaths.getRootDir(f.a),
                "apminsight/TrackInfo/" + (time - (time % 86400000L)) / (86400000L) + "/" + f.f()
            )
        }
        return trackFile
    }


    @JvmStatic
    fun checkNoNulls(vararg objects: Any?) {
        // Throws on the first null with its index, so (a, null, null) reports "at index 1". No
        // arguments passes.
        for (i in objects.indices) {
            if (objects[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

    /**
     * For Int::class this yields the primitive int class, not java.lang.Integer.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getJavaClass(klass: KClass<T>): Class<T> =
        (klass as ClassBasedDeclarationContainer).jClass as Class<T>

    @JvmStatic
    fun getJavaObjectClass(kClass: KClass<*>): Class<*> {
        val klass = (kClass as ClassBasedDeclarationContainer).jClass
        // Primitive classes are mapped to their wrappers, so Int::class gives java.lang.Integer.
        // Non-primitive classes come back unchanged.
        return if (klass.isPrimitive)
            when (klass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> klass
            }
        else
            klass
    }

    /**
     * The hash is written in decimal, unlike the hex form that Object.toString uses.
     */
    @JvmStatic
    fun toStringWithHash(o: Any): String =
        ClassNames.nameOf(o::class) + '@' + o.hashCode().toString()

    /**
     * Returns the closest [Int] value to this [Float].
     * Ties are rounded up.
     */
    @JvmStatic
    fun Float.roundToInt(): Int {
        // Math.round would return 0 for NaN, so NaN is rejected first. Ties go toward positive
        // infinity: 2.5 gives 3 and -2.5 gives -2.
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(this)
    }

    @JvmStatic
    suspend fun <T, V> withThreadContext(
        context: CoroutineContext,
        value: V,
        countOrElement: Any?,
        block: suspend (V) -> T
    ): T = suspendCoroutineUninterceptedOrReturn { continuation ->
        // Update ThreadContext
        val oldValue = updateThreadContext(context, countOrElement)
        // The block starts at once in this stack frame. Restoring in finally puts the old thread
        // context back even if the block throws or suspends, so on suspension it is restored
        // before any later resumption.
        try {
            val coroutine = StackFrameContinuation(continuation, context)
            block.startCoroutineUninterceptedOrReturn(value, coroutine)
        } finally {
            // Restore ThreadContext back
            restoreThreadContext(context, oldValue)
        }
    }
}
