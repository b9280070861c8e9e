package com.ralterix.android.tools.netlib

import com.ralterix.android.tools.common.NetWorkPingBean
import com.ralterix.android.tools.common.Tools
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.Properties

/**
 * The measurements of the network tools: ping (InetAddress.isReachable), the time to open a TCP
 * connection, and the download speed from the tools server (its tools/speedTest file).
 * Every function blocks: call them off the main thread.
 */
object NetTools {

    /** The tools server, the "tools.host" key of assets/host.properties. */
    fun toolsHost(): String {
        val properties = Properties()
        Tools.app.assets.open("host.properties").use { properties.load(it) }
        return properties.getProperty("tools.host", "")
    }

    /** The host name of the tools server. */
    fun toolsHostName(): String = URL(toolsHost()).host

    /**
     * Pings host count times with InetAddress.isReachable (an ICMP echo request where allowed,
     * else a TCP echo), timeout seconds each, and gives packets sent and answered, the loss (%) and
     * the average round trip of the answered ones (ms, -1 when none was).
     */
    fun ping(host: String, count: Int = 4, timeout: Int = 2): NetWorkPingBean {
        val address = InetAddress.getByName(host)
        var rx = 0
        var total = 0L
        repeat(count) {
            val start = System.nanoTime()
            if (address.isReachable(timeout * 1000)) {
                rx++
                total += (System.nanoTime() - start) / 1_000_000
            }
        }
        val lossRate = if (count == 0) 100f else (count - rx) * 100f / count
        return NetWorkPingBean(lossRate, count, rx, if (rx == 0) -1L else total / rx)
    }

    /** Milliseconds to open a TCP connection to host:port, or -1 when it fails within timeoutMs. */
    fun connectDelay(host: String, port: Int, timeoutMs: Int = 3000): Long {
        val start = System.nanoTime()
        return try {
            Socket().use { it.connect(InetSocketAddress(host, port), timeoutMs) }
            (System.nanoTime() - start) / 1_000_000
        } catch (e: Exception) {
            -1L
        }
    }

    /** Downloads size bytes from the tools server and gives the speed in KB/s. */
    fun downloadSpeed(size: Int = 2 shl 20): Double {
        val start = System.nanoTime()
        var total = 0L
        URL(toolsHost() + "tools/speedTest?size=" + size).openStream().use { input ->
            val buffer = ByteArray(16 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                total += n
            }
        }
        val seconds = (System.nanoTime() - start) / 1e9
        return total / 1024.0 / seconds.coerceAtLeast(0.001)
    }

    /** A speed in KB/s as text, in MB/s from 1024 KB/s up. */
    fun formatSpeed(kbPerSecond: Double): String =
        if (kbPerSecond >= 1024) String.format("%.2fMB/s", kbPerSecond / 1024) else String.format("%.0fKB/s", kbPerSecond)
}
