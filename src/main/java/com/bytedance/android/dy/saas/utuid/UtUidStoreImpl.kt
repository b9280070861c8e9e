/*
 * Fetches a per-device user id and user type from a remote endpoint, caches the encrypted reply in
 * SharedPreferences, and decrypts it into in-memory fields that the IUtUidStore getters expose.
 * syncFetch derives a salt from a random seed, signs and encrypts a form body, and posts it
 * through iUtUidNetwork. It then stores the still-encrypted reply with the seed, and calls
 * syncLoad to decrypt it. loadFromLocalCache reads the stored seed and runs the same syncLoad on a
 * background thread. The lateinit getters are only readable after initialized is true, which
 * syncLoad sets after assigning every field.
 */
package com.bytedance.android.dy.saas.utuid

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.bytedance.android.dy.saas.utuid.network.IUtUidNetwork
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.security.SecureRandom
import kotlin.concurrent.thread
import kotlin.random.asKotlinRandom

object UtUidStoreImpl : IUtUidStore {

    private lateinit var innerUt: String
    private lateinit var innerUid: String

    /**
     * Copies of uid and ut, re-encrypted with a key built from webcastAppId plus the salt.
     */
    private lateinit var innerSecUt: String
    private lateinit var innerSecUid: String

    private lateinit var innerSalt: String

    /**
     * Becomes true only at the end of a successful syncLoad; nothing here resets it.
     */
    private var innerInitialized: Boolean = false

    /**
     * Makes a second syncLoad return at once while one is already running.
     */
    private var isLoading: Boolean = false

    override val initialized: Boolean
        get() = innerInitialized
    override val ut: String
        get() = innerUt
    override val uid: String
        get() = innerUid
    override val secUt: String
        get() = innerSecUt
    override val secUid: String
        get() = innerSecUid
    override val salt: String
        get() = innerSalt

    /**
     * 从本地缓存加载
     */
    fun loadFromLocalCache(cxt: Context, params: UtUidConfig, callback: CommonCallback<Boolean, Throwable>) {
        // Same file name and keys that syncFetch writes. With no stored seed there is nothing to
        // decrypt, so this reports false rather than an error.
        val preferences = cxt.getSharedPreferences("IUtUidStore", Context.MODE_PRIVATE)
        val saltSeed = preferences.getString("salt_seed", null)
        if (saltSeed == null) {
            callback.onSuccess(false)
            return
        }
        asyncLoad(preferences, saltSeed, params, callback)
    }

    private fun asyncLoad(preferences: SharedPreferences,
                          saltSeed: String,
                          config: UtUidConfig,
                          callback: CommonCallback<Boolean, Throwable>) {
        // The callback runs on this worker thread, not on the caller's thread.
        thread {
            try {
                syncLoad(preferences, saltSeed, config)
                if (initialized) {
                    callback.onSuccess(true)
                } else {
                    // False means the cache existed but yielded no values, for example empty
                    // content or a nonzero ret.
                    callback.onSuccess(false)
                }
            } catch (e: Throwable) {
                callback.onError(e)
            }
        }
    }

    @Synchronized
    fun syncLoad(preferences: SharedPreferences,
                 saltSeed: String,
                 config: UtUidConfig) {
        if (isLoading) return
        isLoading = true
        try {
            val encContent = preferences.getString("enc_content", null)
            // Content starting with "{" is plain JSON, not ciphertext, so it is not decrypted.
            if (null == encContent || encContent.isEmpty()) {
                isLoading = false
                return
            }
            if (encContent.startsWith("{")) {
                isLoading = false
                return
            }
            // The same derivation as syncFetch: the first 10 hex chars of sha1(seed +
            // generalAppId). The stored seed therefore rebuilds the salt and key used for the
            // request.
            innerSalt = EncryptUtils.sha1Hex(saltSeed + config.generalAppId).substring(0, 10)

            var secret: String = config.partnerSecret
            // An "enc_" prefix marks a wrapped secret; the rest is decrypted with the first 16 hex
            // chars of sha1(webcastAppId).
            if (secret.startsWith("enc_")) {
                secret = EncryptUtils.decrypt(secret.substring(4),
                        EncryptUtils.sha1Hex(config.webcastAppId).substring(0, 16))
            }
            // Must equal the key syncFetch derived, because the cached reply was encrypted with
            // it.
            val key = EncryptUtils.md5Hex(secret + innerSalt).lowercase().substring(0, 16)

            val json = EncryptUtils.decrypt(encContent, key)

            val jUtUid = JsonParser().parse(json).asJsonObject
            // Only ret 0 counts as success; any other value leaves initialized false.
            val ret = jUtUid.get("ret").asInt
            if (ret != 0) {
                isLoading = false
                return
            }
            val data = jUtUid.getAsJsonObject("data")

            innerUid = data.get("user_id").asString
            innerUt = data.get("user_type").asString

            val secKey = EncryptUtils.sha1Hex(config.webcastAppId + innerSalt).substring(0, 16)
            innerSecUid = EncryptUtils.encrypt(innerUid, secKey)
            innerSecUt = EncryptUtils.encrypt(innerUt, secKey)
            innerInitialized = true
            isLoading = false
        } catch (e: Throwable) {
            isLoading = false
        }
    }

