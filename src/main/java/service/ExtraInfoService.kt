package service

import com.ralterix.android.extrainfo.network.ApiResponse
import com.ralterix.android.extrainfo.network.ExtraInfoData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The extra-information rows (title, content, link) shown on the settings screens.
 */
interface ExtraInfoService {
    @FormUrlEncoded
    @POST("extraInfo/getExtraInfo")
    suspend fun getExtraInfo(
        @Field("projectId") projectId: String,
        @Field("appClient") appClient: String
    ): ApiResponse<ExtraInfoData>
}
