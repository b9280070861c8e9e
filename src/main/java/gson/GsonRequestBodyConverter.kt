/*
 * Serializes a request value to JSON through the given TypeAdapter, with the writer settings of
 * the shared Gson, and wraps the resulting UTF-8 bytes as a RequestBody typed application/json.
 */
package gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.ralterix.android.ad.network.NetworkHelper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter

class GsonRequestBodyConverter<T>(
    val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    val gson: Gson = NetworkHelper.gson

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer, so the buffer
        // must not be read before this line.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
