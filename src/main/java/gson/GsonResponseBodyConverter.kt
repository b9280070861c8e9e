/*
 * Turns a response body into T with the given TypeAdapter and closes the body afterwards. Without
 * a data key it streams the body straight into the adapter. With a key it reads the whole body as
 * a string and tries AES decryption, using the raw text when the result is null or empty.
 */
package gson

import com.jallenia.videoduoduo.util.AppLogUtils
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.ralterix.android.ad.network.NetworkHelper
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.StringReader

class GsonResponseBodyConverter<T>(
    val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    val gson: Gson = NetworkHelper.gson

    val dataKey: String? = null

    override fun convert(body: ResponseBody): T = body.use {
        val key = dataKey
        // 传输数据同一转 String 解密后在 fromJson
        if (key.isNullOrEmpty()) {
            val jsonReader = gson.newJsonReader(body.charStream())

            val result = adapter.read(jsonReader)
            // This passes only when nothing follows the value; for example, a body of {}{} throws
            // here instead of quietly dropping the second object.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            result
        } else {
            val content = body.string()
            val jsonString = AppLogUtils.decryptAes(content, key).takeUnless { it.isNullOrEmpty() } ?: content
            val jsonReader = gson.newJsonReader(StringReader(jsonString))
            val result = adapter.read(jsonReader)

            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            result
        }
    }
}
