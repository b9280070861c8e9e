// Stand-in for ConstraintLayout 2.x's ImageFilterView (androidx.constraintlayout:constraintlayout),
// which the build cannot take: the resource packager accepts ConstraintLayout 1.1.3 only, and that
// version has no such class. The code uses it as a plain image view, so it shows its image as one.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageFilterView extends AppCompatImageView {
    public ImageFilterView(Context context) {
        super(context);
    }

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
