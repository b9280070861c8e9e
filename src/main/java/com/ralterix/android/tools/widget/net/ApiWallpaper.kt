package com.ralterix.android.tools.widget.net

import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.toolsRetrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The wallpaper and emoticon catalogue on the tools server. */
interface ApiWallpaper {
    /** One page ("pageNo" from 1, "pageSize") of the images of class "classId". */
    @FormUrlEncoded
    @POST("wallpaper/getMemeList")
    suspend fun getMemeList(@FieldMap params: HashMap<String, String>): BaseResponse<MemeModel>

    /** The wallpaper classes. */
    @FormUrlEncoded
    @POST("wallpaper/getWallpaperClassList")
    suspend fun getWallpaperClassList(@FieldMap params: HashMap<String, String>): BaseResponse<WallpaperClassModel>
}

/** A page of catalogue records. */
class MemeModel {
    var records: List<Records?> = ArrayList()
}

/** The wallpaper classes. */
class WallpaperClassModel {
    var records: List<Records> = ArrayList()
}

/** An image (its url) or a class (its name) of the catalogue. */
class Records(var id: Int, var name: String, var url: String, var wallpaperClassId: Int)

private val wallpaperClient: ApiWallpaper by lazy { toolsRetrofit.create(ApiWallpaper::class.java) }

fun getApiWallpaper(): ApiWallpaper = wallpaperClient
