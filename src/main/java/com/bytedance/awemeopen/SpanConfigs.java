/*
 * Static holder of a singleton and a DEFAULT ItemNode whose getKind and getSpanEnd both return 1.
 */
package com.bytedance.awemeopen;

public final class SpanConfigs {
    public static final SpanConfigs INSTANCE = new SpanConfigs();
    
    public static final ItemNode DEFAULT = new ItemNode() {
        @Override
        public int getKind() {
            return 1;
        }
        
        @Override
        public int getSpanEnd() {
            return 1;
        }
    };
}
