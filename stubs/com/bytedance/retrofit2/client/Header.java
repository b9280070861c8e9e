// Stands in for ttnet's retrofit Header (com.bytedance.retrofit2.client, not served): one request or
// response header, its name and value.
package com.bytedance.retrofit2.client;

public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
