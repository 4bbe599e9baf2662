/*
 * Handles the result of an add-favourite request: once the task finishes, it adds the task's
 * channel to the activity's favourite list and rebuilds the channel strip from that list. It then
 * flags the channel as a favourite and redraws the grid so the channel's state icon appears.
 */
package com.quarotro.onebox.live;

import com.quarotro.onebox.common.MeToast;
import com.quarotro.onebox.model.live.LiveChanel;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.live.AddFavChannelTask;

import org.json.JSONObject;

final class AddFavoriteDelegate implements RestClientTask.OnPostExecuteDelegate {
    final FavouriteItemClickListener parent;
    private final ChannelAdapter adapter;
     AddFavoriteDelegate(FavouriteItemClickListener parent, ChannelAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public final void onPostExecute2(RestClientTask task, JSONObject response) {
        final LiveChanel channel = ((AddFavChannelTask)task).getChannel();
        if (null != channel && null != this.parent.pager.activity.favoriteChannels) {
            MeToast.showLongToast("Đã thêm " + channel.getName() + " vào nhóm kênh yêu thích");
            this.parent.pager.activity.favoriteChannels.add(channel);
            // The strip is emptied before it is refilled from index 0, so it shows exactly the
            // updated favourite list with nothing left over.
            this.parent.pager.activity.channelStrip.clearChannels();
            this.parent.pager.activity.channelStrip.setChannels(0, this.parent.pager.activity.favoriteChannels);
        }
        // Setting the flag and then notifying the adapter makes getView show the favourite state
        // icon on this channel's tile.
        channel.setFavorite(true);
        this.adapter.notifyDataSetChanged();
    }
}
