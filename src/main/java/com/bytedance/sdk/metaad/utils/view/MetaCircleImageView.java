/*
 * Subclass of the circle image view library widget that adds nothing and only forwards the
 * code-built and layout-inflated constructors.
 */
package com.bytedance.sdk.metaad.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像
 */
public class MetaCircleImageView extends CircleImageView {
    public MetaCircleImageView(Context context) {
        super(context);
    }

    public MetaCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
