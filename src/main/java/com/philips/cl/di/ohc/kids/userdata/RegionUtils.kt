/*
 * Reads a JSON asset and turns its top-level object into a string-to-string map sorted by key. If
 * the asset can't be read, or it fails to parse, the result is an empty map. A JSONException
 * raised while copying entries keeps the entries already read.
 */
package com.philips.cl.di.ohc.kids.userdata

import android.content.Context

import com.philips.cl.di.ohc.kids.utils.OHCLogger

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.TreeMap

import org.json.JSONException
import org.json.JSONObject

@Suppress("TooGenericExceptionCaught")
object RegionUtils {
    private const val LOCALE_ASSET_NAME = "TC/contry_code_mapping_TC_DEFAULT.json"
    private const val TAG: String = "RegionUtils"

    @JvmStatic
    fun loadCountryCodes(context: Context): Map<String, String> {
        val countries: MutableMap<String, String> = HashMap()
        val appContext = context.applicationContext
        // This is null when the asset can't be opened or read, which skips parsing below.
        val content = readAssetText(appContext, LOCALE_ASSET_NAME)
        try {
            val root =
                if (content != null) {
                    JSONObject(content)
                } else {
                    null
                }
            if (root != null) {
                val it = root.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    countries[key] = root.getString(key)
                }
            }
        } catch (ignored: JSONException) {
        }

        // Copying into a TreeMap orders keys by natural String order, for example "DE" before
        // "US".
        return TreeMap<String, String>(countries)
    }

    // Reads an asset as text with lines joined by '\n'; returns null if it can't be read.
    private fun readAssetText(
        context: Context,
        fileName: String,
    ): String? {
        // Declared outside try so finally can close it. It stays null if assets.open throws.
        var reader: BufferedReader? = null
        return try {
            OHCLogger.d(TAG, "File Name:$fileName")
            reader =
                BufferedReader(InputStreamReader(context.assets.open(fileName)))
            // No newline is added after the last line, so lines "a" and "b" give "a\nb".
            buildString {
                var isFirst = true
                reader.readLines().forEach {
                    if (isFirst) {
                        isFirst = false
                    } else {
                        appendLine()
                    }
                    append(it)
                }
            }
        } catch (ignored: IOException) {
            OHCLogger.e(TAG, "Error opening asset $fileName")
            null
        } finally {
            // Runs after the result is computed. A close failure is only logged, so it never
            // changes the returned text.
            closeReader(reader, fileName)
        }
    }

    private fun closeReader(
        reader: BufferedReader?,
        fileName: String,
    ) {
        try {
            reader?.close()
        } catch (ignored: IOException) {
            OHCLogger.e(TAG, "Error closing asset $fileName")
        }
    }
}
