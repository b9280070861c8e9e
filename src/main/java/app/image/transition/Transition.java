/*
 * Applies a resource to a target, which exposes its current drawable (possibly null) and accepts a
 * replacement.
 */
package app.image.transition;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface Transition<R> {

    interface Target {
        @Nullable
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }

    boolean transition(R resource, Target target);
}
