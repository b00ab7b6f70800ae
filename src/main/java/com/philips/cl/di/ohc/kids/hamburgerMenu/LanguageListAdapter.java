/*
 * Shows a list of Language objects as rows with the native name, the English name, a bracketed
 * download status and a check icon. getView reuses rows through a ViewHolder stored in each row's
 * tag. On every bind it reads shared preferences to decide which language code counts as current.
 * The check shows when the row's code matches that code and the status is downloaded or
 * update-available, and it is always shown on the "Au" row while automatic mode is on.
 * setLanguageList swaps the list and redraws the rows.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.Localization.BBDownLoaderConstants;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.Language;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.util.List;

public class LanguageListAdapter extends BaseAdapter {
    private List languages;
    private LayoutInflater inflater;
    Context context;

    /**
     * The context is kept for preference lookups and for its resources, which getView casts to
     * CustomResource, so the context must supply resources of that type.
     */
    public LanguageListAdapter(Context context, List languages) {
        this.context = context;
        this.languages = languages;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setLanguageList(List languages)
    {
        this.languages = languages;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return languages.size();
    }

    /**
     * Returns the position itself, not the Language; a caller that wants the object must index the
     * list.
     */
    public Object getItem(int i)
    {
        return i;
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        View view = convertView;
        // A row is inflated only when no recycled view is passed in; its child views are looked up
        // once and cached in the tag, so a recycled row skips findViewById.
        if (convertView == null)
        {
            holder = new ViewHolder();
            view = inflater.inflate(com.philips.cl.di.ohc.kids.LayoutIds.single_lanuage_view, null);
            holder.nameView = (TextView) view.findViewById(ResourceIds.language_name);
            holder.descriptionView = (TextView) view.findViewById(ResourceIds.language_description);
            holder.statusView=(TextView)view.findViewById(ResourceIds.status_description);
            holder.checkboxView = (ImageView) view.findViewById(ResourceIds.checkbox_icon);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        Language language = (Language) languages.get(position);
        holder.nameView.setText(((Language) languages.get(position)).getName());
        holder.descriptionView.setText(((Language) languages.get(position)).getEnglishName());

        // An empty status hides the label with INVISIBLE, which keeps its space so every row keeps
        // the same layout; the status must not be null.
        if(((Language) languages.get(position)).getStatus().equalsIgnoreCase(""))
            holder.statusView.setVisibility(View.INVISIBLE);
        else
            holder.statusView.setVisibility(View.VISIBLE);

            holder.statusView.setText("(" + ((Language) languages.get(position)).getStatus() + ")");

        // Known statuses are replaced by localized words looked up by key, for example a
        // DOWNLOADED status shows "(" + the localized "downloaded" string + ")"; any other status
        // is shown as it is, in brackets.
        if (((Language) languages.get(position)).getStatus().equalsIgnoreCase(BBDownLoaderConstants.DOWNLOADED)) {
            holder.statusView.setText("(" + ((CustomResource)context.getResources()).getResLastSelectedString("downloaded") + ")");
        } else if (((Language) languages.get(position)).getStatus().equalsIgnoreCase(BBDownLoaderConstants.NOT_DOWNLOADED)) {
        	holder.statusView.setText("(" + ((CustomResource)context.getResources()).getResLastSelectedString("not_downloaded") + ")");
        } else if (((Language) languages.get(position)).getStatus().equalsIgnoreCase(BBDownLoaderConstants.DOWNLOADING)) {
        	holder.statusView.setText("(" + ((CustomResource)context.getResources()).getResLastSelectedString("downloading") + ")");
        } else{
        	holder.statusView.setText("(" + ((Language) languages.get(position)).getStatus() + ")");
        }
        String recentLanguage=null;
        // In automatic mode the last selected language is used only while it equals "DEFAULT";
        // otherwise the language last applied automatically is used. In manual mode the last
        // selected language is always used.
        if(SharedPreferencesHelper.getInstance(context).getIsAutomatic("IS_AUTOMATIC")) {
            recentLanguage = SharedPreferencesHelper.getInstance(context).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            if(!recentLanguage.equalsIgnoreCase("DEFAULT"))
            {
               recentLanguage=SharedPreferencesHelper.getInstance(context).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED");
            }
        }
        else {
            recentLanguage = SharedPreferencesHelper.getInstance(context).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        }
        // Every branch sets the check icon's visibility explicitly, so a recycled row never keeps
        // a check from its earlier position.
        if (recentLanguage.equalsIgnoreCase(((Language) languages.get(position)).getLanguageCode())) {
            if(language.getStatus()!=null&&(language.getStatus().equalsIgnoreCase(BBDownLoaderConstants.DOWNLOADED)||language.getStatus().equalsIgnoreCase(BBDownLoaderConstants.UPDATE_AVAILABLE))) {
                holder.checkboxView.setVisibility(View.VISIBLE);
            }
            else {
                holder.checkboxView.setVisibility(View.GONE);
            }
        } else {
            holder.checkboxView.setVisibility(View.GONE);
        }
        // Runs after the match test, so while automatic mode is on the "Au" row is checked
        // whatever its status or the current code.
        if(((Language) languages.get(position)).getLanguageCode().equalsIgnoreCase("Au")&&SharedPreferencesHelper.getInstance(context).getIsAutomatic("IS_AUTOMATIC"))
        {
            holder.checkboxView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Holds a row's child views so rebinding a recycled row needs no lookups.
     */
    public class ViewHolder
    {
        TextView nameView;
        TextView descriptionView;
        TextView statusView;
        ImageView checkboxView;
    }
}
