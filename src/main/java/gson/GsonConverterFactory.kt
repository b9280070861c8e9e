/*
 * Plugs the Gson instance held by NetworkHelper into Retrofit: for each request or response type
 * it asks Gson for a TypeAdapter and wraps that in the matching converter, so bodies are read and
 * written with that one Gson configuration.
 */
package gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralterix.android.ad.network.NetworkHelper
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonConverterFactory : Converter.Factory() {
    val gson: Gson = NetworkHelper.gson

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // A converter is returned for every type, so Retrofit treats this factory as handling any
        // body type it is offered.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(adapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(adapter)
    }
}
