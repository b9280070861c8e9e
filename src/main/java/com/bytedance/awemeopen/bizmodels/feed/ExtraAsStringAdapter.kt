/*
 * Gson adapter that stores an AoGroupSource as a JSON string whose text is a small JSON object
 * holding one ao_group_source number. read parses that text and copies the number into a new
 * AoGroupSource, and write builds the same object and writes it out as a string.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.bytedance.awemeopen.AoGroupSource
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ExtraAsStringAdapter : TypeAdapter<AoGroupSource>() {

    private val groupSourceKey = "ao_group_source"

    override fun read(reader: JsonReader?): AoGroupSource? {
        // Any failure yields a default AoGroupSource instead of an error: a non-string token, text
        // that is not an object, or a missing or non-numeric key. For example, the string
        // {"ao_group_source":3} gives source 3.
        return kotlin.runCatching {
            val moString = reader?.nextString()
            val moObject: JsonObject = JsonParser().parse(moString).asJsonObject
            val source = moObject.get(groupSourceKey).asInt
            val groupSource = AoGroupSource()
            groupSource.source = source
            groupSource
        }.getOrDefault(AoGroupSource())
    }

    override fun write(writer: JsonWriter?, value: AoGroupSource?) {
        value?.let {
            val source = it.source
            // A null value writes nothing, while a value with a null source writes an empty
            // string.
            val extraJsonString = source?.let {
                JsonObject().apply {
                    addProperty(groupSourceKey, source)
                }.toString()
            } ?: kotlin.run {
                ""
            }
            writer?.value(extraJsonString)
        }
    }
}
