/*
 * Shows genre names in rows and colors the one row chosen with setFocusItem in the focus color.
 * The highlight follows a position, not a genre, so after the list changes it stays on the same
 * row index.
 */
package com.quarotro.onebox.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.live.LiveGenre;
import com.solmedor.stb.R;

import java.util.List;

/**
 * The tuner's genre rows: each genre's name, the one in focus highlighted.
 */
public class LiveCateAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<LiveGenre> genres;
	/**
	 * -1 matches no position, so no row is highlighted until setFocusItem is called.
	 */
	private int focusItem = -1;

	public LiveCateAdapter(Context context, List<LiveGenre> genres) {
		this.inflater = LayoutInflater.from(context);
		this.genres = genres;
	}

	public void setFocusItem(int position) {
		focusItem = position;
		// Redraws the visible rows so the old highlight clears and the new one appears.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return genres.size();
	}

	@Override
	public Object getItem(int position) {
		return genres.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.livetv_view_item_genre, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.textView);
		name.setText(genres.get(position).getName());
		name.setTextColor(convertView.getResources().getColor(position == focusItem ? R.color.livetv_text_focus : R.color.livetv_text));
		return convertView;
	}
}
