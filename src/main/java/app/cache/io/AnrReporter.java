/*
 * Scans the system ANR trace file for the main thread's stack, and when a line there matches a
 * registered SDK's keys, turns the surrounding lines into a report. sendReport builds a quoted
 * key-value report of SIM and network details plus the message, and stores it in a cache chosen by
 * log type, keyed by a digest of the message. flushLogs, refreshHKey and refreshGKey each queue a
 * ReportTask on Logger's executor for the letters "c", "d" and "b". sendReport uses these same
 * letters as cache types for log types 0, 2 and 1. readAnrTrace holds its scan state in static
 * fields shared by every caller.
 */
package app.cache.io;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

public final class AnrReporter {
    /**
     * Read and cleared by flushLogs, so only the first flush after it is set passes true in its
     * UploadParams.
     */
    public static boolean enabled = true;
    /**
     * Held weakly so the key cache can be collected; refreshHKey builds a new one when get()
     * returns null.
     */
    public static WeakReference<CachedKey> hCache;
    /**
     * Same as hCache, for refreshGKey and the "gKey" cache.
     */
    public static WeakReference<CachedKey> gCache;
    /**
     * Next slot of traceLines to write. It wraps from 10 back to 0, so once the buffer is full it
     * also marks the oldest line.
     */
    public static int writeIndex = 0;
    /**
     * Set once a trace line matches an SDK. After that no further matching is tried, and each
     * later line is counted in linesAfterMatch.
     */
    public static boolean matched = false;
    public static int linesAfterMatch = 0;
    /**
     * SDK whose keys matched. It is not cleared between scans, but readAnrTrace reports only when
     * matched is set in the current scan, and that also sets this field.
     */
    public static SdkInfo matchedInfo;
    // Ring buffer of the last ten lines read from the main thread's stack
    public static final String[] traceLines = new String[10];

