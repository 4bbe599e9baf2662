/*
 * Fills a LinearLayout with one focusable album card per AlbumModel, each showing name, singer and
 * a loaded image, and opens AlbumDetailActivity when a card is clicked. setAlbums rebuilds every
 * child in list order, so child index equals list index. Each card's focus listener updates
 * currentPosition and reports selection and focus changes to delegates held by the base class. The
 * focused and selectionNotified flags are shared by all cards, so the focus delegate hears one
 * gain when focus enters the row and one loss when it leaves, not one per card. focusCurrent and
 * setSelectedPosition need setAlbums to have run first.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.AlbumModel;
import com.quarotro.onebox.music.AlbumDetailActivity;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.solmedor.stb.R;

import java.util.List;

public class TopAlbumAdapter extends HorizontalListViewHolder{
	/**
	 * Kept by reference from setAlbums, so clear() empties the caller's list too.
	 */
	List<AlbumModel> albums;
	/**
	 * True while any card holds focus; the delayed lost-focus check in each card reads it.
	 */
	boolean focused = false;
	private int selectedPosition;
	/**
	 * List index of the card that last gained focus, updated only while an item-selected delegate
	 * is set.
	 */
	int currentPosition=0;
	Context context; 
	private LinearLayout container;
	/**
	 * True when the focus delegate has heard a loss or nothing yet, so the next gain gets
	 * reported.
	 */
	boolean selectionNotified = true;
	
	private HorizontalScrollView horizontalScrollView;
	
	public TopAlbumAdapter(Context context, LinearLayout container) {
		super();
		this.context = context;
		this.container = container;
		// Keeps the container itself from taking focus, so only its cards can.
		this.container.setFocusable(false);
	}
	
	private void focusChildAt(int index) {
		Log.e("FOCUS", "currentPosition = " + currentPosition);
		container.getChildAt(index).requestFocus();
	}
	
	/**
	 * position indexes albums and is captured by the listeners, so the list must still hold that
	 * entry when the card is clicked or focused.
	 */
	private View createItemView(final int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = inflater.inflate(R.layout.item_lossless, null);
		ImageView imgView  = (ImageView) v.findViewById(R.id.imgItemView);
		TextView nameView = (TextView) v.findViewById(R.id.lblItemName);
		TextView singerView = (TextView) v.findViewById(R.id.lblItemSinger);
		nameView.setText(albums.get(position).getName());
		singerView.setText(albums.get(position).getSinger());
		ImageLoader.getInstance().displayImage(albums.get(position).getUrlImg(), imgView , LoaderConfig.getLoaderVerticalConfig());
	
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { 
				Intent mIntent = new Intent(context, AlbumDetailActivity.class);
				// The id goes out as a String, e.g. id 42 becomes "42".
				mIntent.putExtra("ALBUM_ID", String.valueOf(albums.get(position).getId()));
				mIntent.putExtra("ALBUM_URL", albums.get(position).getUrlImg());
				context.startActivity(mIntent);
				
		}
		});
		v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					focused = true;
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							view.isFocused();
						}
					}, 300);
					
					// currentPosition is tracked only when an item-selected delegate is
					// registered.
					if (itemSelectedListener != null) {
						currentPosition = position; 
						itemSelectedListener.onItemSelected2(TopAlbumAdapter.this, v, position);
					}
					// Example: focus moves from card 0 to card 1; card 0's loss sets focused false
					// and posts a check, card 1's gain sets it true again, selectionNotified is
					// already false so no second gain is sent, and the posted check sees focused
					// true and stays silent.
					if ((focusChangeListener != null) && selectionNotified) {
						selectionNotified = false;
						focusChangeListener.onFocusChanged(TopAlbumAdapter.this, focused);
					}
				} else {
					focused = false;
					// notify the lost focus only if no other item took it within the delay
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Once focusDelay has passed, resetting selectionNotified lets the
							// next entry into the row be reported as a gain.
							if ((focusChangeListener != null) && !focused) {
								selectionNotified = true;
								focusChangeListener.onFocusChanged(TopAlbumAdapter.this, focused);
							}
						}
					}, focusDelay);
				}
			}
		});
		
		return v;
	}
	
	
	/**
	 * Needs a child at currentPosition; on an empty container getChildAt returns null.
	 */
	public final void focusCurrent() {
		   Log.e("FOCUS", "currentPosition = " + currentPosition);
		   container.getChildAt(currentPosition).requestFocus();
	}
	/**
	 * Replaces all cards with one per album in list order; an empty list leaves the container
	 * empty.
	 */
	public final void setAlbums(List<AlbumModel> albums) {
		this.albums = albums;
		
		selectedPosition = 0;
		if (selectedPosition < 0 || selectedPosition > albums.size()) {
			selectedPosition = 0;
		}
		
		container.removeAllViews();
		// The scroll view is made focusable only if setHorizontalScrollView ran before this and
		// the list is non-empty; nothing here makes it unfocusable again.
		if (albums.size() > 0 && horizontalScrollView != null) {
			horizontalScrollView.setFocusable(true);
		}
		for (int i = 0; i < albums.size(); i++) {
			container.addView(createItemView(i));
		}
	}
	
	/**
	 * Resets the focus tracking so the next gain is reported, and empties the list handed to
	 * setAlbums.
	 */
	public final void clear() { 
		if (albums != null) {
			albums.clear();
		}
		selectedPosition = 0;
		currentPosition = 0;
		selectionNotified = true;
		if (container != null) {
			container.removeAllViews();
		}
	}

	public int getCurrentPosition(){
		return currentPosition;
	}
	
	/**
	 * Overwrites the shared flag; setting true before focusDelay elapses suppresses a pending
	 * lost-focus report.
	 */
	public void setFocus(boolean focus) {
		focused = focus;
	}
	
	public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
		this.horizontalScrollView = horizontalScrollView;
	}
	
	@Override
	public void setOnFocusChangeListenerDeleagate(OnFocusChangeListenerDelegate onFocusChangeListenerDeleagate) {
		this.focusChangeListener = onFocusChangeListenerDeleagate;
	}
	
	@Override
	public void setOnItemSelectedListenerDelegate(OnItemSelectedListenerDelegate onItemSelectedListenerDelegate) {
		this.itemSelectedListener = onItemSelectedListenerDelegate;
	}
	
	/**
	 * position must be an existing child index; that card is rebuilt from albums.get(position) and
	 * put back into the same slot.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		container.removeViewAt(position);
		container.addView(createItemView(position), position);
		container.invalidate();
	}
	
}
