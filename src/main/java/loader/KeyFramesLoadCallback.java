package loader;

import com.bytedance.awemeopen.ImageLoadCallback2;
import com.bytedance.awemeopen.apps.framework.base.view.digg.ExplodeEndAction;
import com.facebook.keyframes.model.KFImage;

/**
 * Hands the loaded explode keyframes to the digg view's end action, which binds and plays them.
 */
public class KeyFramesLoadCallback implements ImageLoadCallback2 {
    private final ExplodeEndAction action;

    public KeyFramesLoadCallback(ExplodeEndAction action) {
        this.action = action;
    }

    @Override
    public void onImageLoaded(KFImage keyframesImage, String fileName) {
        ExplodeEndAction.onKeyFramesLoaded(action, keyframesImage, fileName);
    }
}
