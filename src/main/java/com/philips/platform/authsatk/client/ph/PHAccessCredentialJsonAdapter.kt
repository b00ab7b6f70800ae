/*
 * Converts PHAccessCredential to and from a JSON object with the string fields accessToken and
 * refreshToken. fromJson reads the object once, matches each name against options and reads each
 * value through one shared String adapter. toJson writes both fields in a fixed order. Both fields
 * are required and must be non-null when read.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PHAccessCredentialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PHAccessCredential>() {
    /**
     * The index order here is what the when branches in fromJson match: 0 is accessToken and 1 is
     * refreshToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): PHAccessCredential {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a name not in the list; a repeated
            // key overwrites the earlier one, so the last value wins.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
                        "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails only here, after the whole object has been read; e.g.
        // {"accessToken":"a"} throws for refreshToken.
        return PHAccessCredential(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
                    reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refreshToken", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: PHAccessCredential?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    /**
     * A capacity of 40 fits the result exactly: GeneratedJsonAdapter(PHAccessCredential) is 21 +
     * 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("PHAccessCredential")
        append(')')
    }
}
