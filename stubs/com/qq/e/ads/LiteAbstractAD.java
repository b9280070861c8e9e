// Stands in for the GDT ad SDK (com.qq.e, not served): no network, no real ads; only the members the code calls.
// Base of the full-screen ads: valid until shown or destroyed.
package com.qq.e.ads;

public abstract class LiteAbstractAD {
    protected boolean valid;

    public boolean isValid() {
        return valid;
    }
}
