package com.ralterix.android.tools.widget.wallpaper

/** One image of a wallpaper or emoticon list: its url and catalogue id. */
class BaseWallpaperModel(val url: String = "", val id: String = "")
