package com.bytedance.awemeopen

import android.net.Uri

/**
 * Schema helpers: the builder sets query parameters on a schema, replacing those of the same name.
 */
object SchemaUtils {
    val instance: SchemaUtils
        get() = this

    val builder = Builder()

    class Builder {
        fun appendQueryParams(schema: String, params: Map<String, String>): String {
            val uri = Uri.parse(schema)
            val out = uri.buildUpon().clearQuery()
            uri.queryParameterNames.filter { it !in params }.forEach { name ->
                uri.getQueryParameters(name).forEach { out.appendQueryParameter(name, it) }
            }
            params.forEach { (name, value) -> out.appendQueryParameter(name, value) }
            return out.build().toString()
        }
    }
}
