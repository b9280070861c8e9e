/*
 * Gson adapter that keeps a field's JSON value of any kind as its compact JSON text. On writing,
 * it parses that text back so the value is emitted as real JSON rather than as a quoted string.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class JsonToStringAdapter : TypeAdapter<String?>() {
    override fun write(out: JsonWriter, value: String?) {
        // The stored string must be valid JSON: for example, {"a":1} is written as a nested
        // object.
        val jsonElement = JsonParser().parse(value)
        TypeAdapters.JSON_ELEMENT.write(out, jsonElement)
    }

    override fun read(`in`: JsonReader): String? {
        val element: JsonElement = Streams.parse(`in`) ?: return null
        return element.toString()
    }
}
