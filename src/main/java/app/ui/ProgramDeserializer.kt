/*
 * Gson deserializer for QrUriData: an adapter-free Gson maps the ordinary fields, so this
 * deserializer is not re-entered, then each top-level key matching the program pattern is copied
 * as a string into setProgramParams.
 */
package app.ui

import app.qrcode.QrUriData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.regex.Pattern

class ProgramDeserializer : JsonDeserializer<QrUriData> {

    private val defaultGson: Gson = GsonBuilder().create()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): QrUriData {
        val qrUriData: QrUriData = defaultGson.fromJson<QrUriData>(json, typeOfT)
        json as JsonObject
        // Program keys such as "P1-3" or "PL2-10" are collected into a separate map
        qrUriData.setProgramParams(json.keySet()
            .filter { programPattern.matches(it) }
            .toList()
            .map {
                it to json.get(it).asString
            }
            .toMap())
        return qrUriData
    }

    companion object {
        /**
         * Whole key must match, e.g. P3-12 or PL2-7, not P6-1 or P1-100.
         */
        private val programPattern = Pattern.compile("(P[1-5]-\\d{1,2})|(PL[1-3]-\\d{1,2})").toRegex()
    }
}
