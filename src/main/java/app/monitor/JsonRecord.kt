/*
 * Gives each record a JSON form, and its string form is always that JSON's text.
 */
package app.monitor

import org.json.JSONObject

abstract class JsonRecord {
    abstract fun toJson(): JSONObject

    abstract fun fromJson(json: JSONObject)

    final override fun toString(): String {
        return toJson().toString()
    }
}
