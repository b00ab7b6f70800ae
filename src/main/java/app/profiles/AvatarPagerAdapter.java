/*
 * Builds one ImageView per avatar path, decoded from assets, and dims every page except the
 * selected one. selectedPosition carries the selection into pages created later. onPageSelected
 * re-dims pages already attached by matching the position stored in each view's tag. It reaches
 * those pages through the container remembered from instantiateItem.
 */
package app.profiles;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;

import java.util.List;

/**
 * Pages of the avatar picker in AddProfileFragment: one image per asset path (avatar/...). The
 * selected page is drawn fully opaque, the others dimmed.
 */
public class AvatarPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final List avatarPaths;
    /**
     * Starts at 0, so the first avatar is drawn opaque until a selection arrives.
     */
    private int selectedPosition;
    private ViewGroup pager;

    public AvatarPagerAdapter(Activity activity, List avatarPaths) {
        this.activity = activity;
        this.avatarPaths = avatarPaths;
    }

    @Override
    public int getCount() {
        return avatarPaths == null ? 0 : avatarPaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The adapter only receives the pager here, so onPageSelected cannot re-dim anything
        // before the first page is built.
        pager = container;
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(UiUtils.getBitmapFromAsset(activity, (String) avatarPaths.get(position)));
        image.setTag(position);
        image.setAlpha(position == selectedPosition ? 1f : 0.5f);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void onPageSelected(int position) {
        selectedPosition = position;
        if (pager == null) {
            return;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Children without an Integer tag are left alone; e.g. selecting 2 makes the page
            // tagged 2 opaque and every other tagged page half transparent.
            if (page.getTag() instanceof Integer) {
                page.setAlpha((Integer) page.getTag() == position ? 1f : 0.5f);
            }
        }
    }
}
