// Stands in for ttnet's retrofit TypedByteArray (com.bytedance.retrofit2.mime, not served): a
// request body, its bytes and their mime type. The callers pass no further names.
package com.bytedance.retrofit2.mime;

public final class TypedByteArray {
    private final String mimeType;
    private final byte[] bytes;

    public TypedByteArray(String mimeType, byte[] bytes, String... names) {
        this.mimeType = mimeType;
        this.bytes = bytes;
    }

    public String mimeType() {
        return mimeType;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
