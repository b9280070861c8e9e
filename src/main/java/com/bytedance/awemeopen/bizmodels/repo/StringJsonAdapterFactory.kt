package com.bytedance.awemeopen.bizmodels.repo

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * For a field whose JSON value is an object written out as a string (such as a POI's ext_json):
 * reads the string's JSON into the field's type (an object given as such is read as usual) and
 * writes the value back as a string.
 */
class StringJsonAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value(delegate.toJson(value))
            }

            override fun read(reader: JsonReader): T? = when (reader.peek()) {
                JsonToken.STRING -> reader.nextString().let {
                    if (it.isBlank()) null else delegate.fromJsonTree(JsonParser.parseString(it))
                }
                else -> delegate.read(reader)
            }
        }
    }
}
