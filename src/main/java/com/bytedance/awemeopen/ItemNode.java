package com.bytedance.awemeopen;

/**
 * Leaf defaults: children is null and both span offsets are -1.
 */
public abstract class ItemNode {
    public abstract int getKind();

    public ItemNode[] getChildren() {
        return null;
    }

    public int getSpanStart() {
        return -1;
    }

    public int getSpanEnd() {
        return -1;
    }
}
