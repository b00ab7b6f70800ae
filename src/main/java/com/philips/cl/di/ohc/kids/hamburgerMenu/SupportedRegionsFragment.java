/*
 * Lists the supported regions, named in the current language and ordered by their default names.
 * Two JSON assets are read: a DEFAULT file mapping default names to country codes, and a file for
 * the last selected language mapping localized names to the same codes. loadRegionList joins them
 * by code into RegionItem objects. showRegions puts those items in a ListView whose item clicks
 * send an analytics event with the region name. Setup runs only on a fresh creation, and only
 * while this fragment is the one in the second menu container.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportedRegionsFragment extends Fragment{

	private static final String logTag = "m0";
	/**
	 * Set by showRegions to the list the adapter shows, so click positions index into it.
	 */
	ArrayList regions;
	private Context context;
	private View rootView;
	private ListView listView;
	private RegionListAdapter adapter;
	private TextView titleView;
	private ImageButton backButton,closeButton;
	/**
	 * Stored from onActivityCreated; null marks a fresh creation.
	 */
	private Bundle savedState;
	
	AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			// position is used as an index into regions, which matches as long as the adapter
			// shows that same list.
			AnalyticsTracker.trackAction("sendData","specialEvents", "SupportedRegion "+ ((RegionItem)regions.get(position)).getName());
		}
	};
	
	private View.OnClickListener clickListener=new View.OnClickListener()
    {

		@Override
		public void onClick(View v) {
			if (v.getId()==ResourceIds.back_settings_btn) {
				HamburgerMenu.getCurrentInstance().loadDetailFragment(new LanguageRegionFragment());
			}
			else if (v.getId() == ResourceIds.close_settings_btn) {
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
			}
		}
    	
    };
	
    /**
     * Binds the title and buttons only; the list's adapter is set separately by showRegions.
     */
    private void setupViews()
    {
    	context=getActivity();
    	listView = (ListView) rootView.findViewById(ResourceIds.language_listView);
    	// Creates the app-specific Downloads directory on external storage if it does not exist
    	// yet.
    	requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).mkdirs();

        titleView = (TextView) rootView.findViewById(ResourceIds.detail_menu_title);
        backButton = (ImageButton) rootView.findViewById(ResourceIds.back_settings_btn);
        backButton.setVisibility(View.VISIBLE);
        closeButton=(ImageButton) rootView.findViewById(ResourceIds.close_settings_btn);
        
        titleView.setText(((CustomResource)getResources()).getResString("supported_region"));
        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

    }
	    
    /**
     * Returns the asset's whole text with lines joined by single newlines and no trailing newline;
     * for example, lines "a" and "b" give "a\nb". On a read error it logs and returns null, and
     * the reader is closed in finally either way.
     */
    private String readAsset(Context context,String asset)
	{
		BufferedReader in = null;
	    try {
	        StringBuilder buf = new StringBuilder();
	        OHCLogger.d(logTag, "File Name:"+asset);
	        InputStream is = context.getAssets().open(asset);
	        in = new BufferedReader(new InputStreamReader(is));
	       
	        String str;
	        boolean isFirst = true;
	        while ( (str = in.readLine()) != null ) {
	            if (isFirst)
	                isFirst = false;
	            else
	                buf.append('\n');
	            buf.append(str);
	        }
	        return buf.toString();
	    } catch (IOException e) {
	    	OHCLogger.e(logTag, "Error opening asset " + asset);
	    } finally {
	        if (in != null) {
	            try {
	                in.close();
	            } catch (IOException e) {
	            	OHCLogger.e(logTag, "Error closing asset " + asset);
	            }
	        }
	    }
	   
	    return null;
	}
	
	//Load region list, ordered by the keys of the DEFAULT mapping
	private ArrayList loadRegionList()
	{
    	ArrayList regionList = new ArrayList<RegionItem>();
		Map<String,RegionItem> engCountryMap=new HashMap<>();
		// The localized file is picked by the last selected language code. Its keys are localized
		// names and its values are country codes, stored here keyed by code, so when two names
		// share a code the later one wins.
		String mappingFile="TC/contry_code_mapping_TC_"+SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST")+".json";

		String jsonData = readAsset(getActivity(), mappingFile);
		Map<String,String> defaultCountryMap=loadDefaultCountryMap();
    	// If the localized file is missing or empty, the list stays empty even when the DEFAULT
    	// file exists, since everything below sits inside this check.
    	if (TextUtils.isEmpty(jsonData)==false) {
    		try {
				JSONObject object = new JSONObject(jsonData);
				
	    	    Iterator<String> keys = object.keys();
	    	    while (keys.hasNext()) {
		    	    RegionItem region = new RegionItem();
	    	    	String key = keys.next();
	    	    	String value = null;
	    	    	try {

	    	    	    value = object.getString(key);
	    	    	} catch (JSONException jse) {
	    	    		value = null;
	    	    	}
	    	    	region.setName(key); //Set region name
	    	    	region.setCode(value); //Set region code
	    	    	engCountryMap.put(value, region);
	    	    }
	    	    if(defaultCountryMap.size()>0){
		    	 Set<Map.Entry<String, String>> setCountryMap = defaultCountryMap.entrySet();
			 	 // Iterates the TreeMap from loadDefaultCountryMap, so items come in the natural
			 	 // string order of the default names. Only codes present in DEFAULT are listed;
			 	 // codes found only in the localized file are dropped. Example: if DEFAULT maps
			 	 // name N to code C and the localized file has C under name M, the item shows M
			 	 // with default name N.
			 	 for (Map.Entry<String, String> m : setCountryMap) {
			 		String countryCode=m.getKey().toString();
			 		String delCountryCode=m.getValue().toString();
			 		 RegionItem regionItem=engCountryMap.get(delCountryCode);
			 		 if (regionItem == null) {
			 			 // A code the localized mapping lacks is listed under its default name.
			 			 regionItem = new RegionItem();
			 			 regionItem.setName(countryCode);
			 			 regionItem.setCode(delCountryCode);
			 		 }
			 		 regionItem.setDefaultName(countryCode); 
			 		 regionList.add(regionItem);
			 	 } 
	    	    }
			} catch (JSONException jse) {
			}
    	}
    	return regionList;
    }
	
	/**
	 * Needs listView from setupViews; regions is assigned in the same call on the UI thread, so it
	 * is set before any click can arrive.
	 */
	private void showRegions(ArrayList regionList)
	{
		adapter = new RegionListAdapter(context,regionList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		regions = regionList;
	}

	/**
	 * Parses the DEFAULT mapping into name-to-code pairs and returns them in a TreeMap sorted by
	 * name. A missing file or bad JSON gives an empty map, and when reading a value throws, null
	 * is stored for that name.
	 */
	private Map<String,String> loadDefaultCountryMap()
	{
		ArrayList<String> regionList = new ArrayList<String>();
		Map<String,String> engCountryMap=new HashMap<>();
		String mappingFile="TC/contry_code_mapping_TC_DEFAULT.json";
		String jsonData = readAsset(getActivity(), mappingFile);
    	if (TextUtils.isEmpty(jsonData)==false) {
    		try {
				JSONObject object = new JSONObject(jsonData);
	    	    Iterator<String> keys = object.keys();
	    	    while (keys.hasNext()) {
		    	    RegionItem region = new RegionItem();
	    	    	String key = keys.next();
	    	    	String value = null;
	    	    	try {
	    	    	    value = object.getString(key);
	    	    	} catch (JSONException jse) {
	    	    		value = null;
	    	    	}
	    	    	regionList.add(key);
	    	    	engCountryMap.put(key,value);
	    	    }
			} catch (JSONException jse) {}
    	}
			Map<String,String> sortedMap=new TreeMap<>();
			if(engCountryMap.size()>0)
			sortedMap.putAll(engCountryMap);
			return sortedMap;

    }
	
	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		
		this.savedState = savedState;
		// A non-null state means the fragment is being recreated, and nothing below runs in that
		// case.
		if (this.savedState==null) {
			context=getActivity();
			// Example: if the container holds some other fragment, no views are bound and no list
			// is loaded.
			Fragment visibleFragment = getActivity().getSupportFragmentManager().findFragmentById(ResourceIds.second_menu_container);
		    if (visibleFragment instanceof SupportedRegionsFragment) {	
		    	setupViews();
		    	
		    	ArrayList regionList = loadRegionList();
		    	// An empty list leaves the ListView without an adapter.
		    	if (regionList!=null && regionList.size()>0) {
		    		showRegions(regionList);
		    	}
		    }
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the fragment manager attaches the returned view.
		rootView = inflater.inflate(LayoutIds.language_list, null);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();

	}
}
