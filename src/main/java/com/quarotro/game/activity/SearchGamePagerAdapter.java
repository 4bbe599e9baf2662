/*
 * Builds the pages of the game search pager, one GridView backed by AppGridAdapter for each list
 * in GSearchActivity.pages. A FocusView stored on the activity frames the selected cell while a
 * grid holds focus: it is created on focus gain, moved on each selection, and reset and cleared on
 * focus loss. Clicking a cell either launches an installed game that is current or opens the
 * detail screen through AppParser.
 */
package com.quarotro.game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quarotro.game.adapter.AppGridAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.game.GStore_GameDetail;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.untils.GStoreVersion;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

final class SearchGamePagerAdapter extends PagerAdapter {
    final GSearchActivity activity;

    SearchGamePagerAdapter(GSearchActivity activity) {
        this.activity = activity;
    }


    /**
     * Takes the page view that instantiateItem handed back as its key out of the pager. Exceptions
     * are only printed.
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
     * The page count is the number of result lists. ViewPager fails if that number changes without
     * a data-set notification.
     */
    public final int getCount() {
        return this.activity.pages.size();
    }

    public final Object instantiateItem(final ViewGroup container, final int position) {
        View pageView = ((LayoutInflater) container.getContext().getSystemService("layout_inflater")).inflate(R.layout.game_item_viewpager, null);
        final GridView gridView = (GridView) pageView.findViewById(R.id.gv_game);
        // The new grid starts unable to take focus from keys or touch. The handler below gives
        // focus back 1000 ms later.
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);

        // Makes the grid focusable again once the page has settled
        Handler handler = new Handler() {
            // Focus is restored on any message. Only the empty one posted after 1000 ms is sent.
            public final void handleMessage(Message msg) {
                gridView.setFocusable(true);
                gridView.setFocusableInTouchMode(true);
            }
        };
        List<App> data = activity.pages.get(position);


        // Each page built overwrites the activity's adapter and the pager's tag. After ViewPager
        // builds neighbouring pages, these may belong to a page other than the one shown.
        activity.adapter = new AppGridAdapter(container.getContext(), data);
        gridView.setAdapter(activity.adapter);
        handler.sendEmptyMessageDelayed(0, 1000);

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                // The frame tracks the selected cell only while it exists, which is while this
                // grid has focus. It uses the cell's position and size within the grid.
                if (activity.focusView != null) {
                    activity.focusView.animateTo(itemPosition, view.getX(), view
                            .getY(), view.getWidth(), view.getHeight(),

                            view.getWidth(), view.getHeight());
                }
            }

            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A frame is made only if none exists. A selection of -1 falls back to child
                    // 0. A missing or childless cell returns without a frame until focus comes
                    // back.
                    if (activity.focusView == null) {
                        int i = gridView.getSelectedItemPosition();
                        if (i == -1) {
                            i = 0;
                        }
                        ViewGroup itemView = (ViewGroup) gridView.getChildAt(i);
                        if ((itemView == null) || (itemView.getChildCount() == 0))
                            return;
                        // The frame is placed in the activity's gameContainer and sized to the
                        // cell.
                        activity.focusView = new FocusView(container.getContext(), activity.gameContainer);
                        activity.focusView.setBackgroundResource(R.drawable.bg_focus_game);
                        activity.focusView.setLayoutParams(itemView.getWidth(), itemView.getHeight());
                        activity.focusView.animateTo(0, itemView.getX(), itemView.getY(), itemView.getWidth(), itemView.getHeight(), itemView.getWidth(), itemView.getHeight());
                    }
                } else if (activity.focusView != null) {
                    activity.focusView.reset();
                    // With the field cleared, the next focus gain creates a new frame.
                    activity.focusView = null;
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {

                // position is the page index captured when this page was built. The app is looked
                // up in the current page list when the click happens.
                if (AppParser.isPackageInstalled(activity.pages.get(position).get(itemPosition).getPkgid(), activity)) {

                    String current_version = GStoreVersion.getAppVersion(activity.pages.get(position).get(itemPosition).getPkgid(), activity);
                    // An installed game with a newer market version is shown on the detail screen.
                    // Otherwise it is launched if a launch intent exists.
                    if (AppParser.getInstance().isVersionNewer(activity.pages.get(position).get(itemPosition).getMarketverion(), current_version)) {
                        Intent intent = new Intent(activity, GStore_GameDetail.class);
                        AppParser.getInstance().app = activity.pages.get(position).get(itemPosition);
                        activity.startActivity(intent);
                    } else {
                        Intent i = activity.getPackageManager().getLaunchIntentForPackage(activity.pages.get(position).get(itemPosition).getPkgid());
                        if (i != null) {
                            activity.startActivity(i);
                        }
                    }
                } else {
                    Intent intent = new Intent(activity, GStore_GameDetail.class);
                    AppParser.getInstance().app = activity.pages.get(position).get(itemPosition);
                    activity.startActivity(intent);
                }


            }
        });

        ((ViewPager) container).addView(pageView);
        activity.viewPager.setTag(gridView);
        return pageView;
    }

    public final boolean isViewFromObject(View view, Object object) {
        // The key returned for each page is its view, so identity decides the match.
        return view == (View) object;
    }
}
