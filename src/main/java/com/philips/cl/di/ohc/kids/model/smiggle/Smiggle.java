/*
 * Holds one smiggle record and converts it for storage. Gson fills only the @Expose fields, so
 * SmiggleContainer sets traits, the moment fields and the sync flag through setters, either from
 * JSON or from a database row. getContentValues flattens the record into named columns. The
 * wearables list becomes a comma-joined string, the traits map and the award list become
 * Java-serialized byte arrays, and the sync flag becomes 1 or 0. The static helpers do these
 * conversions, and also turn traits JSON into a map and back.
 */
package com.philips.cl.di.ohc.kids.model.smiggle;

import android.content.ContentValues;

import com.google.gson.annotations.Expose;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Smiggle {

	private static final String TAG = "Smiggle";

	@Expose
	private String adoptionDate;

	@Expose
	private String adoptionDateLocal;

	@Expose
	private String dyeApplied;

	@Expose
	private String habitatCurrent;

	@Expose
	private String name;

	/**
	 * Starts empty, so a new Smiggle serializes an empty list; setProfileAwardInventories can
	 * replace it with any list or with null.
	 */
	@Expose
	private ArrayList<ProfileAwardInventory> profileAwardInventories =
			new ArrayList<>();

	@Expose
	private String uuid;

	/**
	 * Stored in the wearables_applied column as one comma-joined string.
	 */
	@Expose
	private ArrayList<String> wearablesApplied;

	// hash map containing other fields from smiggle details json
	private HashMap<String, Object> traits;

	private String momentId;
	private String momentCreatedDate;
	private String momentLastModifiedDate;
	private int momentVersion;
	private boolean syncSate;


	/**
	 * Copies each top-level key. Nested objects and arrays become maps and lists, and a JSON null
	 * becomes null, so the map can be serialized into the traits column. Null input gives null,
	 * and an empty object gives an empty map.
	 */
	public static HashMap<String, Object> convertTraitsToHashMap(JSONObject metaData)
			throws JSONException {
		HashMap<String, Object> dictHash = null;

		if (metaData != null) {
			dictHash = new HashMap<>();
			Iterator<String> keys = metaData.keys();

			while (keys.hasNext()) {
				String key = keys.next();
				// Each value goes through toSerializable, which calls back here for nested
				// objects, so nesting of any depth is converted.
				dictHash.put(key, toSerializable(metaData.get(key)));
			}
		}
		return dictHash;
	}

	/**
	 * For {"a":[1,{"b":null}]}, the value of "a" becomes a list holding 1 and a map from "b" to
	 * null. Strings, numbers and booleans come back unchanged, and the org.json NULL sentinel
	 * becomes a real null.
	 */
	private static Object toSerializable(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return convertTraitsToHashMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			ArrayList<Object> list = new ArrayList<>();
			for (int i = 0; i < ((JSONArray) value).length(); i++) {
				list.add(toSerializable(((JSONArray) value).get(i)));
			}
			return list;
		}
		return value == JSONObject.NULL ? null : value;
	}

	/**
	 * A null or empty map gives null rather than an empty object. Each key is then put again
	 * through JSONObject.wrap, which turns maps and collections into JSONObject and JSONArray; if
	 * a put throws, the stack trace is printed and that key keeps the value the constructor
	 * stored.
	 */
	public static JSONObject convertTraitsToJsonObject(HashMap<String, Object> dictHash) {
		JSONObject jsonObject = null;

		if (dictHash != null && !dictHash.isEmpty()) {
			jsonObject = new JSONObject(dictHash);
			final JSONObject finalJSONObject = jsonObject;

			dictHash.keySet().forEach(s -> {
				try {
					finalJSONObject.put(s.toString(), JSONObject.wrap(dictHash.get(s)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			});
		}
		return jsonObject;
	}

	/**
	 * Turns "a,b" into [a, b] and null into an empty list, while "" gives one empty string.
	 * String.split drops trailing empty pieces, so "a,," gives [a]; spaces around items are kept.
	 */
	public static ArrayList<String> getArrayListFromString(final String commaSeperatedString) {
		ArrayList<String> items = new ArrayList<String>();

		if (commaSeperatedString != null) {
			String[] strArray = commaSeperatedString.split(",");
			for (String item : strArray) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * ArrayList.toString prints [a, b] as "[a, b]", which becomes "a,b". An empty list gives ""
	 * and null gives null. Items are not escaped, so brackets or ", " inside an item are altered
	 * too.
	 */
	public static String getCommaSeparatedString(final ArrayList<String> arrayList) {
		if (arrayList != null) {
			return arrayList.toString()
					.replace("[", "")
					.replace("]", "")
					.replace(", ", ",");
		}
		return null;
	}

	/**
	 * The object and everything it references must be Serializable. A null argument is written as
	 * a serialized null and still yields bytes, while any IOException, such as
	 * NotSerializableException, yields null.
	 */
	public static byte[] serializeObject(final Object smiggleProfileInface) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ObjectOutput objectOutputStr = new ObjectOutputStream(out);
			objectOutputStr.writeObject(smiggleProfileInface);
			objectOutputStr.close();
		} catch (IOException e) {
			OHCLogger.v(TAG, "Smiggle serialization error" + e.getStackTrace());
			return null;
		}
		return out.toByteArray();
	}

	public String getAdoptionDate() {
		return adoptionDate;
	}

	public String getAdoptionDateLocal() {
		return adoptionDateLocal;
	}

	/**
	 * The keys are the column names that SmiggleContainer reads back from its cursors, so renaming
	 * one means changing both sides.
	 */
	public ContentValues getContentValues() {
		ContentValues smiggleContentProfile = new ContentValues();
		smiggleContentProfile.put("uuid", getUuid());
		smiggleContentProfile.put("adoption_date", getAdoptionDate());
		smiggleContentProfile.put("adoption_date_local", getAdoptionDateLocal());
		smiggleContentProfile.put("dye_Applied", getDyeApplied());
		smiggleContentProfile.put("current_habitat", getHabitatCurrent());
		smiggleContentProfile.put("name", getName());
		smiggleContentProfile.put("wearables_applied", getCommaSeparatedString(getWearablesApplied()));
		smiggleContentProfile.put("traits", serializeObject(getTraits()));
		smiggleContentProfile.put("prof_award_invn", serializeObject(getProfileAwardInventories()));
		smiggleContentProfile.put("momentVersion", getMomentVersion());
		smiggleContentProfile.put("momentId", getMomentId());
		smiggleContentProfile.put("momentCreatedDate", getMomentCreatedDate());
		smiggleContentProfile.put("momentLastModifiedDate", getMomentLastModifiedDate());
		smiggleContentProfile.put("syncState",isSyncSate()?1:0);

		return smiggleContentProfile;
	}

	public String getDyeApplied() {
		return dyeApplied;
	}

	public String getHabitatCurrent() {
		return habitatCurrent;
	}

	public String getMomentCreatedDate() {
		return momentCreatedDate;
	}

	public String getMomentId() {
		return momentId;
	}

	public String getMomentLastModifiedDate() {
		return momentLastModifiedDate;
	}

	public int getMomentVersion() {
		return momentVersion;
	}

	public String getName() {
		return name;
	}

	public ArrayList<ProfileAwardInventory> getProfileAwardInventories() {
		return profileAwardInventories;
	}

	public HashMap<String, Object> getTraits() {
		return traits;
	}

	public String getUuid() {
		return uuid;
	}

	public ArrayList<String> getWearablesApplied() {
		return wearablesApplied;
	}

	public boolean isSyncSate() {
		return syncSate;
	}

	public void setAdoptionDate(String adoptionDates) {
		adoptionDate = adoptionDates;
	}

	public void setAdoptionDateLocal(String adoptionDateLocals) {
		adoptionDateLocal = adoptionDateLocals;
	}

	public void setDyeApplied(String dyeApplied) {
		this.dyeApplied = dyeApplied;
	}

	public void setHabitatCurrent(String habitatCurrent) {
		this.habitatCurrent = habitatCurrent;
	}

	public void setMomentCreatedDate(String momentCreatedDate) {
		this.momentCreatedDate = momentCreatedDate;
	}

	public void setMomentId(String momentId) {
		this.momentId = momentId;
	}

	public void setMomentLastModifiedDate(String momentLastModifiedDate) {
		this.momentLastModifiedDate = momentLastModifiedDate;
	}

	public void setMomentVersion(int momentVersion) {
		this.momentVersion = momentVersion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProfileAwardInventories(ArrayList<ProfileAwardInventory> profileAwardInventoryList) {
		this.profileAwardInventories = profileAwardInventoryList;
	}

	public void setSyncSate(boolean syncSate) {
		this.syncSate = syncSate;
	}

	public void setTraits(HashMap<String, Object> traits) {
		this.traits = traits;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWearablesApplied (ArrayList<String>wearablesApplieds) {
		this.wearablesApplied = wearablesApplieds;
	}
}
