/*
 * Supplies ViewPager pages for the category screen: each page is a four-column grid of games built
 * from one entry of the activity's pages list. A new page's grid stays unfocusable until a Handler
 * message re-enables focus one second later. Focus changes create, move and discard a highlight
 * frame kept on the activity as cateFocusView, and the activity's other frame, focusView, is
 * cleared when the grid takes focus. Clicking a game opens its detail screen or launches it,
 * depending on whether it is installed and whether the market version is newer.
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

import com.quarotro.game.adapter.HomeGameAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.game.GStore_GameDetail;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.untils.GStoreVersion;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

final class GCatePagerAdapter extends PagerAdapter {
    final GCateActivity activity;

    GCatePagerAdapter(GCateActivity activity) {
        this.activity = activity;
    }

    // Second package-visible entry point
    GCatePagerAdapter(GCateActivity activity, byte unused) {
        this(activity);
    }

    /**
     * Detaches the page view; any failure, such as a container that is not a ViewPager, is printed
     * and swallowed so paging carries on.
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
     * One page per list in activity.pages, so an empty outer list yields no pages.
     */
    public final int getCount() {
        return this.activity.pages.size();
    }

    public final Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with a null parent; it is attached to the pager only at the end of this method.
        View pageView = ((LayoutInflater) container.getContext().getSystemService("layout_inflater")).inflate(R.layout.game_item_viewpager, null);
        final GridView gridView = (GridView) pageView.findViewById(R.id.gv_game);
        // Focus is withheld while the page is being built so the new grid cannot take focus during
        // setup or paging.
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
        // Overwritten for every page built, so this activity field holds the adapter of the most
        // recently instantiated page, which may be a neighbour of the page on screen.
        this.activity.listAdapter = new HomeGameAdapter(container.getContext(), data);
        gridView.setAdapter(this.activity.listAdapter);
        gridView.setNumColumns(4);
        handler.sendEmptyMessageDelayed(0, 1000);
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                // The frame exists only while the grid has focus; without it, a selection change
                // moves nothing.
                if (activity.cateFocusView != null) {
                    activity.cateFocusView.animateTo(itemPosition, view.getX(), view.getY(), view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
                }
            }

            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                // While the activity's navigating flag is set, any focus change on the grid hands
                // focus back to the category list; posting defers the request until this focus
                // change has finished.
                if (activity.navigating) {
                    activity.listView.post(new Runnable() {
                        public final void run() {
                            activity.listView.requestFocus();
                        }
                    });
                } else if (hasFocus) {
                    // Only one highlight frame is shown at a time, so the activity's other frame
                    // is reset and dropped.
                    if (activity.focusView != null) {
                        activity.focusView.reset();
                        activity.focusView = null;
                    }
                    if (activity.cateFocusView == null) {
                        // With no selection (-1) the frame starts on the first cell; if that cell
                        // is not laid out or has no children, no frame is made and the next focus
                        // gain tries again.
                        int i = gridView.getSelectedItemPosition();
                        if (i == -1)
                            i = 0;
                        ViewGroup itemView = (ViewGroup) gridView.getChildAt(i);
                        if ((itemView == null) || (itemView.getChildCount() == 0))
                            return;
                        View child = itemView.getChildAt(0);
                        // The frame is sized to the cell's first child but placed at the cell's
                        // own coordinates.
                        activity.cateFocusView = new FocusView(container.getContext(), activity.gridContainer);
                        activity.cateFocusView.setBackgroundResource(R.drawable.bg_focus_game);
                        activity.cateFocusView.setLayoutParams(child.getWidth(), child.getHeight());
                        activity.cateFocusView.animateTo(0, itemView.getX(), itemView.getY(), child.getWidth(), child.getHeight(), child.getWidth(), child.getHeight());
                    }
                } else if (activity.cateFocusView != null) {
                    // Dropping the reference makes the next focus gain build a fresh frame.
                    activity.cateFocusView.reset();
                    activity.cateFocusView = null;
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {

                // Three outcomes: installed with a newer market version opens the detail screen,
                // installed and current launches the app, and not installed opens the detail
                // screen.
                if (AppParser.isPackageInstalled(activity.pages.get(position).get(itemPosition).getPkgid(), activity)) {

                    String current_version = GStoreVersion.getAppVersion(activity.pages.get(position).get(itemPosition).getPkgid(), activity);
                    if (AppParser.getInstance().isVersionNewer(activity.pages.get(position).get(itemPosition).getMarketverion(), current_version)) {
                        Intent intent = new Intent(activity, GStore_GameDetail.class);
                        // The detail screen reads the chosen game from this shared AppParser
                        // field, so it has to be set before startActivity.
                        AppParser.getInstance().app = activity.pages.get(position).get(itemPosition);
                        activity.startActivity(intent);
                    } else {
                        Intent i = activity.getPackageManager().getLaunchIntentForPackage(activity.pages.get(position).get(itemPosition).getPkgid());
                        // Packages without a launcher entry give null here, and the click then
                        // does nothing.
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
        return pageView;
    }

    /**
     * Holds because instantiateItem returns the page view itself as the page's key.
     */
    public final boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
