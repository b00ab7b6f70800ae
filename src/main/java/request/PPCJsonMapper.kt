/*
 * Converts org.json objects into PPC models with Gson, and a server error list into a PPCError.
 */
package request

import com.google.gson.Gson
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.error.PPCPRGError
import org.json.JSONObject

/** JSON to the PPC models, and the server's error list to a PPCError. */
object PPCJsonMapper {
    /**
     * Serialises the JSONObject to text and parses that with a new Gson; JSON fields the class
     * lacks are ignored.
     */
    fun <T> fromJson(json: JSONObject, type: Class<T>): T? = Gson().fromJson(json.toString(), type)

    /** The first server error with a numeric code; null when there is none. */
    fun toPpcError(error: PPCPRGError): PPCError? {
        // Only the first entry is read; a missing or empty list gives null.
        val first = error.errors?.firstOrNull() ?: return null
        // A missing code, or one that is not an integer such as "E1", also gives null.
        val code = first.code?.toIntOrNull() ?: return null
        // A missing title becomes an empty message.
        return PPCError(code, first.title ?: "")
    }
}
