/*
 * Reads a value out of a JSON trait string and swaps resource keys for localized text through the
 * app's CustomResource. Trait lookups and award renaming catch their errors instead of throwing.
 */
@file:JvmName("StringUtilsKt")

package com.philips.cl.di.ohc.kids.utils

import android.content.Context
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward
import org.json.JSONObject

/**
 * Yields "" for null or empty traits, for an absent key, or for text that fails to parse as a JSON
 * object.
 */
fun getTrait(key: String, traits: String?): String {
    if (traits.isNullOrEmpty()) { return "" } else {
        try {
            val jsonObject = JSONObject(traits)
            return if (jsonObject.has(key)) {
                jsonObject.getString(key)
            } else {
                ""
            }
        } catch (e: Exception) {
            return ""
        }
    }
}

// Replaces each award's name key with its localized string.
fun getValueFromKey(context: Context, parentalAwards: List<ProfileParentalAward>): List<ProfileParentalAward> {
    var keyFromDB = ""
    try {
        for (objProfileParentalAward in parentalAwards) {
            keyFromDB = objProfileParentalAward.name
            objProfileParentalAward.name = (context.resources as CustomResource).getResString(keyFromDB)
        }
    } catch (e: Exception) {
        OHCLogger.d("StringUtils", "getValueFromKey: Exception: ${e.message}")
        AnalyticsTracker.sendTechnicalError("Error_getValueFromKey", "${e.message}, context = $context")
    }
    return parentalAwards
}

/**
 * Matches by substring, so key "hi" matches an entry "chips"; the lookup then uses key itself, not
 * the matched entry.
 */
fun getValueFromStrings(context: Context, key: String, array: Array<String>): String? {
    for (i in array.indices) {
        if (array[i].contains(key)) {
            return (context.resources as CustomResource).getResString(key)
        }
    }
    return null
}
