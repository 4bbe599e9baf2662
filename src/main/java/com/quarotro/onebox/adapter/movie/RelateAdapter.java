/*
 * Lays out grouped metadata as titled sections, such as actor names in a movie's details. Header
 * texts come from section.items, and the rows under header i come from section.groups.get(i), each
 * row showing one Meta name. Headers are made unfocusable and disabled, and isEnabled allows
 * selection only of Meta items.
 */
package com.quarotro.onebox.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarotro.onebox.adapter.base.SectionAdapter;
import com.quarotro.onebox.model.movie.Meta;
import com.quarotro.onebox.model.movie.Section;
import com.solmedor.stb.R;

/**
 * Adapter hien thi cac group
 * VD : "dien vien" trong movie detail
 */

public class RelateAdapter extends SectionAdapter {
	

	Context context;

	Section section;

	public RelateAdapter(Context context, Section section) {
		this.context = context;
		this.section = section;
	}

	private Meta getMeta(int section, int position) {
		// Both indexes must be in range. The element is cast to Meta, so any other type throws
		// ClassCastException.
		return (Meta) this.section.groups.get(section).get(position);
	}

	@Override
	public final int getSectionCount() {
		// The section count follows the header list, so section.groups needs at least as many
		// entries.
		return section.items.size();
	}

	@Override
	public final int getItemCountInSection(int section) {
		return this.section.groups.get(section).size();
	}

	@Override
	public final int getSectionHeaderViewType(int section) {
		// Alternates header types by parity: sections 0, 2, 4 get type 0 and sections 1, 3, 5 get
		// type 1, within the two types declared below.
		return section % 2;
	}

	@Override
	public int getSectionHeaderViewTypeCount() {
		return 2;
	}

	@Override
	public final View getItemView(int section, int position) {
		// A new view is inflated on every call; no recycled view is reused.
		View flexElement = LayoutInflater.from(context).inflate(R.layout.vod_view_item_actor, null);
		TextView txtTitle = (TextView) flexElement.findViewById(R.id.title);
		txtTitle.setText(getMeta(section, position).getName());
		return flexElement;
	}

	@Override
	public boolean isEnabled(int position) {
		// only actual items can be selected, not the headers
		return getItem(position) instanceof Meta;
	}

	@Override
	public final View getSectionHeaderView(int section, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.vod_view_item_actor_title, null);
		}
		// Set content for layout
		TextView textView = (TextView) convertView.findViewById(R.id.title);
		// Header entries are cast to String.
		textView.setText((String) this.section.items.get(section));
		// no need to focus for heading title
		convertView.setFocusable(false);
		convertView.setEnabled(false);
		convertView.setFocusableInTouchMode(false);
		return convertView;
	}

	@Override
	public final boolean hasSectionHeaders() {
		return true;
	}

	@Override
	public final Object getItemInSection(int section, int position) {
		return getMeta(section, position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

}
