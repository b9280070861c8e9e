/*
 * Gson adapter for strings that turns Windows line ends into plain newlines when reading, and
 * writes strings unchanged.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ReplaceLineEndAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader): String? {
        val peek = `in`.peek()
        return when (peek) {
            JsonToken.STRING -> {
                val nextString = `in`.nextString()
                // Only the pair \r\n is replaced, so "a\r\nb" becomes "a\nb" while a lone \r is
                // kept.
                if (nextString.contains("\r\n")) {
                    nextString.replace("\r\n".toRegex(), "\n")
                } else {
                    nextString
                }
            }
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            else -> {
                val error = "expect STRING, but got ${peek.name} at ${`in`.path}"
                throw JsonSyntaxException(error)
            }
        }
    }
}
