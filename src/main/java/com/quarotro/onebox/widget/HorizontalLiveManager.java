/*
 * Shows live channel logos as a row of focusable tiles in a LinearLayout, using the same focus
 * bookkeeping and delegates as the other horizontal managers. It owns its channel list:
 * setChannels and appendChannels add to it, and clearChannels empties both the list and the views.
 * Child order follows list order, which requestCurrentFocus and setSelectedPosition depend on.
 * Scroll end is reported when focus lands on the third-from-last tile rather than the last one.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.model.live.LiveChanel;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalLiveManager extends HorizontalListViewHolder {

	private LinearLayout container;
	public Context context;
	List<LiveChanel> channels = new ArrayList<LiveChanel>();
	private int selectedIndex;
	private HorizontalScrollView scrollView;
	boolean hasFocus = false;
	int previousPosition = 0;
	int currentPosition = 0;

	boolean focusNotifyPending = true;

	public HorizontalLiveManager(Context context, LinearLayout container) {
		this.context = context;
		this.container = container;
		this.container.setFocusable(false);
	}

	private void requestChildFocus(int selectedPosition2) {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(selectedPosition2).requestFocus();
	}

	private View createItemView(final int i) {
		View convertView = ViewInflater.inflate(context,
				R.layout.livetv_view_channel);
		ImageView thumb = (ImageView) convertView.findViewById(R.id.thumb);
		// Picasso loads each logo asynchronously and scales it to 150 by 80 pixels, with no
		// placeholder and no fade-in.
		Picasso.with(context).load(channels.get(i).getLogoUrl())
				.noPlaceholder().noFade().resize(150, 80).into(thumb);

		convertView.setFocusable(true);
		convertView.setFocusableInTouchMode(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (itemClickedListener != null) {
					itemClickedListener.onItemClicked(
							HorizontalLiveManager.this, i);
				}
			}
		});

		convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean focus) {
				if (focus) {
					hasFocus = true;
					if (itemSelectedListener != null) {
						previousPosition = currentPosition;
						currentPosition = i;
						itemSelectedListener.onItemSelected2(
								HorizontalLiveManager.this, view, i);
					}
					if (scrollEndListener != null) {
						// There is no direction check here. With 20 channels, focus landing on
						// index 17 from either side fires it every time, and lists with fewer than
						// 3 channels never fire it.
						if (i == channels.size() - 3) {
							scrollEndListener
									.onScrollEnd(HorizontalLiveManager.this);
						}
					}

					if (focusChangeListener != null && focusNotifyPending) {
						focusNotifyPending = false;
						focusChangeListener.onFocusChanged(
								HorizontalLiveManager.this, hasFocus);
					}

				} else {
					hasFocus = false;

					view.postDelayed(new Runnable() {
						public void run() {
							if (focusChangeListener != null && !hasFocus) {
								focusNotifyPending = true;
								focusChangeListener.onFocusChanged(
										HorizontalLiveManager.this, hasFocus);
							}
						}
					}, focusDelay);

				}
			}
		});

		return convertView;
	}

	private void requestCurrentFocus() {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(currentPosition).requestFocus();
	}

	/**
	 * Adds items to the existing list rather than replacing it, so calling it twice without
	 * clearChannels shows both lists; every view is then rebuilt.
	 */
	public final void setChannels(int select, List<LiveChanel> items) {
		this.channels.addAll(items);
		this.selectedIndex = select;
		hasFocus = false;
		previousPosition = 0;
		currentPosition = 0;
		focusNotifyPending = true;
		// Out-of-range select values fall back to 0: select 7 with 5 channels becomes 0, while
		// select 5 is kept.
		if (selectedIndex < 0 || selectedIndex > channels.size()) {
			selectedIndex = 0;
		}
		container.removeAllViews();
		if (channels.size() > 0 && scrollView != null) {
			scrollView.setFocusable(true);
		}

		for (int i = 0; i < channels.size(); i++) {
			container.addView(createItemView(i));
		}
	}

	/*
	 * @param Thêm channels
	 */
	public final void appendChannels(List<LiveChanel> items) {
		// A null list is ignored. Both idx1 and idx3 hold the old size, so with 10 channels and 5
		// appended only tiles 10 to 14 are built.
		if (items != null) {
			 int idx1 = channels.size();
			int idx3 = channels.size(); 
			channels.addAll(items);
			 Log.e("MCHANEL SIZE",idx3+"/"+channels.size());
		 
			 for(int idx2 = idx3; idx2<idx1+items.size(); idx2++){
				 container.addView(createItemView(idx2));
			 }  
		}
	}

	public final boolean isFocused() {
		return hasFocus;
	}
	

	/*
	 * @param Xoá toàn bộ channels cũ
	 */
	public final void clearChannels() {
		if (channels != null) {
			this.channels.clear();
 
		}
		// Views are removed along with the list, so a following setChannels starts from an empty
		// row.
		container.removeAllViews();
		container.invalidate();
	}

	public int getCount() {
		return this.channels != null ? this.channels.size() : 0;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Returns the internal list itself, so edits made by the caller change what the tiles look up
	 * by index.
	 */
	public List<LiveChanel> getmChanels() {
		return channels;
	}

	public void setFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	public void setHorizontalScrollView(HorizontalScrollView sv) {
		this.scrollView = sv;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedIndex = selectedPosition;
		container.removeViewAt(selectedPosition);
		container.addView(createItemView(selectedPosition), selectedPosition);
		container.invalidate();
 
	}

}
