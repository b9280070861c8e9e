/*
 * Answers a handler call with a JSON array string of the two DNS server addresses from the WLAN
 * DHCP lease, taken from WifiManager.getDhcpInfo. Each address is an int whose bytes are written
 * lowest first and joined by a bridge-supplied separator. If something fails before an entry is
 * added, the array is returned as built so far, so the result can be "[]" or hold only the first
 * server.
 */
package app.device;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import org.json.JSONArray;

/**
 * Returns the DNS servers that were handed out to the WLAN connection.
 */
public final class DnsServerProvider extends HandlerRegistry.Handler2
{
    public final Object handle(int num, long num2, String text, Object payload)
    {
        JSONArray dnsList = new JSONArray();
        // Uses the context stored by HandlerRegistry2.initialize, so this handler depends on that
        // call having run.
        Context context = AppContextHolder.shared.context.getApplicationContext();
        try {
            WifiManager manager = (WifiManager) context.getSystemService(
                    (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            DhcpInfo dhcpInfo = manager.getDhcpInfo();

            // The lowest byte is printed first; e.g. an int of 0x0101A8C0 yields 192, 168, 1 and 1
            // in that order, with the separator between them.
            String dns1 = ((dhcpInfo.dns1 >> 0) & 0xFF) + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) +
                    ((dhcpInfo.dns1 >> 8) & 0xFF) + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) +
                    ((dhcpInfo.dns1 >> 16) & 0xFF) + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) +
                    ((dhcpInfo.dns1 >> 24) & 0xFF);
            dnsList.put(dns1);

            String dns2 = ((dhcpInfo.dns2 >> 0) & 0xFF) + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) +
                    ((dhcpInfo.dns2 >> 8) & 0xFF) + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) +
                    ((dhcpInfo.dns2 >> 16) & 0xFF) + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) +
                    ((dhcpInfo.dns2 >> 24) & 0xFF);
            // A second server left unset (value 0) still adds an entry, made of four zero bytes.
            dnsList.put(dns2);

        } catch (Throwable t) {
            String error = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
        }
        return dnsList.toString();
    }
}
