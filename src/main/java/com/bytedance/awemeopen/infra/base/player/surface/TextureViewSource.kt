/*
 * Supplies a TextureView for the player. When a texture becomes available, it is wrapped in a new
 * Surface and stored in the inherited surface field, and the pre-render, prepare and resume
 * callbacks get it in that order. When the texture is destroyed, the callbacks are cleared and
 * both the texture and the Surface are released.
 */
package com.bytedance.awemeopen.infra.base.player.surface

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.bytedance.awemeopen.PlayerView

class TextureViewSource : PlayerView() {

  override fun createView(c: Context): TextureView {
    return TextureView(c).apply {
      surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surfaceTexture: SurfaceTexture, width: Int, height: Int
        ) {
          val newSurface = Surface(surfaceTexture)
          surface = newSurface
          // Each callback is null-safe, so unset ones are skipped and the rest still run in order.
          callbackController.run {
            preRenderCallback?.onPreRender(newSurface)
            prepareCallback?.onPrepare(newSurface)
            resumeCallback?.onResume(newSurface)
          }
        }

        override fun onSurfaceTextureSizeChanged(
            surfaceTexture: SurfaceTexture, width: Int, height: Int
        ) {
        }

        // Clearing the callbacks first means none of them is left holding this Surface. Returning
        // true tells TextureView that no more rendering goes to this texture.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
          callbackController.run {
            prepareCallback = null
            preRenderCallback = null
            resumeCallback = null
          }

          surfaceTexture.release()

          if (surface != null) {
            surface?.release()
            surface = null
          }
          return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

        }
      }
    }
  }

}
