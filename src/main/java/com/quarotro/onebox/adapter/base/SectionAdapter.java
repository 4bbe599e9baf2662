/*
 * Maps flat list positions onto section and in-section positions for subclasses that supply
 * sections and their items. Every lookup walks the sections from the first through locate, so
 * getItem, getItemViewType, isEnabled and getView take time linear in the section count. View type
 * 0 is every item and header types are shifted up by one, which is why getViewTypeCount adds one.
 */
package com.quarotro.onebox.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list of sections, each an optional header followed by its items, laid out flat. A header has
 * no item.
 */
public abstract class SectionAdapter extends BaseAdapter {

	public abstract int getSectionCount();

	public abstract int getItemCountInSection(int section);

	public abstract int getSectionHeaderViewType(int section);

	public abstract int getSectionHeaderViewTypeCount();

	public abstract View getItemView(int section, int position);

	public abstract View getSectionHeaderView(int section, View convertView);

	public abstract boolean hasSectionHeaders();

	public abstract Object getItemInSection(int section, int position);

	/** {section, position in it}; position -1 is the section's header. */
	private int[] locate(int flat) {
		// Example with headers and sections of 2 and 3 items: flat 0 gives {0,-1} (header), 2
		// gives {0,1}, 3 gives {1,-1}, 5 gives {1,1}. Past the end the loop finishes and null is
		// returned.
		int header = hasSectionHeaders() ? 1 : 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int size = header + getItemCountInSection(section);
			if (flat < size)
				return new int[] { section, flat - header };
			flat -= size;
		}
		return null;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < getSectionCount(); section++)
			count += getItemCountInSection(section) + (hasSectionHeaders() ? 1 : 0);
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at == null || at[1] < 0 ? null : getItemInSection(at[0], at[1]);
	}

	@Override
	public int getViewTypeCount() {
		return getSectionHeaderViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		int[] at = locate(position);
		// getSectionHeaderViewType must return 0 to getSectionHeaderViewTypeCount()-1 so the
		// shifted type stays within getViewTypeCount.
		return at[1] < 0 ? 1 + getSectionHeaderViewType(at[0]) : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// A position past getCount makes locate return null, which throws here and in
		// getItemViewType and getView; only getItem checks for it.
		return locate(position)[1] >= 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// With headers, each section has a disabled header row; without them, every row is an
		// item.
		return !hasSectionHeaders();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? getSectionHeaderView(at[0], convertView) : getItemView(at[0], at[1]);
	}
}
