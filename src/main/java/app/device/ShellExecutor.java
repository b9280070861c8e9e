/*
 * Runs one command by starting a process with a bridge-supplied command line, writing the command
 * text and a newline to its standard input, and collecting its standard output as a string.
 * readStream does the collecting in 4096-byte chunks until the stream ends. runShell closes the
 * process input first, then reads the output and waits for exit; in finally it closes both streams
 * and destroys the process. A failure before the output has been read makes runShell return null.
 */
package app.device;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

/**
 * Runs a command through a spawned process and captures its output.
 */

public class ShellExecutor
{
    /**
     * Filled once during class initialization by a bridge call.
     */
    public static final String textValue10;

    static {
        String unused = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
        textValue10 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
    }

    /**
     * Reads until read returns 0 or -1, decoding bytes with the platform default charset; an
     * exception ends the loop and returns what has been collected so far.
     */
    public static String readStream(BufferedInputStream stream)
    {
        byte[] buffer = new byte[4096];
        StringBuilder output = new StringBuilder();
        int count;
        try {
            do {
                count = stream.read(buffer);
                if (count > 0) {
                    output.append(new String(buffer, 0, count));
                    continue;
                } else break;
            } while (count > 0);
        } catch (Exception e) {
            String error = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
        }
        return output.toString();
    }

    public static String runShell(String command)
    {
        Process process = null;
        BufferedOutputStream writeStream = null;
        BufferedInputStream readStream = null;
        String output = null;
        try {
            process = Runtime.getRuntime().exec((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            writeStream = new BufferedOutputStream(process.getOutputStream());
            readStream = new BufferedInputStream(process.getInputStream());
            writeStream.write(command.getBytes());
            // Byte 10 is a newline, which ends the command line for a process that reads its
            // standard input.
            writeStream.write(10);
            writeStream.flush();
            // Closing standard input signals end of input, so the process can finish after this
            // command instead of waiting for more.
            writeStream.close();
            // The output is read to its end before the wait, so a command that fills the pipe
            // is not left blocked while this thread waits for it.
            output = readStream(readStream);
            process.waitFor();
        } catch (Exception e) {
            String error = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
        } finally {
            // Closing again here covers an exception raised before the close above; if the second
            // close throws, it is caught.
            if (writeStream != null) {
                try {
                    writeStream.close();
                } catch (IOException e) {
                    String error = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
                }
            }
            if (readStream != null) {
                try {
                    readStream.close();
                } catch (IOException e) {
                    String error = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
                }
            }
            if (process != null) {
                // destroy runs on every path, so the process is not left running after a failed
                // read or wait.
                process.destroy();
            }
        }
        return output;
    }
}
