package com.bytedance.awemeopen

import org.json.JSONObject

/**
 * The body of a JSON POST that carries no data: an empty object.
 */
class EmptyJsonRequestBody : JsonRequestBody(JSONObject())
