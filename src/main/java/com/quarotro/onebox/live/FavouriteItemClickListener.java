/*
 * Toggles a channel's favourite state when its tile is clicked: a channel that is already a
 * favourite gets a remove request, and any other channel gets an add request. Each request carries
 * a delegate that updates the activity's favourite list, the channel strip and this grid when the
 * request completes.
 */
package com.quarotro.onebox.live;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.rest.task.live.AddFavChannelTask;
import com.quarotro.onebox.rest.task.live.RemoveFavChannelTask;

final class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavouritePagerAdapter pager;
    private final ChannelAdapter adapter;
     FavouriteItemClickListener(FavouritePagerAdapter pager, ChannelAdapter adapter) {
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // Toggle the favourite state of the clicked channel
        if (adapter.getChannelAt(position).isFavorite()) {
            RemoveFavChannelTask removeFavChannelTask = new RemoveFavChannelTask(pager.activity, adapter.getChannelAt(position));
            removeFavChannelTask.setOnPostExecuteDelegate(new RemoveFavoriteDelegate(this, adapter));
            removeFavChannelTask.execute();
        } else {
            AddFavChannelTask addFavChannelTask = new AddFavChannelTask(pager.activity, adapter.getChannelAt(position));
            addFavChannelTask.setOnPostExecuteDelegate(new AddFavoriteDelegate(this, adapter));
            addFavChannelTask.execute();
        }

    }
}