    /**
     * Keeps the main thread's lines in the ring buffer. Once a line matches an SDK's keys, it
     * keeps reading a few more lines, then reports the buffer as an "ANR" entry with log type 2.
     * Each scan starts with matched, linesAfterMatch, writeIndex and the buffer reset.
     */
    public static void readAnrTrace(Context context) {
        Vector<SdkInfo> registered = SdkRegistry.sdkList;
        Vector<SdkInfo> sdkList;
        try {
            // Reads the SDK list while holding the main Looper's monitor; if that throws, the list
            // is read without the lock.
            Looper mainLooper = Looper.getMainLooper();
            synchronized (mainLooper) {
                sdkList = SdkRegistry.sdkList;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sdkList = SdkRegistry.sdkList;
        }
        // Without registered SDKs nothing can match, so the trace file is not opened.
        if (sdkList != null) {
            if (sdkList.size() != 0) {
                matched = false;
                linesAfterMatch = 0;
                writeIndex = 0;
                Arrays.fill(traceLines, null);
                FileInputStream inputStream = null;
                String traceText = null;
                TraceReader reader = null;
                try {
                    File file = new File("/data/anr/traces.txt");
                    if (!file.exists()) {
                        return;
                    }
                    inputStream = new FileInputStream(file);
                    int available = inputStream.available();
                    // Only the last 1024000 bytes are scanned: with 1,500,000 available, 476,000
                    // are skipped.
                    if (available > 1024000) {
                        inputStream.skip((long) (available - 1024000));
                    }
                    Object readerLock = TraceReader.lock;
                    Pattern linePattern = TraceParser.linePattern;
                    reader = new TraceReader(inputStream);
                    try {
                        boolean mainThread = false;
                        while (true) {
                            String line = reader.readLine().trim();
                            // A line containing "pid" opens a process block, and the reader moves
                            // on to that block's "main" thread header.
                            if (line.contains("pid")) {
                                // Skip ahead to the stack of the main thread
                                while (!line.startsWith("\"main\"")) {
                                    line = reader.readLine();
                                }
                                mainThread = true;
                            }
                            // An empty line after the main thread's header ends that thread's
                            // stack, so the scan stops there.
                            if (line.equals("") && mainThread) {
                                break;
                            }
                            if (mainThread) {
                                try {
                                    // Wraps before writing, so the eleventh line goes to slot 0
                                    // and overwrites the oldest.
                                    if (writeIndex > 9) {
                                        writeIndex = 0;
                                    }
                                    int index = writeIndex;
                                    traceLines[index] = line;
                                    writeIndex = index + 1;
                                } catch (Throwable e) {
                                    Logger.log("alg", "aDa", e);
                                }
                                // Checked before counting, so six lines after the matching one are
                                // stored. The match leaves the count at 0, the next five lines
                                // raise it to 5, and the sixth is stored and then breaks. With the
                                // match line these fill seven of the ten slots, which leaves up to
                                // three earlier lines.
                                if (linesAfterMatch == 5) {
                                    break;
                                }
                                if (!matched) {
                                    Iterator<SdkInfo> it = sdkList.iterator();
                                    while (it.hasNext()) {
                                        SdkInfo info = it.next();
                                        // SDKs are tried in list order, and the first whose keys
                                        // match the line wins.
                                        matched = SdkRegistry.matches(line, info.getMatchKeys());
                                        if (matched) {
                                            matchedInfo = info;
                                            break;
                                        }
                                    }
                                } else {
                                    linesAfterMatch++;
                                }
                            }
                        }
                    } catch (EOFException e) {
                        // End of the trace file reached
                    }
                    try {
                        reader.close();
                    } catch (Throwable e) {
                        Logger.log("alg", "getA", e);
                    }
                    try {
                        inputStream.close();
                    } catch (Throwable e) {
                        Logger.log("alg", "getA", e);
                    }
                } catch (FileNotFoundException e) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Throwable closeError) {
                            Logger.log("alg", "getA", closeError);
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            Logger.log("alg", "getA", closeError);
                        }
                    }
                } catch (Throwable e) {
                    try {
                        Logger.log("alg", "getA", e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable closeError) {
                                Logger.log("alg", "getA", closeError);
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                Logger.log("alg", "getA", closeError);
                            }
                        }
                    }
                }
                if (matched) {
                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        for (int i = writeIndex; i < 10 && i <= 9; i++) {
                            stringBuilder.append(traceLines[i]);
                        }
                        for (int i = 0; i < writeIndex; i++) {
                            stringBuilder.append(traceLines[i]);
                        }
                    } catch (Throwable e) {
                        Logger.log("alg", "gLI", e);
                    }
                    traceText = stringBuilder.toString();
                }
                // No report is sent without a matched SDK and non-empty text. Otherwise the text
                // goes out as log type 2, which sendReport stores under cache type "d".
                if (traceText == null || "".equals(traceText) || matchedInfo == null) {
                    return;
                }
                sendReport(context, matchedInfo, 2, "ANR", traceText);
            }
        }
    }

    /**
     * Builds one report line and stores it in the cache for logType. Each device field is read
     * separately and falls back to "" or -1 on failure, so one failing lookup does not drop the
     * report.
     */
    public static void sendReport(Context context, SdkInfo info, int logType, String category, String message) {
        String timestamp = Codec.formatTime(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss:SSS");
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String sim;
            try {
                sim = DeviceUtils.getSim(context);
            } catch (Throwable e) {
                e.printStackTrace();
                sim = "";
            }
            stringBuilder.append("\"sim\":\"");
            stringBuilder.append(sim);
            stringBuilder.append("\",\"sdkversion\":\"");
            stringBuilder.append(info.getSdkVersion());
            stringBuilder.append("\",\"product\":\"");
            stringBuilder.append(info.getProduct());
            stringBuilder.append("\",\"ed\":\"");
            stringBuilder.append(info.getEdition());
            stringBuilder.append("\",\"nt\":\"");
            int telephonyType = -1;
            try {
                // The network type is read only when the permission named by the encoded string is
                // granted; otherwise "nt" stays -1.
                if (DeviceUtils.checkPermission(context, Codec.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                    TelephonyManager telephonyManager = DeviceUtils.getTelephonyManager(context);
                    if (telephonyManager != null) {
                        telephonyType = telephonyManager.getNetworkType();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                telephonyType = -1;
            }
            stringBuilder.append(telephonyType);
            stringBuilder.append("\",\"np\":\"");
            String carrierName = "";
            try {
                carrierName = DeviceUtils.getCarrierName(context);
            } catch (Throwable e) {
                e.printStackTrace();
                carrierName = "";
            }
            stringBuilder.append(carrierName);
            stringBuilder.append("\",\"mnc\":\"");
            String mnc = "";
            // The MNC is taken only below API 29, from characters 3–4 of the SIM operator code:
            // "46001" gives "01", while null or shorter codes give "".
            if (Build.VERSION.SDK_INT < 29) {
                try {
                    String simOperator = DeviceUtils.getSimOperator(context);
                    mnc = (simOperator == null || simOperator.length() < 5) ? "" : simOperator.substring(3, 5);
                } catch (Throwable e) {
                    e.printStackTrace();
                    mnc = "";
                }
            }
            stringBuilder.append(mnc);
            stringBuilder.append("\",\"ant\":\"");
            int activeNetworkType = -1;
            try {
                activeNetworkType = DeviceUtils.getActiveNetworkType(context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            stringBuilder.append(activeNetworkType);
            stringBuilder.append("\"");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String deviceInfo = stringBuilder.toString();
        try {
            DeviceIdUtils.init(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The trace's own quotes (as in the "main" thread line) and backslashes are escaped, so
        // the quoted detail value ends where the report says it does.
        String detail = message == null ? null : message.replace("\\", "\\\\").replace("\"", "\\\"");
        // The report is a comma-separated list of quoted key-value pairs with no enclosing braces.
        // category becomes "classname" and the escaped message becomes "detail".
        String report = deviceInfo + ",\"timestamp\":\"" + timestamp + "\",\"et\":\"" + logType + "\",\"classname\":\"" + category + "\",\"detail\":\"" + detail + "\"";
        if (report == null || "".equals(report)) {
            return;
        }
        byte[] digest = null;
        // The digest covers the unescaped message, and its hex form names the cache entry. A
        // failed digest leaves an empty array, and a null message leaves it null.
        if (message != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(Codec.decodeString("ETUQ1"));
                messageDigest.update(Codec.toBytes(message));
                digest = messageDigest.digest();
            } catch (Throwable e) {
                e.printStackTrace();
                digest = new byte[0];
            }
        }
        String digestHex = null;
        try {
            digestHex = Codec.toHex(digest);
        } catch (Throwable e) {
            ErrorLogger.log("ut", "csb2h", e);
        }
        String cacheType = null;
        // Log types 1, 2 and 0 map to cache types "b", "d" and "c"; a report of any other type is
        // built but never written.
        if (logType == 1) {
            Vector<SdkInfo> sdkList = SdkRegistry.sdkList;
            cacheType = "b";
        } else if (logType == 2) {
            Vector<SdkInfo> sdkList = SdkRegistry.sdkList;
            cacheType = "d";
        } else if (logType == 0) {
            Vector<SdkInfo> sdkList = SdkRegistry.sdkList;
            cacheType = "c";
        }
        if (cacheType != null) {
            CacheConfig config = CacheReader.createConfig();
            CacheReader.configure(context, config, cacheType, 1000, 4096000, "1");
            // The encoder chain is filled in only when configure left none.
            if (config.encoder == null) {
                config.encoder = new RequestBody2(new CompressedBody(new EncryptedBody(new RawBody())));
            }
            try {
                // Newlines become "<br/>" so the stored report stays on one line; write failures
                // are dropped.
                CacheFiles.writeCache(digestHex, Codec.toBytes(report.replaceAll("\n", "<br/>")), config);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Passes the current enabled flag to a "c" ReportTask and then clears it. The first call sends
     * true, and later calls send false until something sets enabled again.
     */
    public static void flushLogs(Context context) {
        boolean wasEnabled = enabled;
        UploadParams params = new UploadParams();
        params.enabled = wasEnabled;
        enabled = false;
        Vector<SdkInfo> sdkList = SdkRegistry.sdkList;
        ReportTask task = new ReportTask(context, "c", params);
        Logger.getExecutor().submit(task);
    }

    /**
     * Reuses the "hKey" cache if the weak reference still holds it; otherwise builds a new
     * KeyCache and keeps only a weak reference to it. Then queues a "d" ReportTask with that cache
     * on Logger's executor.
     */
    public static void refreshHKey(Context context) {
        CachedKey cachedKey = hCache == null ? null : hCache.get();
        if (cachedKey == null) {
            cachedKey = new KeyCache(context, 3600000, "hKey", new KeyFetcher(context));
            hCache = new WeakReference<>(cachedKey);
        }
        Vector<SdkInfo> sdkList = SdkRegistry.sdkList;
        ReportTask task = new ReportTask(context, "d", cachedKey);
        Logger.getExecutor().submit(task);
    }

    /**
     * Same as refreshHKey, with the "gKey" cache and a "b" task.
     */
    public static void refreshGKey(Context context) {
        CachedKey cachedKey = gCache == null ? null : gCache.get();
        if (cachedKey == null) {
            cachedKey = new KeyCache(context, 3600000, "gKey", new KeyFetcher(context));
            gCache = new WeakReference<>(cachedKey);
        }
        Vector<SdkInfo> sdkList = SdkRegistry.sdkList;
        ReportTask task = new ReportTask(context, "b", cachedKey);
        Logger.getExecutor().submit(task);
    }
}
