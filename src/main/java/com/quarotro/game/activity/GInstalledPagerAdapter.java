/*
 * Supplies ViewPager pages for the installed-games screen: each page is a grid of apps from one
 * entry of the activity's pages list, shown through AppGridViewAdapter. A new page's grid becomes
 * focusable only one second after it is built. Gaining focus creates a highlight frame stored in
 * the activity's focusView, selection moves it and losing focus discards it. Clicking an app opens
 * the detail screen when the market version is newer, and otherwise launches the app.
 */
package com.quarotro.game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quarotro.game.adapter.AppGridViewAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.game.GStore_GameDetail;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.untils.GStoreVersion;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

final class GInstalledPagerAdapter extends PagerAdapter {
    final GInstalledActivity activity;

    GInstalledPagerAdapter(GInstalledActivity activity) {
        this.activity = activity;
    }

    // Second package-visible entry point
    GInstalledPagerAdapter(GInstalledActivity activity, byte unused) {
        this(activity);
    }

    /**
     * Removes the page view; any failure is printed and swallowed.
     */
    public final void destroyItem(View container, int position, Object object) {
        try {
            ((ViewPager) container).removeView((View) object);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page count equals the number of lists in activity.pages.
     */
    public final int getCount() {
        return this.activity.pages.size();
    }

    public final Object instantiateItem(final ViewGroup container, final int position) {
        View pageView = ((LayoutInflater) container.getContext().getSystemService("layout_inflater")).inflate(R.layout.game_item_viewpager, null);
        final GridView gridView = (GridView) pageView.findViewById(R.id.gv_game);
        // Kept off until the handler below re-enables focus after 1000 ms, so a freshly built page
        // does not take focus straight away.
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);
        // Makes the grid focusable again once the page has settled
        Handler handler = new Handler() {
            public final void handleMessage(Message msg) {
                gridView.setFocusable(true);
                gridView.setFocusableInTouchMode(true);
            }
        };
        List<App> data = activity.pages.get(position);
        // Reassigned for each page instantiated, so it refers to the latest page built, not
        // necessarily the visible one.
        this.activity.gridAdapter = new AppGridViewAdapter(container.getContext(), data);
        // No column count is set in code here, unlike the category pager.
        gridView.setAdapter(this.activity.gridAdapter);
        handler.sendEmptyMessageDelayed(0, 1000);
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                // Moves the frame to the newly selected cell; nothing happens while there is no
                // frame.
                if (activity.focusView != null) {
                    activity.focusView.animateTo(itemPosition, view.getX(), view.getY(), view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
                }
            }

            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (activity.focusView == null) {
                        // A selection of -1 falls back to the first cell; an absent or childless
                        // cell leaves focusView null, so the next focus gain tries again.
                        int i = gridView.getSelectedItemPosition();
                        if (i == -1)
                            i = 0;
                        ViewGroup itemView = (ViewGroup) gridView.getChildAt(i);
                        if ((itemView == null) || (itemView.getChildCount() == 0))
                            return;
                        // Attached to activity.container and sized to the whole cell rather than
                        // its first child.
                        activity.focusView = new FocusView(container.getContext(), activity.container);
                        activity.focusView.setBackgroundResource(R.drawable.bg_focus_game);
                        activity.focusView.setLayoutParams(itemView.getWidth(), itemView.getHeight());
                        activity.focusView.animateTo(0, itemView.getX(), itemView.getY(), itemView.getWidth(), itemView.getHeight(), itemView.getWidth(), itemView.getHeight());
                    }
                } else if (activity.focusView != null) {
                    // Cleared so that a later focus gain builds a new frame at the current
                    // selection.
                    activity.focusView.reset();
                    activity.focusView = null;
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {

                // There is no installation check: every item's installed version is compared with
                // its market version.
                String current_version = GStoreVersion.getAppVersion(activity.pages.get(position).get(itemPosition).getPkgid(), activity);
                if (AppParser.getInstance().isVersionNewer(activity.pages.get(position).get(itemPosition).getMarketverion(), current_version)) {
                    Log.e("Cap nhat", "ok");
                    Intent intent = new Intent(activity, GStore_GameDetail.class);
                    // Hands the chosen app to the detail screen through this singleton field; it
                    // must be set before the activity starts.
                    AppParser.getInstance().app = activity.pages.get(position).get(itemPosition);
                    activity.startActivity(intent);
                } else {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.pages.get(position).get(itemPosition).getPkgid());
                    // A null launch intent, for packages without a launcher entry, makes the click
                    // do nothing.
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                }


            }
        });
        ((ViewPager) container).addView(pageView);
        // Replaced on every page build, so the pager's tag always points at the grid of the most
        // recently instantiated page.
        activity.viewPager.setTag(gridView);
        return pageView;
    }

    /**
     * Identity check, since the key returned from instantiateItem is the page view itself.
     */
    public final boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
