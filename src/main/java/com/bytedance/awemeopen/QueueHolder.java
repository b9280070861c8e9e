/*
 * Final type with no fields; an instance holds no state.
 */
package com.bytedance.awemeopen;

import java.util.LinkedList;

public final class QueueHolder {

    public QueueHolder() {
        new LinkedList<>();
    }
}
