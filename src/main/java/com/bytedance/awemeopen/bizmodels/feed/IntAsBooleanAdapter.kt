/*
 * Gson adapter that reads a flag sent either as a JSON boolean or as a number, and always writes
 * it back as a boolean.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class IntAsBooleanAdapter : TypeAdapter<Boolean?>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    override fun read(`in`: JsonReader): Boolean? {
        val token = `in`.peek()
        return when(token) {
            JsonToken.BOOLEAN -> `in`.nextBoolean()
            // Any non-zero number is true: 0 gives false and 2 gives true. A number that is not an
            // int, such as 1.5, makes nextInt throw.
            JsonToken.NUMBER -> `in`.nextInt() != 0
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            else -> throw JsonParseException("Expected BOOLEAN or NUMBER but was " + token)
        }
    }
}
