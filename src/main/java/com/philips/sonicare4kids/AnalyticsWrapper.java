/*
 * Static helpers that forward analytics calls to AnalyticsTracker, each carrying one named value
 * converted to text in a one-entry String map. Page calls are always sent. Start and end event
 * calls are dropped when consent is false. Action calls are always sent, and the consent flag
 * picks between trackActionWithConsent and trackAction. The JSON variant builds its map through
 * getKeyToDataMap instead. No state is shared between calls.
 */
package com.philips.sonicare4kids;

import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsWrapper {

	public static void trackPageWithInt( String pageName, String paramName, int value)
	{

		// The double-brace initializer makes an anonymous HashMap holding one entry, and the
		// second trackPage argument is always empty here; e.g. trackPageWithInt("home", "level",
		// 3) sends {level=3}.
		AnalyticsTracker.trackPage(pageName, "", new HashMap<String, String>() {{
			put(paramName, String.valueOf(value));
		}});
	}
	public static void trackPageWithFloat( String pageName, String paramName, float value)
	{
		// String.valueOf(float) gives Java float text, so 2.5f becomes "2.5" and 1f becomes "1.0".
		AnalyticsTracker.trackPage(pageName, "", new HashMap<String, String>() {{
			put(paramName, String.valueOf(value));
		}});
	}

	public static void trackPageWithBool( String pageName, String paramName, boolean value)
	{
		AnalyticsTracker.trackPage(pageName, "", new HashMap<String, String>() {{
			put(paramName, String.valueOf(value));
		}});
	}

	public static void trackPageWithString( String pageName, String paramName, String value)
	{
		AnalyticsTracker.trackPage(pageName, "", new HashMap<String, String>() {{
			// String.valueOf turns a null value into the text "null", while the String start-event
			// and action variants put the value unchanged.
			put(paramName, String.valueOf(value));
		}});
	}



	public static void trackStartEventWithInt(String eventName, String paramName, int value, boolean consent)
	{
		// Without consent nothing is sent; unlike the action methods, there is no non-consent call
		// here.
		if(consent) {
			AnalyticsTracker.trackActionStartEvent(eventName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}
	}

	public static void trackStartEventWithFloat(String eventName, String paramName, float value, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionStartEvent(eventName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}
	}

	public static void trackStartEventWithBool(String eventName, String paramName, boolean value, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionStartEvent(eventName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}
	}

	public static void trackStartEventWithString(String eventName, String paramName, String value, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionStartEvent(eventName, new HashMap<String, String>() {{
				put(paramName, value);
			}});
		}
	}

	/**
	 * Sends only the event name with no parameters, and is skipped entirely when consent is false.
	 */
	public static void trackEndEvent(String eventName, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionEndEvent(eventName);
		}
	}

	public static void trackActionWithInt( String actionName, String paramName, int value, boolean consent)
	{
		// Consent chooses the tracker entry point rather than suppressing the call; both branches
		// send the same one-entry map.
		if(consent) {
			AnalyticsTracker.trackActionWithConsent(actionName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}else {
			AnalyticsTracker.trackAction(actionName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}
	}

	public static void trackActionWithFloat( String actionName, String paramName, float value, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionWithConsent(actionName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}else {
			AnalyticsTracker.trackAction(actionName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}
	}

	public static void trackActionWithBool( String actionName, String paramName, boolean value, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionWithConsent(actionName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}else {
			AnalyticsTracker.trackAction(actionName, new HashMap<String, String>() {{
				put(paramName, String.valueOf(value));
			}});
		}
	}

	public static void trackActionWithString( String actionName, String paramName, String value, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionWithConsent(actionName, new HashMap<String, String>() {{
				put(paramName, value);
			}});
		} else {
			AnalyticsTracker.trackAction(actionName, new HashMap<String, String>() {{
				put(paramName, value);
			}});
		}
	}

	/**
	 * Each branch parses jsonParam itself, so the action is still sent when parsing fails, with
	 * whatever map getKeyToDataMap returns.
	 */
	public static void trackActionWithJson( String actionName, String jsonParam, boolean consent)
	{
		if(consent) {
			AnalyticsTracker.trackActionWithConsent(actionName, getKeyToDataMap(jsonParam));
		} else {
			AnalyticsTracker.trackAction(actionName, getKeyToDataMap(jsonParam));
		}
	}

	/**
	 * Flattens a JSON object's top-level keys into a String map. Non-string values such as
	 * numbers, booleans, nested objects or arrays keep their key but map to ""; e.g.
	 * {"a":"x","b":5} gives {a=x, b=}.
	 */
	public static Map<String, String> getKeyToDataMap(String jsonParam) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			OHCLogger.d("ANALYTICS", "Analytics Parameter from Gaming::" + jsonParam);
			JSONObject jsonObject = new JSONObject(jsonParam);
			Iterator<String> keys = jsonObject.keys();
			while(keys.hasNext()) {
				String currentKey = keys.next();
				//Only receive string data for now.
				String currentValue = "";
				if(jsonObject.get(currentKey) instanceof String)
				{
					currentValue = jsonObject.getString(currentKey);
				}
				map.put(currentKey, currentValue);
			}
		} catch (Exception jsonException) {
			// Exceptions are logged but not rethrown, and the map built so far is returned;
			// malformed text fails in the constructor and yields an empty map.
			OHCLogger.e("ANALYTICS","JSON Exception while parsing analytics Param");
		}
		return map;
	}

	/**
	 * Only writes a debug log line and makes no tracker call.
	 */
	public static void trackEmptyFunction()
	{
		OHCLogger.d("ANALYTICS", "=> called trackEmptyFunction");
	}
}
