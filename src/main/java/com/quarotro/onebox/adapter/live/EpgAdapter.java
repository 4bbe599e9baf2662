/*
 * Binds a list of LiveProgram entries to EPG rows showing each programme's start time as HH:mm and
 * its name, both in the focus color when the status is 1. Recycled rows get their text and color
 * rewritten in full, so no row keeps the highlight of a programme it showed before.
 */
package com.quarotro.onebox.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.live.LiveProgram;
import com.solmedor.stb.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The EPG rows: a programme's start time and name; the one on air now (status 1) highlighted.
 */
public class EpgAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<LiveProgram> programs;
	/**
	 * One formatter for the adapter; SimpleDateFormat is not thread-safe, which holds here because
	 * getView runs on the UI thread. It uses the device's default time zone.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

	public EpgAdapter(Context context, List<LiveProgram> programs) {
		this.inflater = LayoutInflater.from(context);
		this.programs = programs;
	}

	@Override
	public int getCount() {
		return programs.size();
	}

	@Override
	public Object getItem(int position) {
		return programs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return programs.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.livetv_view_item_epg, parent, false);
		}
		LiveProgram program = programs.get(position);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		// getStarttime is read as epoch milliseconds; for example 3600000 shows as 01:00 when the
		// zone is UTC.
		time.setText(timeFormat.format(new Date(program.getStarttime())));
		name.setText(program.getName());
		int color = convertView.getResources().getColor(program.getStatus() == 1 ? R.color.livetv_text_focus : R.color.livetv_text);
		time.setTextColor(color);
		name.setTextColor(color);
		return convertView;
	}
}
