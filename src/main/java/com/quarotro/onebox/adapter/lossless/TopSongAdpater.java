/*
 * Fills a LinearLayout with one focusable card per non-null SongModel, showing name, singer and a
 * loaded image, and forwards clicks to an item-click delegate with the song's list index. Null
 * entries get no card, so child indices can trail list indices; focusCurrent converts between
 * them. Each card's focus listener records currentPosition as a list index and, through the shared
 * focused and selectionNotified flags, reports one focus gain when focus enters the row and one
 * loss after it leaves. The constructor initializes the ImageLoader singleton before any card is
 * built.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.List;

public class TopSongAdpater extends HorizontalListViewHolder{
	/**
	 * Kept by reference; clear() empties the caller's list, and getArrTopSong returns this same
	 * object.
	 */
	private List<SongModel> songs;
	boolean focused = false;
	private int selectedIndex;
	/**
	 * List index, not child index, of the card that last gained focus; set only while an
	 * item-selected delegate exists.
	 */
	int currentPosition=0;
	private LinearLayout container;
	/**
	 * True when the focus delegate has heard a loss or nothing yet, so the next gain gets
	 * reported.
	 */
	boolean selectionNotified = true;
	private Context context;
	private ImageLoader imageLoader;
	private HorizontalScrollView horizontalScrollView;
	
	public TopSongAdpater (Context context, LinearLayout container) {
		super();
		this.context=context; 
		this.container = container;
		this.container.setFocusable(false);
		// Initializes the process-wide ImageLoader with a default configuration built from this
		// context.
		imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        imageLoader.init(config);
	}
	
	private void focusChildAt(int index) {
		Log.e("FOCUS", "currentPosition = " + currentPosition);
		container.getChildAt(index).requestFocus();
	}
	
	/**
	 * position is a list index into songs, captured by the listeners, so that entry must still
	 * exist when the card is clicked or focused.
	 */
	private View createItemView(final int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = ViewInflater.inflate(context,R.layout.item_lossless);
		ImageView imgView  = (ImageView) v.findViewById(R.id.imgItemView);
		TextView nameView = (TextView) v.findViewById(R.id.lblItemName);
		TextView singerView = (TextView) v.findViewById(R.id.lblItemSinger);
		imageLoader.displayImage(songs.get(position).getUrlImg(), imgView , LoaderConfig.getLoaderHorizontalConfig());;
		nameView.setText(songs.get(position).getName());
		singerView.setText(songs.get(position).getSinger());
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { 
					// With no click delegate the click is dropped; the delegate gets the list
					// index, not the child index.
					if (itemClickedListener != null)
						itemClickedListener.onItemClicked(TopSongAdpater.this, position);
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
						itemSelectedListener.onItemSelected2(TopSongAdpater.this, v, position);
					}
					// Only the first gain after a reported loss reaches the delegate; moving
					// between cards keeps selectionNotified false, so no repeated true is sent.
					if ((focusChangeListener != null) && selectionNotified) {
						selectionNotified = false;
						focusChangeListener.onFocusChanged(TopSongAdpater.this, focused);
					}
				} else {
					focused = false;
					// notify the lost focus only if no other item took it within the delay
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							// After focusDelay, focused is still false only if no card regained
							// focus, so the loss is reported and the next gain will be too.
							if ((focusChangeListener != null) && !focused) {
								selectionNotified = true;
								focusChangeListener.onFocusChanged(TopSongAdpater.this, focused);
							}
						}
					}, focusDelay);
				}
			}
		});
		
		return v;
	}
	
	private void clearViews() {
		container.removeAllViews();
	}
	
	/**
	 * Needs a child for currentPosition, mapped to a child index by skipping null songs; getChildAt
	 * returns null on an empty container.
	 */
	public final void focusCurrent() {
	   Log.e("FOCUS", "currentPosition = " + currentPosition);
	   int childIndex = 0;
	   // Example: songs [a, null, c] with currentPosition 2 counts one non-null entry before it,
	   // so child 1 gets focus.
	   for (int i = 0; i < currentPosition; i++) {
		   if (songs.get(i) != null)
			   childIndex++;
	   }
	   container.getChildAt(childIndex).requestFocus();
	}
	/**
	 * Rebuilds children from value in list order, skipping null entries; an empty list leaves the
	 * container empty.
	 */
	public final void setSongs(List<SongModel> value) {
		this.songs = value;
		selectedIndex = 0;
		if (selectedIndex < 0 || selectedIndex > songs.size()) {
			selectedIndex = 0;
		}
		container.removeAllViews();
		// The scroll view is made focusable only if setHorizontalScrollView ran before this and
		// the list is non-empty.
		if (songs.size() > 0 && horizontalScrollView != null) {
			horizontalScrollView.setFocusable(true);
		}
		for (int i = 0; i < songs.size(); i++) {
			if(songs.get(i)!=null)
				container.addView(createItemView (i));
		}
	}
	
	/**
	 * Resets focus tracking so the next gain is reported, and empties the list handed to setSongs.
	 */
	public final void clear() { 
		if (songs != null) {
			songs.clear();
		}
		selectedIndex = 0;
		currentPosition = 0;
		selectionNotified = true;
		if (container != null) {
			container.removeAllViews();
		}
	}

	/**
	 * Returns the same list that createItemView, focusCurrent and setSelectedPosition index.
	 */
	public List<SongModel> getArrTopSong() {
        return songs;
    }  
	
	public int getCurrentPosition(){
		return currentPosition;
	}
	
	/**
	 * Overwrites the shared flag; setting true before focusDelay elapses suppresses a pending
	 * lost-focus report.
	 */
	public void setFocus(boolean focus) {
		this.focused = focus;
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
	 * position serves as both child index and songs index, which coincide only when no earlier
	 * entry is null; e.g. with [a, null, c] child 1 holds c.
	 */
	public void setSelectedPosition(int position) {
		this.selectedIndex = position;
		container.removeViewAt(position);
		container.addView(createItemView(position), position);
		container.invalidate();
	}
	
}
