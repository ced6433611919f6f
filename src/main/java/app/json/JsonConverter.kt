package app.json

import com.google.gson.Gson

/**
 * JSON through Gson. fromJson gives null for null or empty text and throws on malformed text.
 */
class JsonConverter {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)
}
