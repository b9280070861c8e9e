package com.bytedance.awemeopen;

import app.device.HandlerRegistry;

/**
 * Ignores every argument and always returns the constant "np".
 */
public final class NullDataProvider extends HandlerRegistry.Handler {
  @Override
  public Object handle(int idx, long flags, String item, Object data) {
    return "np";
  }
}
