/*
 * Replaces the target's drawable with a TransitionDrawable that fades from the current drawable to
 * the new resource over 300 ms, then reports that it handled the drawable.
 */
package app.image.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public final class CrossFadeTransition implements Transition {
    public final int durationMs;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition() {
        durationMs = 300;
        // With cross-fade off, the old layer stays fully drawn while the new one fades in over it.
        crossFadeEnabled = false;
    }

    @Override
    public final boolean transition(Object resource, Transition.Target target) {
        Drawable drawable;
        Drawable newDrawable = (Drawable) resource;
        Drawable currentDrawable = target.getCurrentDrawable();
        // When the target has no current drawable, a fully transparent ColorDrawable is the
        // starting layer.
        if (currentDrawable == null) {
            drawable = new ColorDrawable(0);
        } else {
            drawable = currentDrawable;
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable, newDrawable});
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.durationMs);
        target.setDrawable(transitionDrawable);
        return true;
    }
}