    /**
     * 异步拉取设备ut/uid
     */
    fun asyncFetch(
        app: Application,
        params: UtUidConfig,
        did: String,
        callback: CommonCallback<Boolean, Throwable>?
    ) {
        thread {
            try {
                if (syncFetch(app, params, did)) {
                    if (initialized) {
                        callback?.onSuccess(true)
                    } else {
                        callback?.onSuccess(false)
                    }
                } else {
                    // A false result from syncFetch becomes an IllegalStateException; exceptions
                    // it throws are passed on unchanged.
                    callback?.onError(IllegalStateException("request failed"))
                }
            } catch (e: Throwable) {
                callback?.onError(e)
            }
        }
    }

    /**
     * 同步接口
     */
    fun syncFetch(cxt: Application, config: UtUidConfig, did: String): Boolean {
        // 获取一随机数 用于生成盐
        val random = SecureRandom().asKotlinRandom()
        // A seven-digit seed in [1000000, 9999999). It is saved as a string so later loads can
        // rebuild the salt.
        val saltSeed = random.nextInt(1000000, 9999999)
        val salt = EncryptUtils.sha1Hex(saltSeed.toString() + config.generalAppId).substring(0, 10)

        // 请求公钥私钥等 都可能通过sdk配置传过来被人为加密 这里要先解密
        var secret: String = config.partnerSecret
        if (secret.startsWith("enc_")) {
            secret = EncryptUtils.decrypt(secret.substring(4),
                    EncryptUtils.sha1Hex(config.webcastAppId).substring(0, 16))
        }
        var partner: String = config.partner
        if (partner.startsWith("enc_")) {
            partner = EncryptUtils.decrypt(partner.substring(4),
                    EncryptUtils.sha1Hex(config.webcastAppId).substring(0, 16))
        }

        val query = "partner=$partner"
        val contentType = "application/x-www-form-urlencoded"
        val domain = "http://sdk-api.example"
        val urlStr = "$domain/access_token/register/wap/v4/?$query"

        val headers: MutableMap<String, String> = mutableMapOf(
            "Salt" to salt,
            "webcast-app-id" to config.webcastAppId,
            "Content-Type" to contentType
        )

        iUtUidNetwork?.let {
            headers["webcast-sdk-version"] = it.sdkVersion.orEmpty()
        }

        // Unix time in seconds.
        val ts = (System.currentTimeMillis() / 1000).toString()
        val nonce: String = random.nextInt(100000, 999999).toString()
        // 签名: 参数排序后拼接再取 sha1
        val strings: MutableList<String> = mutableListOf(secret, ts, nonce, did)
        // Sorting makes the signature independent of argument order: values "b", "a", "c" join to
        // "abc" before hashing.
        strings.sort()
        val signature = EncryptUtils.sha1Hex(strings.joinToString(separator = ""))
        val jsonStr: MutableMap<String, String> = linkedMapOf(
            "uuid" to did,
            "timestamp" to ts,
            "appid" to config.generalAppId,
            "nonce" to nonce,
            "signature" to signature
        )
        iUtUidNetwork?.let {
            jsonStr["sdk_version"] = it.sdkVersion.orEmpty()
        }
        if (config.originalPartner.isNotEmpty()) {
            jsonStr["original_partner"] = config.originalPartner
        }
        if (config.originalUUID.isNotEmpty()) {
            jsonStr["original_uuid"] = config.originalUUID
        }

        // Values are URL-encoded but keys are not. The linked map keeps insertion order in the
        // body.
        val encodeParams =
            jsonStr.mapValues { URLEncoder.encode(it.value, "utf-8") }.toList()
                .joinToString(separator = "&") { "${it.first}=${it.second}" }
        val key = EncryptUtils.md5Hex(secret + salt).lowercase().substring(0, 16)
        val body = EncryptUtils.encrypt(encodeParams, key).toByteArray(Charsets.UTF_8)

        // Null when no network implementation is set.
        val json = iUtUidNetwork?.post(urlStr, body, headers)

        // A reply starting with "{" is an unencrypted error payload.
        if (json != null && json.startsWith("{")) {
            Log.e("UtUidStoreImpl", "request failed:$json")
            return false
        }
        val decData = try {
            EncryptUtils.decrypt(json!!, key)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Log.e("UtUidStoreImpl", "request failed(dec):$e")
            return false
        }
        val jUtUid = JsonParser().parse(decData).asJsonObject
        val ret = jUtUid["ret"].asInt
        if (ret != 0) {
            Log.e("UtUidStoreImpl", "request failed(dec):${decData}")
            return false
        }
        val preferences = cxt.getSharedPreferences("IUtUidStore", Context.MODE_PRIVATE)
        // commit writes synchronously, so syncLoad reads the new values right after.
        preferences.edit()
            .putString("salt_seed", saltSeed.toString())
            .putString("enc_content", json)
            .commit()
        // Returns true even if syncLoad sets nothing; asyncFetch checks initialized to tell the
        // cases apart.
        syncLoad(preferences, saltSeed.toString(), config)
        return true
    }

    /**
     * Supplies the transport and the sdk version sent as a header and a form field.
     */
    var iUtUidNetwork: IUtUidNetwork? = null

}
