package com.bytedance.awemeopen;

import androidx.annotation.Nullable;

import com.facebook.keyframes.model.KFImage;

public interface ImageLoadCallback2 {
  /**
   * keyframesImage is declared nullable; KeyframesImageLoader only calls back with a loaded image.
   */
  void onImageLoaded(@Nullable KFImage keyframesImage, String fileName);
}
