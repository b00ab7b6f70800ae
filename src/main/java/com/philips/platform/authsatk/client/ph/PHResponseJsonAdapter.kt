/*
 * Reads and writes the PHResponse JSON envelope. The exchange field goes to an adapter for the
 * single type argument, and both code fields go to a String adapter. fromJson collects fields in
 * any order and skips unknown names. It checks required fields only after the object closes.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class PHResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type> ) : JsonAdapter<PHResponse<T>>() {
    init {
        // Moshi passes the type arguments of the requested PHResponse type, and exactly one is
        // expected because PHResponse has the single parameter T.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns the index in this list, 0 to 2, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exchange", "responseCode", "responseMessage")

    /**
     * Resolved from the same Moshi instance, so the exchange type's own adapter parses the nested
     * object.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
      moshi.adapter<T>(types[0], emptySet(), "exchange")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "responseCode")

    /**
     * Capacity 32 is exactly the length of "GeneratedJsonAdapter(PHResponse)".
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("PHResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PHResponse<T>? {
        var exchange: T? = null
        var responseCode: String? = null
        var responseMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // exchange may be absent or null; it then stays null and is never validated.
                0 -> exchange = nullableTNullableAnyAdapter.fromJson(reader)
                // An explicit JSON null for a required string throws JsonDataException at once.
                1 -> responseCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode", "responseCode", reader)
                2 -> responseMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseMessage", "responseMessage", reader)
                -1 -> {
                    // Both the name and its value must be skipped to leave the reader on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field never seen throws JsonDataException, so
        // {"exchange":{},"responseCode":"200"} fails on responseMessage. A repeated name keeps its
        // last value.
        return PHResponse<T>(
                exchange = exchange,
                responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
                responseMessage = responseMessage ?: throw Util.missingProperty("responseMessage",
                        "responseMessage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PHResponse<T>?) {
        if (value_ == null) {
            // Writing a null envelope is rejected; wrapping with nullSafe() handles null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchange")
        nullableTNullableAnyAdapter.toJson(writer, value_.exchange as T?)
        writer.name("responseCode")
        stringAdapter.toJson(writer, value_.responseCode)
        writer.name("responseMessage")
        stringAdapter.toJson(writer, value_.responseMessage)
        writer.endObject()
    }
}
