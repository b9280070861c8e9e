/*
 * Stands in for a link of the AMap location SDK's log chain (not served; it sits with the SDK's
 * other shrunk classes in app.cache.io): each node turns a buffer into its output and may hand
 * single entries on to the node it was built on.
 */
package app.cache.io;

public abstract class BufferNode {
    public final BufferNode parent;
    public byte[] output;

    protected BufferNode(BufferNode parent) {
        this.parent = parent;
    }

    public abstract byte[] process(byte[] data);

    /** Takes one log entry; a node that keeps none hands it to its parent. */
    public void appendLog(byte[] data) {
        if (parent != null) {
            parent.appendLog(data);
        }
    }
}
