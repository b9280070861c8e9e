/*
 * Converts Retrofit bodies to and from JSON using the shared Gson in GsonHolder. Responses are
 * parsed from the body's character stream by a TypeAdapter for the declared type. Request values
 * are written as an application/json body in UTF-8. A converter is returned for every type, so
 * this factory serves every body it is asked about.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.ralterix.android.extrainfo.network.GsonHolder
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads answers and writes request bodies as JSON with GsonHolder's Gson.
 */
class JsonConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // GsonHolder.gson must be set before the first conversion is needed; the !! throws
        // otherwise.
        val adapter = GsonHolder.gson!!.getAdapter(TypeToken.get(type))
        // use closes the response body whether parsing succeeds or throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The cast lets the adapter accept the Any? values Retrofit passes in; the adapter was
        // built for the declared type.
        @Suppress("UNCHECKED_CAST")
        val adapter = GsonHolder.gson!!.getAdapter(TypeToken.get(type)) as com.google.gson.TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value ->
            adapter.toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }
}
