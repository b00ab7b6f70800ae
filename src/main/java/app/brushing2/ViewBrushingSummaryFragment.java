/*
 * Test-panel screen that shows the active profile's name, its start date and two brushing-session
 * collections as text. Creating the view looks up the text views and requests the active profile
 * from the profile container. The reply arrives in onContainerResponse with status 20 and fills
 * the views on the UI thread; no other status is handled.
 */
package app.brushing2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

public class ViewBrushingSummaryFragment extends Fragment implements CallerDataCallback {

    TextView nameView,creationDateView,associationDateView;
    TextView allSessionsView;
    TextView sfkSessionsView;
    Profile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.test_panel_view_brushing_summary, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view){

        // The labels show placeholder text and "NA" until the profile reply replaces the name and
        // creation date; the association date stays "NA".
        nameView=view.findViewById(ResourceIds.tvName);
        nameView.setText(getResources().getString(StringResources.new_text));
        creationDateView=view.findViewById(ResourceIds.tvProfileCreationDateHeading);
        creationDateView.setText(getResources().getString(StringResources.new_text));
        associationDateView=view.findViewById(ResourceIds.tvHandleAssociationDateHeading);
        associationDateView.setText("NA");

        allSessionsView=view.findViewById(ResourceIds.tvShowAllBrushingSessions);
        sfkSessionsView=view.findViewById(ResourceIds.tvShowSfkBrushingSessions);

        OHCApplication ohcApplication = (OHCApplication)getActivity().getApplication();
        // The container calls back onContainerResponse on this fragment with the profile.
        ohcApplication.getTaskHandler().getProfileContainerHelper().getProfileDetailsForId(this,
                SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getActiveProfileId(), getActivity().getContentResolver());
    }

    @Override
    public void onContainerResponse(int status, final Object data) {

        if(status == 20){
            profile = (Profile) data;
            FragmentActivity activity = getActivity();
            // A reply that arrives after the fragment has detached is dropped, although the
            // profile has already been stored.
            if(activity == null){
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nameView.setText(profile.getUserName());
                    creationDateView.setText(profile.getStartDate());
                    if(profile.getAllBrushingSessions() != null){
                        // Strips the braces and turns each comma into a line break, so text like
                        // {a=1, b=2} shows a=1 and b=2 on separate lines, the second keeping its
                        // leading space.
                        String all_sessions = profile.getAllBrushingSessions().toString().replace("{","").replace("}","").replace(",","\n");
                        allSessionsView.setText(all_sessions);
                    }
                    // A null collection leaves that view's existing text in place.
                    if(profile.getBrushingSessionsAfterS4kHandle() != null){
                        String sfk_sessions = profile.getBrushingSessionsAfterS4kHandle().toString().replace("{","").replace("}","").replace(",","\n");
                        sfkSessionsView.setText(sfk_sessions);
                    }
                }
            });
        }

    }


}
