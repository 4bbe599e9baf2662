/*
 * Presents a Section as a sectioned list through the SectionAdapter base. Section titles come from
 * section.items, and each section's rows come from the matching entry in section.groups, read as
 * Meta objects that display their names. Headers are built as disabled, unfocusable views, and
 * isEnabled accepts only positions whose item is a Meta.
 */
package com.quarotro.onebox.adapter.mclip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarotro.onebox.adapter.base.SectionAdapter;
import com.quarotro.onebox.model.movie.Meta;
import com.quarotro.onebox.model.movie.Section;
import com.solmedor.stb.R;

public class RelateAdapter extends SectionAdapter{
	Section section;
	Context context;
	
	public RelateAdapter(Context context, Section section) {
		this.context = context;
		this.section = section;
	}
	
	private Meta getMeta(int sectionIndex, int rowIndex) {
	    // Casts each stored row to Meta, so any other element type throws ClassCastException.
	    return (Meta) section.groups.get(sectionIndex).get(rowIndex);
	}
	@Override
	public final int getSectionCount() {
		// The section count comes from items while row counts come from groups, so the two lists
		// must have the same length and order.
		return section.items.size();
	}

	@Override
	public final int getItemCountInSection(int sectionIndex) {
		return section.groups.get(sectionIndex).size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public final boolean hasSectionHeaders() {
		return true;
	}

	@Override
	public final Object getItemInSection(int sectionIndex, int rowIndex) {
		return getMeta(sectionIndex, rowIndex);
	}

	@Override
	public final View getItemView(int sectionIndex, int rowIndex) {
		// Inflates a fresh view for every row, with no recycling.
		View v = LayoutInflater.from(context).inflate(R.layout.vod_view_item_actor, null);
		TextView textView = (TextView) v.findViewById(R.id.title);// this will contain the text to display		
		String entry = getMeta(sectionIndex, rowIndex).getName();   
		textView.setText(entry);  
		return v;
	}

	@Override
	public int getSectionHeaderViewTypeCount() {
		// Declares two header view types, although both are built from the same layout.
		return 2;
	}

	@Override
	public final int getSectionHeaderViewType(int sectionIndex) {
		// Alternate between the two header view types
		return sectionIndex % 2;
	}

	@Override
	public final View getSectionHeaderView(int sectionIndex, View convertView) {
		// Reuses convertView when one is given; the title cast below requires each entry in
		// section.items to be a String.
		int layout = R.layout.vod_view_item_actor_title;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, null);
        }
                
        ((TextView) convertView.findViewById(R.id.title)).setText((String) section.items.get(sectionIndex));
        
        // Make the section header non-focusable and disabled
        convertView.setFocusable(false);
        convertView.setEnabled(false);
        
        return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Any position whose item is not a Meta is reported as disabled.
		return (getItem(position) instanceof Meta);
	}
}
