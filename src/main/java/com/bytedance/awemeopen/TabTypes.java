/*
 * Defines six shared ItemNode constants whose only override is getKind, returning 1 through 6;
 * unlike LayoutTypes, none of them declares children.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;

public final class TabTypes {
    @NonNull
    public static final ItemNode TAB_ONE;
    @NonNull
    public static final ItemNode TAB_THREE;
    @NonNull
    public static final ItemNode TAB_FIVE;
    @NonNull
    public static final ItemNode TAB_SIX;
    @NonNull
    public static final ItemNode TAB_TWO;
    @NonNull
    public static final ItemNode TAB_FOUR;

    @NonNull
    public static final TabTypes INSTANCE = new TabTypes();

    static {
        // Constants are created here in kind order, after INSTANCE, which is initialized first
        // because its declaration comes earlier.
        TAB_ONE = (new ItemNode() {
            @Override
            public int getKind() {
                return 1;
            }
        });
        TAB_TWO = (new ItemNode() {
            @Override
            public int getKind() {
                return 2;
            }
        });
        TAB_THREE = (new ItemNode() {
            @Override
            public int getKind() {
                return 3;
            }
        });
        TAB_FOUR = (new ItemNode() {
            @Override
            public int getKind() {
                return 4;
            }
        });
        TAB_FIVE = (new ItemNode() {
            @Override
            public int getKind() {
                return 5;
            }
        });
        TAB_SIX = (new ItemNode() {
            @Override
            public int getKind() {
                return 6;
            }
        });
    }


}
