/*
 * Reads and writes PHUser JSON, where loginId and userUUID are both required non-null strings.
 * fromJson accepts them in any order, skips other names, and throws JsonDataException when either
 * one is null or missing.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PHUserJsonAdapter(moshi: Moshi) : JsonAdapter<PHUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("loginId", "userUUID")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "loginId")

    /**
     * Capacity 28 is exactly the length of "GeneratedJsonAdapter(PHUser)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("PHUser").append(')')
    }

    override fun fromJson(reader: JsonReader): PHUser? {
        var loginId: String? = null
        var userUUID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"loginId":null} throws here, before any missing-field check.
                0 -> loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId", "loginId", reader)
                1 -> userUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUUID", "userUUID", reader)
                -1 -> {
                    // Skipping both name and value keeps the loop aligned on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so {"loginId":"a"} fails on userUUID only once the whole object
        // has been read.
        return PHUser(loginId
                ?: throw Util.missingProperty("loginId", "loginId", reader), userUUID
                ?: throw Util.missingProperty("userUUID", "userUUID", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PHUser?) {
        if (value_ == null) {
            // A null PHUser is rejected; wrapping with nullSafe() is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginId")
        stringAdapter.toJson(writer, value_.loginId)
        writer.name("userUUID")
        stringAdapter.toJson(writer, value_.userUUID)
        writer.endObject()
    }
}
