/*
 * Defines six shared ItemNode constants with kinds 1 to 6. The kind-1 node acts as a group whose
 * children are the other five; every other node overrides only getKind.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;

public final class LayoutTypes {
    @NonNull
    public static final ItemNode TYPE_THREE;
    @NonNull
    public static final ItemNode TYPE_FOUR;
    @NonNull
    public static final ItemNode TYPE_FIVE;
    @NonNull
    public static final ItemNode TYPE_SIX;
    @NonNull
    public static final ItemNode TYPE_TWO;
    @NonNull
    public static final ItemNode TYPE_GROUP;

    @NonNull
    public static final LayoutTypes INSTANCE = new LayoutTypes();

    static {
        // The group is built before the other five fields are assigned, so getChildren reads them
        // at call time; a call during this static block would see nulls. Each call returns a new
        // array in kind order 2 to 6.
        TYPE_GROUP = (new ItemNode() {
            @Override
            public int getKind() {
                return 1;
            }

            @Override
            public int getSpanStart() {
                return 1;
            }

            @Override
            public ItemNode[] getChildren() {
                return new ItemNode[]{LayoutTypes.TYPE_TWO, LayoutTypes.TYPE_THREE, LayoutTypes.TYPE_FOUR, LayoutTypes.TYPE_FIVE, LayoutTypes.TYPE_SIX};
            }
        });
        TYPE_TWO = (new ItemNode() {
            @Override
            public int getKind() {
                return 2;
            }
        });
        TYPE_THREE = (new ItemNode() {
            @Override
            public int getKind() {
                return 3;
            }
        });
        TYPE_FOUR = (new ItemNode() {
            @Override
            public int getKind() {
                return 4;
            }
        });
        TYPE_FIVE = (new ItemNode() {
            @Override
            public final int getKind() {
                return 5;
            }
        });
        TYPE_SIX = (new ItemNode() {
            @Override
            public final int getKind() {
                return 6;
            }
        });
    }

}
