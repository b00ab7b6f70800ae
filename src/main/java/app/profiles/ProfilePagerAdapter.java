/*
 * Builds the add page at position 0 and one picture-and-name page per profile at positions 1 to n,
 * so a pager position is the list index plus one. A tap on any page first closes an open hamburger
 * menu and does nothing else. Otherwise the add page opens AddProfileFragment. A profile page
 * instead moves the pager, stores that profile as active through onPageSelected and enables the
 * fragment's buttons. The hamburger menu and the pager are optional and are set after
 * construction.
 */
package app.profiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.userprofile.AddProfileFragment;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.util.List;

/**
 * Pages of the profile list in ProfileContainerFragment: page 0 adds a profile (AddProfileFragment,
 * as the fragment's reset to page 0 without buttons and AddProfileFragment's index 1 for the first
 * profile imply), then each child's picture and name. The selected profile page becomes the
 * active profile (id and pager index in the preferences) that Play, Edit and Delete act on.
 * Tapping a profile page selects it and shows the fragment's buttons.
 */
public class ProfilePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final OrlandoMainActivity activity;
    private final ProfileContainerFragment fragment;
    private final List<Profile> profiles;
    private HamburgerMenu hamburgerMenu;
    /**
     * Optional; without it a tap still stores the profile, but the pager stays where it is.
     */
    private ViewPager viewPager;

    public ProfilePagerAdapter(OrlandoMainActivity activity, ProfileContainerFragment fragment, List<Profile> profiles) {
        this.activity = activity;
        this.fragment = fragment;
        this.profiles = profiles;
    }

    public void setHamburgerMenu(HamburgerMenu hamburgerMenu) {
        this.hamburgerMenu = hamburgerMenu;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Null profiles give no pages at all, not even the add page; two profiles give 3 pages.
        return profiles == null ? 0 : profiles.size() + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        if (position == 0) {
            return instantiateAddPage(container);
        }
        // Shifts past the add page, so position 1 is profiles.get(0).
        Profile profile = profiles.get(position - 1);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);

        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Null or empty paths skip decoding, and decodeFile yields null for a file it cannot
        // decode, so both cases fall back to the placeholder.
        Bitmap bitmap = profile.getUserImage() == null || profile.getUserImage().isEmpty()
                ? null : BitmapFactory.decodeFile(profile.getUserImage());
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(KidsResourceIds.userprofile_no_image_bg);
        }
        // Zero height with weight 1 lets the image take the height left over after the name.
        page.addView(image, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        TextView name = new TextView(activity);
        name.setText(profile.getUserName());
        name.setGravity(Gravity.CENTER);
        name.setTextSize(24);
        page.addView(name, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the menu is open only closes the menu, so the page is not selected.
                if (hamburgerMenu != null && hamburgerMenu.isMenuShown()) {
                    hamburgerMenu.closeListMenu();
                    return;
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, true);
                }
                // ViewPager only notifies page-change listeners when the page actually changes, so
                // this direct call also stores a profile that is tapped while already current.
                onPageSelected(position);
                fragment.setButtonsEnabled(true);
            }
        });
        container.addView(page);
        return page;
    }

    private View instantiateAddPage(ViewGroup container) {
        TextView page = new TextView(activity);
        page.setId(ResourceIds.addprofile1_id);
        // Requires the activity's Resources to be a CustomResource; otherwise the cast throws.
        page.setText(((CustomResource) activity.getResources()).getResString("Get_Started_Btn_Title"));
        page.setGravity(Gravity.CENTER);
        page.setTextSize(24);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hamburgerMenu != null && hamburgerMenu.isMenuShown()) {
                    hamburgerMenu.closeListMenu();
                    return;
                }
                activity.addFragment(new AddProfileFragment(), "add_profile_fragment");
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Only a settled selection matters, so scroll progress needs no handling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores the add page and out-of-range positions, and does nothing while profiles is
        // null.
        if (profiles == null || position < 1 || position > profiles.size()) {
            return;
        }
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(activity.getApplicationContext());
        prefs.setActiveProfileId(profiles.get(position - 1).getProfileID());
        // Stores the pager position, not the list index; e.g. the second profile writes the id
        // from profiles.get(1) and index 2.
        prefs.setActiveProfileIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
