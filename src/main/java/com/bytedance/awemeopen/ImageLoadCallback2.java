package com.bytedance.awemeopen;

import androidx.annotation.Nullable;

import com.facebook.keyframes.model.h;

public interface ImageLoadCallback2 {
  /**
   * keyframesImage is declared nullable; KeyframesImageLoader only calls back with a loaded image.
   */
  void onImageLoaded(@Nullable h keyframesImage, String fileName);
}
