package com.quarotro.onebox.live;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.adapter.live.FavouriteChanelAdapter;
import com.quarotro.onebox.rest.task.live.AddFavChannelTask;
import com.quarotro.onebox.rest.task.live.RemoveFavChannelTask;

/**
 * A click toggles a channel's favourite state through a server task; local lists change only in
 * the task's callback.
 */
final class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavouritePagerAdapter pager;
    private final FavouriteChanelAdapter adapter;
     FavouriteItemClickListener(FavouritePagerAdapter pager, FavouriteChanelAdapter adapter) {
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // Toggle the favourite state of the clicked channel
        if (adapter.getChannel(position).isFavorite()) {
            RemoveFavChannelTask removeFavChannelTask = new RemoveFavChannelTask(pager.activity, adapter.getChannel(position));
            removeFavChannelTask.setOnPostExecuteDelegate(new RemoveFavoriteDelegate(this, adapter));
            removeFavChannelTask.execute();
        } else {
            AddFavChannelTask addFavChannelTask = new AddFavChannelTask(pager.activity, adapter.getChannel(position));
            addFavChannelTask.setOnPostExecuteDelegate(new AddFavoriteDelegate(this, adapter));
            addFavChannelTask.execute();
        }

    }
}
