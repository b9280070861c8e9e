/*
 * Answers a handler call by scanning the network interfaces and returning the name of the first
 * one whose name begins with "rmnet" and which carries a non-loopback IPv4 address. Interfaces are
 * checked in the order the platform enumerates them. When none qualifies, or the enumeration
 * throws SocketException, the result is the empty string.
 */
package app.device;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Returns the interface name currently used for WWAN traffic.
 */
public final class RmnetNameProvider extends HandlerRegistry.Handler2
{
    public final Object handle(int num, long num2, String text, Object payload)
    {
        String detected = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    final InetAddress address = addresses.nextElement();
                    final String interfaceName = networkInterface.getName();
                    if (TextUtils.isEmpty(interfaceName) || address.isLoopbackAddress() || (!(address instanceof Inet4Address)) || !interfaceName.startsWith("rmnet")) {
                        continue;
                    }
                    networkInterface.getName();
                    return networkInterface.getName();
                }
            }
        } catch (SocketException e) {
            e.toString();
        }
        return detected;
    }
}
