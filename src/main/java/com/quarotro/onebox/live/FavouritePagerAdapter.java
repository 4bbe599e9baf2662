/*
 * Pages through the activity's channel groups, one grid per page. Each page inflates a
 * three-column grid, fills it with a new ChannelAdapter over that page's channel list, and wires
 * up selection, focus and click listeners that share the activity's focus highlight. The page
 * count follows the size of channelPages. The inflated page view itself is the key object the
 * pager matches in isViewFromObject.
 */
package com.quarotro.onebox.live;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quarotro.onebox.model.live.LiveChanel;
import com.solmedor.stb.R;

import java.util.List;

final class FavouritePagerAdapter extends PagerAdapter{
    FavouritePagerAdapter(LiveActivityDefault activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void destroyItem(final View container, final int position, final Object object) {
        try {
            final ViewPager pager = (ViewPager) container;
            // The key is cast to GridView for removal; any exception from the cast or the removal
            // is caught and printed, so destroying a page does not propagate an error.
            pager.removeView((GridView) object);

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        return this.activity.channelPages.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final Context context = container.getContext();
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View item = inflater.inflate(R.layout.livetv_gridview_viewpager, null);
        final GridView mGridView = (GridView) item.findViewById(R.id.gv_livetv_favourite);
        // The page index selects the channel list; the ChannelAdapter constructor then sorts that
        // list in place.
        final List<LiveChanel> favoriteChannels = (List<LiveChanel>) this.activity.channelPages.get(position);
        final ChannelAdapter adapter = new ChannelAdapter(context, favoriteChannels);
        mGridView.setAdapter(adapter);
        mGridView.setNumColumns(3);
        mGridView.setOnItemSelectedListener(new FavouriteItemSelectedListener(this, container, position));
        mGridView.setOnFocusChangeListener(new FavouriteFocusChangeListener(this, mGridView, container));
        mGridView.setOnItemClickListener(new FavouriteItemClickListener(this, adapter));
        ((ViewPager) container).addView(item);
        return item;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return (view == (View) object);
    }


    final LiveActivityDefault activity;

 /**
  * The byte argument is ignored; this constructor only delegates to the one-argument form.
  */
 FavouritePagerAdapter(LiveActivityDefault activity, byte byte1) {
        this(activity);
    }
}
