/*
 * Converts PHExchangeTokenExchange to and from a JSON object with nested accessCredential and user
 * objects. Each nested value goes to the adapter Moshi supplies for its type, so the token and
 * user field rules live there. Unknown keys are skipped. Both keys must be present, with non-null
 * values.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PHExchangeTokenExchangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PHExchangeTokenExchange>() {
    /**
     * Index 0 maps to accessCredential and index 1 to user in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessCredential", "user")

    private val pHAccessCredentialAdapter: JsonAdapter<PHAccessCredential> =
        moshi.adapter<PHAccessCredential>(PHAccessCredential::class.java, emptySet(),
            "accessCredential")

    private val pHUserAdapter: JsonAdapter<PHUser> = moshi.adapter<PHUser>(PHUser::class.java,
        emptySet(), "user")

    override fun fromJson(reader: JsonReader): PHExchangeTokenExchange {
        var accessCredential: PHAccessCredential? = null
        var user: PHUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws at once. A missing key fails only after the
                // whole object has been read.
                0 -> accessCredential = pHAccessCredentialAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessCredential", "accessCredential", reader)
                1 -> user = pHUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                        "user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown field's entire value, including nested content, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PHExchangeTokenExchange(
                accessCredential = accessCredential ?: throw
                Util.missingProperty("accessCredential", "accessCredential", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: PHExchangeTokenExchange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessCredential")
        pHAccessCredentialAdapter.toJson(writer, value_.accessCredential)
        writer.name("user")
        pHUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * A capacity of 45 equals the result's length: GeneratedJsonAdapter(PHExchangeTokenExchange)
     * is 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("PHExchangeTokenExchange")
        append(')')
    }
}
