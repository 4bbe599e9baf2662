/*
 * Handles the result of a remove-favourite request: it drops the task's channel from the
 * activity's favourite list and rebuilds the channel strip from what remains. It then clears the
 * channel's favourite flag and redraws the grid.
 */
package com.quarotro.onebox.live;

import com.quarotro.onebox.common.MeToast;
import com.quarotro.onebox.model.live.LiveChanel;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.live.RemoveFavChannelTask;

import org.json.JSONObject;

final class RemoveFavoriteDelegate implements RestClientTask.OnPostExecuteDelegate {
    final FavouriteItemClickListener parent;
    private final ChannelAdapter adapter;
     RemoveFavoriteDelegate(FavouriteItemClickListener parent, ChannelAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public final void onPostExecute2(RestClientTask task, JSONObject response) {
        final LiveChanel channel = ((RemoveFavChannelTask)task).getChannel();
        if (null != channel && null != this.parent.pager.activity.favoriteChannels) {
            MeToast.showShortToast("Đã xóa " + channel.getName() + " khỏi danh sách kênh yêu thích");
            // Entries are matched by id, so an entry for the same channel is found even if it is a
            // separate object; only the first match is removed before the loop stops.
            for (int i = 0; i< this.parent.pager.activity.favoriteChannels.size(); i++) {
                if (((LiveChanel) this.parent.pager.activity.favoriteChannels.get(i)).getId() == channel.getId()) {
                    this.parent.pager.activity.favoriteChannels.remove(i);
                    break;
                }
            }
            // The strip is emptied and then refilled from index 0 with the updated list, so the
            // removed channel no longer appears.
            this.parent.pager.activity.channelStrip.clearChannels();
            this.parent.pager.activity.channelStrip.setChannels(0, this.parent.pager.activity.favoriteChannels);
        }
        channel.setFavorite(false);
        this.adapter.notifyDataSetChanged();
    }
}
