/*
 * Decides whether internal debug mode is on and caches the answer. isDebug computes the state once
 * through shouldDebug, which treats an inner host version as debug and otherwise looks for a
 * debug.flag file in the external cache directory. The file passes only if verifyDebugFlag can
 * sign a fixed message with the private key it holds and verify that signature against a built-in
 * public key.
 */
package com.bytedance.awemeopen.infra.base.debug

import android.content.Context
import android.util.Base64
import android.util.Log
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.util.IOUtils
import com.bytedance.awemeopen.servicesapi.context.AoHostService
import com.bytedance.awemeopen.servicesapi.log.AoLogService
import java.io.File
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

object AoDebug {


    private val aoHostService: AoHostService by lazy {
        ServiceManager.getInstance().getService(AoHostService::class.java) as AoHostService
    }

    private val aoLogService: AoLogService by lazy {
        ServiceManager.getInstance().getService(AoLogService::class.java) as AoLogService
    }

    /**
     * 1 代表已经开启了debug
     * * 0 代表没有开启debug, -1 代表尚未判断, 默认是-1
     */
    private @Volatile var debugState = -1


    /**
     * 是否内部测试
     */
    @JvmStatic
    fun isDebug(): Boolean {
        // Only the unset value -1 triggers the check; after that the cached 1 or 0 is read without
        // locking.
        if (debugState == -1) {
            synchronized(AoDebug::class.java) {
                // Uses the host Application from AoContext as the context for locating the flag
                // file.
                debugState = if (shouldDebug(AoContext.getApplication())) 1 else 0
                Log.i("AoDebug", "Debug:" + (debugState != 0))
            }
        }
        return debugState == 1
    }

    /**
     * 是否是debug预覆或者是本地打包自测
     */
    @JvmStatic
    fun isDebugOrLocalTest(): Boolean {
        return isDebug() || AoEnv.isLocalTest()
    }

    fun getAoLogService2(): AoLogService {
        return aoLogService
    }

    @JvmStatic
    fun shouldDebug(context: Context): Boolean {
        val isInnerVersion = aoHostService.isInnerVersion()
        // An inner host version is debug regardless of any flag file.
        if (isInnerVersion) {
            return true
        }
        try {
            val debugFlagFilePath = context.externalCacheDir.toString() + "/" + "debug.flag"
            val debugFlagFile = File(debugFlagFilePath)
            if (debugFlagFile.exists()) {
                getAoLogService2().info("AoDebug", "debug.flag exists")
                // A present file alone is not enough; its content must pass the key check.
                return verifyDebugFlag(debugFlagFile.absolutePath)
            }
        } catch (e: Throwable) {
            // Any failure while locating or checking the file counts as not debug.
            getAoLogService2().error("AoDebug", "shouldDebug" + e)
            return false
        }
        return false
    }

    fun verifyDebugFlag(debugFlagFilePath: String): Boolean {
        try {
            //1.获取要签名的值
            val data = "hello bdp debug".toByteArray()
            //2.从 debug.flag 文件读取私钥信息
            val keySpec =
                PKCS8EncodedKeySpec(IOUtils.readBytes(debugFlagFilePath))
            // The file bytes are read raw as a PKCS#8 RSA private key; a malformed file throws and
            // ends in false.
            val keyFactory = KeyFactory.getInstance("RSA")
            val priPrivateKey: PrivateKey = keyFactory.generatePrivate(keySpec)
            //3.使用私钥进行签名
            val signature = Signature.getInstance("MD5withRSA")
            signature.initSign(priPrivateKey)
            signature.update(data)
            val signData = signature.sign()

            //4. 公钥验证数字签名
            //要验证签名数据是否是私钥的拥有者签的名字。
            val keySpec2 =
                X509EncodedKeySpec(Base64.decode("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKUjAAuFnt+qL1wJkAffJRTrBSAnCf/n4aoLPgpq4BjyWaWzxeXVUwhKadPFjNePa6P5v7jmvZVejvLTq77HlqkCAwEAAQ==", 0))
            //用内置的公钥来验证签名数据
            val keyFactory2 = KeyFactory.getInstance("RSA")
            // The public key is built from the embedded Base64 X.509 data, so only a private key
            // from its pair yields a signature that verifies.
            val pubPrivateKey: PublicKey = keyFactory2.generatePublic(keySpec2)
            val signature2 = Signature.getInstance("MD5withRSA")
            signature2.initVerify(pubPrivateKey)
            signature2.update(data)

            return signature2.verify(signData)
        } catch (e: Throwable) {
            // Exceptions are logged and reported as not debug.
            getAoLogService2().error("AoDebug", e.toString())
            return false
        }
    }
}
