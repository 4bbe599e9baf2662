/*
 * Shows one page of a category's songs per ViewPager page, with each page a grid filled from the
 * owning CategoryActivity's songPages list. The adapter and its helper listener classes share
 * state through that activity: they read songPages and selectedSong, and each call to
 * instantiateItem overwrites the activity's songAdapter with the newest page's adapter. Actions
 * chosen in the quick menu come back through onActionChosen. That method either replaces the play
 * queue with selectedSong and starts playback, or appends the song to a queue that is already
 * non-empty.
 */
package com.quarotro.onebox.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.quarotro.onebox.adapter.lossless.SongInCategoryAdapter;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

final class CategoryPagerAdapter extends PagerAdapter implements
        QuickMenuPlayingDialog.OnChooseActionDialogDismiss {
	/**
	 * Owner whose songPages, selectedSong and songAdapter fields this adapter reads and writes.
	 */
	final CategoryActivity activity;

	Context context;

	public CategoryPagerAdapter(
			CategoryActivity categoryActivity,
			Context context) {
		this.activity = categoryActivity;
		this.context = context;
	}

	/**
	 * Without network only a long toast is shown (duration 1 is Toast.LENGTH_LONG), and the play
	 * queue is left untouched.
	 */
	private void playSong() {
		Intent intent = new Intent(context, PlayerActivity.class);
		Intent serviceIntent = new Intent(context, PlayerService.class);
		ArrayList<SongModel> arr = new ArrayList<SongModel>();

		if (ConnectManager.getInstance(context).isNetworkAvailable()) {
			arr.add(this.activity.selectedSong);
			// The queue must be replaced before the service is started, so that PLAY_POSITION_OK
			// with POS 0 picks the new one-song list.
			SongProviderManager.getInstance().setArrPlay(arr);
			serviceIntent.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
			Bundle bundle = new Bundle();
			bundle.putInt("POS", 0);
			serviceIntent.putExtras(bundle);
			context.startService(serviceIntent);
			intent.putExtra("FROMSONGDETAIL", true);
			context.startActivity(intent);
		} else {
			Toast toast = Toast.makeText(
					context,
					"Kh\u00f4ng c\u00f3 k\u1ebft n\u1ed1i internet m\u1eddi b\u1ea1n th\u1eed l\u1ea1i!", 1);
			toast.show();
		}
	}

    /**
     * The position argument is not used; both actions act on activity.selectedSong. An empty queue
     * makes ADD_PLAYLIST behave like PLAY, so the song is still queued and playback starts.
     */
    public final void onActionChosen(
            QuickMenuPlayingDialog.ActionMode actionMode, int position) {
        switch (actionMode) {
            case PLAY:

                playSong();
                break;

            case ADD_PLAYLIST:
                int playCount = SongProviderManager.getInstance().getArrPlay().size();
                if (playCount != 0) {
                    ArrayList playQueue = SongProviderManager.getInstance().getArrPlay();
                    SongModel song = this.activity.selectedSong;
                    playQueue.add(song);
                } else {
                    playSong();
                }
                break;

            default:
                break;
        }
    }

	/**
	 * Exceptions while removing the page view are printed and swallowed, so a failed removal never
	 * stops paging.
	 */
	public final void destroyItem(View container, int position,
                                  Object object) {
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * The page count follows songPages directly, so any change to that list needs
	 * notifyDataSetChanged on this adapter before paging on.
	 */
	public final int getCount() {
		return this.activity.songPages.size();
	}

    public final Object instantiateItem(ViewGroup container, int position) {
        Object inflater = container.getContext().getSystemService("layout_inflater");

        int layoutId = R.layout.music_iten_page;

        View itemView = ((LayoutInflater) inflater)
                .inflate(layoutId, null);

        GridView gridView = (GridView) itemView.findViewById(R.id.gvItemPageMusic);
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);

        // makes the grid focusable again after a delay
        Handler handler = new CategoryPageGridFocusEnableHandler(this, gridView);

        FrameLayout layout = (FrameLayout) itemView.findViewById(R.id.flItemPageMusic);

        // The song list for this page is the songPages entry at the same index as the page.
        List songs = (List) this.activity.songPages.get(position);

        // This replaces the activity-wide songAdapter on every page build, so it always points at
        // the most recently instantiated page.
        this.activity.songAdapter = new SongInCategoryAdapter(container.getContext(),
                songs);
        gridView.setAdapter(this.activity.songAdapter);

        // The delayed message is sent only after the adapter is attached, so the grid becomes
        // focusable again 1000 ms later with its items already present.
        handler.sendEmptyMessageDelayed(0, 1000);

        gridView.setOnItemSelectedListener(new CategoryPageSongSelectedListener(this));

        gridView.setOnFocusChangeListener(new CategoryPageGridFocusListener(this, gridView, container, layout));

        gridView.setOnItemClickListener(new CategoryPageSongClickListener(this, songs));
        ((ViewPager) container).addView(itemView);
        // The inflated view itself is the page key, which is why isViewFromObject can compare by
        // identity.
        return itemView;
    }

	public final boolean isViewFromObject(View view,
			Object object) {
		if (view == (View) object) {
			return true;
		}
		return false;
	}
}
