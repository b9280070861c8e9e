/*
 * Where a wallpaper is applied: desktop, lock screen, or both.
 */
package com.ralterix.android.tools.widget.wallpaper

enum class WallpaperType {
    DesktopWallpaper,
    LockWallpaper,
    DesktopAndLockWallpaper,
}
