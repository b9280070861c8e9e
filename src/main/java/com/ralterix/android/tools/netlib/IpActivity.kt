/*
 * Shows the current network type and the device's addresses, and resolves a host name typed in.
 * loadData sets the type text at once from NetworkUtil, then lists the interfaces on
 * Dispatchers.IO and fills the first IPv4 address plus a full list. lookUp resolves the typed name
 * on IO and writes the result into must_city_tv. Both run in the activity's own coroutine scope
 * and touch views only after withContext returns.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetworkUtil
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Intent key that carries the CheckEnum name from startActivity to the check property.
 */
private const val CHECK = "check"

/**
 * IP lookup: the device's network type and its addresses (IPv4 and IPv6 of each interface that is
 * up), and below them the addresses of any host name typed in.
 */
class IpActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, check: CheckEnum, @LayoutRes layoutResID: Int?) {
            val intent = Intent(context, IpActivity::class.java)
            intent.putExtra(CHECK, check.name)
            // A null layout leaves the default activity_ip in place.
            if (layoutResID != null) intent.putExtra("layoutResID", layoutResID)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent on each access; a missing extra means PHONE, and a name that is not a
     * CheckEnum constant makes valueOf throw.
     */
    private val check: CheckEnum
        get() = CheckEnum.valueOf(intent.getStringExtra(CHECK) ?: CheckEnum.PHONE.name)

    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_ip)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<TextView>(R.id.must_title_tv)?.text = check.title
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { finish() }
        findViewById<View>(R.id.must_click_any)?.setOnClickListener { lookUp() }
    }

    override fun loadData() {
        findViewById<TextView>(R.id.must_type_tv)?.setText(
            when {
                !NetworkUtil.isConnected() -> R.string.netlib_net_none
                NetworkUtil.isWifiData() -> R.string.netlib_net_wifi
                NetworkUtil.isMobileData() -> R.string.netlib_net_mobile
                else -> R.string.netlib_net_other
            }
        )
        launch {
            val addresses = withContext(Dispatchers.IO) { deviceAddresses() }
            val v4 = addresses.filter { it.second is Inet4Address }
            // Takes the first IPv4 address in interface order, else the no-address text.
            findViewById<TextView>(R.id.must_ip_tv)?.text =
                v4.firstOrNull()?.second?.hostAddress ?: getString(R.string.netlib_no_address)
            findViewById<TextView>(R.id.must_other_tv)?.text =
                addresses.joinToString("\n") { "${it.first}: ${it.second.hostAddress}" }
        }
    }

    /** The addresses of the interfaces that are up, loopback left out: (interface name, address). */
    private fun deviceAddresses(): List<Pair<String, InetAddress>> {
        val list = mutableListOf<Pair<String, InetAddress>>()
        // getNetworkInterfaces may give null, which yields an empty list and so the no-address
        // text.
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return list
        for (nif in interfaces) {
            if (!nif.isUp || nif.isLoopback) continue
            for (address in nif.inetAddresses) {
                list.add(nif.name to address)
            }
        }
        return list
    }

    /** Resolves the host name typed in and shows its addresses. */
    private fun lookUp() {
        // A missing field or blank input becomes empty and gets the toast below.
        val host = findViewById<EditText>(R.id.must_other_et)?.text?.toString()?.trim().orEmpty()
        // Without the result view nothing happens, not even the empty-input toast.
        val cityTv = findViewById<TextView>(R.id.must_city_tv) ?: return
        if (host.isEmpty()) {
            showToast(getString(R.string.netlib_host_empty))
            return
        }
        launch {
            cityTv.text = withContext(Dispatchers.IO) {
                try {
                    // Joins every resolved address, comma separated; a null hostAddress is shown
                    // as empty.
                    host + ": " + InetAddress.getAllByName(host).joinToString(", ") { it.hostAddress ?: "" }
                } catch (e: Exception) {
                    // Any failure, such as an unknown host, shows the failure text with the host
                    // name.
                    getString(R.string.netlib_resolve_failed, host)
                }
            }
        }
    }
}
