/*
 * Binds a list of RegionItem objects to rows showing a name, an optional description and a check
 * mark on the region stored as selected in SharedPreferencesHelper. Tapping a row saves that
 * region's code as the new selection and calls notifyDataSetChanged, so every row rebinds and the
 * check moves. The tap also rewrites the display name of any TW entry from a JSON mapping read
 * through MappingUtils, with the file chosen by whether TW itself or another region was tapped.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.utils.MappingUtils;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.util.List;
import java.util.Map;

public class RegionListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private final List regions;
	String language;

	public RegionListAdapter(Context context, List regions) {
		this.context = context;
		this.regions = regions;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Read once here; a language changed later is not seen until a new adapter is built.
		language = SharedPreferencesHelper.getInstance(context)
				.getLastSelectedLanguage(
						"LOCALIZATION_LANGUAGE_LAST");
	}

	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the RegionItem; items must be looked up in the list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class RegionViewHolder {
		TextView regionName;
		RelativeLayout parentLayout;
		ImageView checkIcon;
		TextView regionDescription;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		RegionViewHolder holder;
		// Row views are recycled: a fresh view is inflated and its children cached in a holder tag
		// only when convertView is null.
		if (convertView == null) {

			holder = new RegionViewHolder();
			vi = inflater.inflate(R.layout.region_list_adapter,
					null);

			holder.regionName = (TextView) vi.findViewById(R.id.region_name);
			holder.checkIcon = (ImageView) vi.findViewById(R.id.checkbox_icon);
			holder.parentLayout = (RelativeLayout) vi
					.findViewById(R.id.rlParentLayout);
			holder.regionDescription = (TextView) vi
					.findViewById(R.id.region_description);
			vi.setTag(holder);
		} else
			holder = (RegionViewHolder) convertView.getTag();

		final RegionItem regionItem = (RegionItem) regions.get(position);

		// Compared on every bind, case-insensitively, so a stored "tw" still checks the TW row.
		if (regionItem.getCode().equalsIgnoreCase(
				SharedPreferencesHelper.getInstance(context).getSelectedRegion())) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}

		holder.regionName.setText(regionItem.getName());

		// The description is hidden for the DEFAULT and en_US languages and shown for any other.
		if (language.equalsIgnoreCase("DEFAULT")
				|| language.equalsIgnoreCase("en_US")) {
			holder.regionDescription.setVisibility(View.GONE);
		} else {
			holder.regionDescription.setVisibility(View.VISIBLE);
			holder.regionDescription.setText(regionItem.getDescription());
		}
		holder.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = null;
				// Tapping TW replaces its own name with the value read from taiwantext.json.
				if (regionItem.getCode().equalsIgnoreCase("TW")) {
					String fileName = "taiwantext.json";
					String taiwanRegionCode = MappingUtils
							.taiwanRegionMapping(fileName, context);
					regionItem.setName(taiwanRegionCode);
				} else {
					// Any non-TW tap rebuilds the TW name from the per-language file, e.g.
					// language fr_FR gives TC/contry_code_mapping_TC_fr_FR.json.
					String fileName = "TC/contry_code_mapping_TC_"
							+ SharedPreferencesHelper.getInstance(context.getApplicationContext())
									.getLastSelectedLanguage(
											"LOCALIZATION_LANGUAGE_LAST")
							+ ".json";
					for (int i = 0; i < regions.size(); i++) {
						if (((RegionItem) regions.get(i)).getCode()
								.equalsIgnoreCase("TW")) {
							Map<String, String> regionTaiwanMap = MappingUtils
									.regionMapping(fileName, context);
							for (Map.Entry<String, String> entry : regionTaiwanMap
									.entrySet()) {
								// The value of the TW key is kept; if the map has no TW key,
								// username stays null and is written as the name.
								if (entry.getKey().toString()
										.equalsIgnoreCase("TW")) {
									username = entry.getValue().toString();
								}
							}

							((RegionItem) regions.get(i)).setName(username);
						}

					}
				}
				// This is to update the region that was selected by the user
				SharedPreferencesHelper.getInstance(context).setSelectedRegion(
						regionItem.getCode());
				notifyDataSetChanged();
			}

		});
		
		return vi;
	}

}
