/*
 * An SSLSocketFactory that cannot create sockets or report cipher suites: each override executes
 * throw null, which raises a NullPointerException at the call.
 */
package app.device;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class StubSslSocketFactory extends SSLSocketFactory {
  static {
    String value = (String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {});
  }

  @Override
  public final Socket createSocket(String host, int port) {
    // Any code that installs this factory fails with a NullPointerException on its first
    // connection attempt.
    throw null;
  }

  @Override
  public final String[] getDefaultCipherSuites() {
    throw null;
  }

  @Override
  public final String[] getSupportedCipherSuites() {
    throw null;
  }

  @Override
  public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) {
    throw null;
  }

  @Override
  public final Socket createSocket(InetAddress address, int port) {
    throw null;
  }

  @Override
  public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
    throw null;
  }

  @Override
  public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) {
    throw null;
  }
}
