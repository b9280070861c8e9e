/*
 * Collects log texts as comma-separated {"log":"…"} objects and hands them all over as one byte
 * array when process runs.
 */
package app.cache.io;

public final class JsonLogWriter extends BufferNode {
    public boolean first = true;

    public JsonLogWriter(BufferNode parent) {
        super(parent);
    }

    public final StringBuilder entries = new StringBuilder();

    @Override
    public final byte[] process(byte[] data) {
        // The input is ignored. The collected text is returned and kept in output, and the
        // collector is reset so the next appendLog starts a new batch without a leading comma.
        byte[] bytes = Codec.toBytes(entries.toString());
        this.output = bytes;
        this.first = true;
        entries.delete(0, entries.length());
        return bytes;
    }

    @Override
    public final void appendLog(byte[] data) {
        String text = Codec.bytesToString(data);
        if (this.first) {
            this.first = false;
        } else {
            entries.append(",");
        }
        // Appending "a" and then "b" gives {"log":"a"},{"log":"b"}.
        entries.append("{\"log\":\"").append(text).append("\"}");
    }
}
