/*
 * Performs HTTP GET and POST requests through the Retrofit client and returns the status code with
 * the response body. The get, post and getWithHeader entry points all funnel into executeRequest,
 * which builds a fixed header list plus an optional extra header and runs the call synchronously.
 * It then copies the body into a file or a byte array and reports timing through a
 * MetricsListener.TimedEvent. When it returns, the result is a two-element array: the status code
 * as a string, then the bytes or null.
 */
package app.device;

import com.bytedance.awemeopen.nn;
import com.bytedance.frameworks.baselib.network.http.parser.StreamParser;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NetworkFetcher extends NetworkRequestHandler {

  /**
   * Scans for the first non-null header whose name matches a fixed name, ignoring case, and
   * returns its value; a null or empty list, or no match, gives null.
   */
  public static String findHeaderValue(List list) {
    if (list != null && list.size() > 0) {
      Iterator headerIterator = list.iterator();
      while (headerIterator.hasNext()) {
        Header header = (Header) headerIterator.next();
        if (header != null
            && ((String) NativeBridge.invoke(0x1000001, 0, 0,
                "", new byte[] {})).equalsIgnoreCase(header.getName())) {
          return header.getValue();
        }
      }
    }
    return null;
  }

  @Override
  public final Object[] get(String url, String savePath, String headerValue) {
    // Passing savePath streams the body to that file, so the returned byte array stays null.
    return executeRequest(url, null, null, headerValue, savePath, false);
  }

  @Override
  public final Object[] post(String url, String contentType, String headerValue, byte[] body) {
    // Only this entry point sends a body, and it never saves to a file.
    return executeRequest(url, body, contentType, headerValue, null, true);
  }

  @Override
  public final Object[] getWithHeader(String url, String contentType, String headerValue) {
    return executeRequest(url, null, contentType, headerValue, null, false);
  }

  public final Object[] executeRequest(String url, byte[] body, String contentType,
      String headerValue, String savePath, boolean isPost) {
    MetricsListener.TimedEvent tracker = new MetricsListener.TimedEvent();
    int statusCode = -1;
    byte[] responseBytes = null;
    SsResponse ssResponse = null;
    Call ssCall = null;
    InputStream responseInput = null;
    OutputStream responseOutput = null;
    try {
      // The contentType argument is appended to a fixed prefix in the first header; a null
      // contentType is concatenated as the text "null".
      ArrayList<Header> headerList = new ArrayList<>();
      headerList.add(new Header((String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {}),
          ((String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {})) + contentType));
      headerList.add(new Header((String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {}),
          (String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {})));
      headerList.add(new Header((String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {}),
          (String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {})));
      headerList.add(new Header((String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {}),
          (String) NativeBridge.invoke(0x1000001, 0, 0,
              "", new byte[] {})));
      // The extra header is added only for a non-blank value, so null, empty or whitespace-only
      // input is skipped.
      if (headerValue != null && headerValue.trim().length() > 0) {
        headerList.add(new Header((String) NativeBridge.invoke(0x1000001, 0, 0,
            "", new byte[] {}), headerValue));
      }
      nn baseService = (nn) RetrofitUtils
          .getSsRetrofit(url).create(nn.class);
      // POST wraps the body in a TypedByteArray with a fixed MIME type; GET uses the two-argument
      // call with no body.
      if (isPost) {
        ssCall = baseService.a(
            url, headerList, new TypedByteArray(
                (String) NativeBridge.invoke(0x1000001, 0, 0,
                    "", new byte[] {}), body, new String[0]));
      } else {
        ssCall = baseService.a(url, headerList);
      }
      tracker.tag = url;
      tracker.startTime = System.currentTimeMillis();
      // Runs synchronously on the calling thread; an exception here jumps to the catch block with
      // statusCode still -1.
      ssResponse = ssCall.execute();
      statusCode = ssResponse.code();
      // startTime is set just before execute, so the event reported here spans the round trip up
      // to the response.
      tracker.reportStart(findHeaderValue(ssResponse.headers()),
          statusCode);
      if (savePath != null) {
        responseOutput = new FileOutputStream(savePath);
      } else {
        responseOutput = new ByteArrayOutputStream();
      }
      responseInput = ((TypedInput) ssResponse.body()).in();
      byte[] buffer = new byte[1024];
      while (true) {
        // A read of 0 or -1 ends the copy; each chunk is at most 1024 bytes.
        int readCount = responseInput.read(buffer, 0, 1024);
        if (readCount <= 0) {
          break;
        }
        responseOutput.write(buffer, 0, readCount);
      }
      responseOutput.flush();
      // Bytes are returned only for the in-memory stream; for a file download the data stays on
      // disk.
      if (responseOutput instanceof ByteArrayOutputStream) {
        responseBytes = ((ByteArrayOutputStream) responseOutput)
            .toByteArray();
      }
    } catch (Throwable failure) {
      // Any failure is reported and answered with whatever was collected so far
      try {
        String ignoredValue = (String) NativeBridge.invoke(0x1000001, 0, 0,
            "", new byte[] {});
        String responseHeaderValue = ssResponse != null
                ? findHeaderValue(ssResponse.headers())
                : null;
        // On failure the reported status is whatever was reached: -1 before any response, or the
        // real code if the body copy failed.
        tracker.reportEnd(responseHeaderValue, statusCode);
      } catch (Throwable throwable) {
        StreamParser.safeClose(responseInput);
        StreamParser.safeClose(responseOutput);
        if (ssCall != null) {
          ssCall.cancel();
        }
        // If reporting itself fails, the streams and call are still released and that failure
        // propagates instead of a result.
        throw throwable;
      }
      StreamParser.safeClose(responseInput);
      StreamParser.safeClose(responseOutput);
      if (ssCall != null) {
        ssCall.cancel();
      }
      return new Object[] {String.valueOf(statusCode), responseBytes};
    }
    StreamParser.safeClose(responseInput);
    StreamParser.safeClose(responseOutput);
    ssCall.cancel();
    return new Object[] {String.valueOf(statusCode), responseBytes};
  }
}
