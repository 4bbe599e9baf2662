/*
 * Stores the listener delegates and the loss-report delay shared by the horizontal managers, which
 * invoke the delegates from their tile listeners. Each setter replaces the single stored listener,
 * and a null delegate leaves that event unreported.
 */
package com.quarotro.onebox.widget;

import android.view.View;

/**
 * Base class for the horizontal list holders, with OnItemClicked,
 * OnItemSelected, OnScrollEnd, OnFocusChanged listener
 */
public class HorizontalListViewHolder {
	/**
	 * Milliseconds a manager waits after a tile loses focus before checking whether to report that
	 * the row lost focus.
	 */
	public int focusDelay = 50;
	public OnItemClickedListenerDelegate itemClickedListener;
	public OnItemSelectedListenerDelegate itemSelectedListener;
	public OnFocusChangeListenerDelegate focusChangeListener;
	protected OnScrollEndListenerDelegate scrollEndListener;

	public void setOnFocusChangeListenerDeleagate(
			OnFocusChangeListenerDelegate listener) {
		this.focusChangeListener = listener;
	}

	public void setOnItemClickedListenerDelegate(
			OnItemClickedListenerDelegate listener) {
		this.itemClickedListener = listener;
	}

	public void setOnItemSelectedListenerDelegate(
			OnItemSelectedListenerDelegate listener) {
		this.itemSelectedListener = listener;
	}

	public void setOnScrollEndListenerDelegate(
			OnScrollEndListenerDelegate listener) {
		this.scrollEndListener = listener;
	}

	public interface OnFocusChangeListenerDelegate {
		public void onFocusChanged(HorizontalListViewHolder parentClass,
				boolean hasFocus);
	}

	public interface OnItemClickedListenerDelegate {
		public void onItemClicked(HorizontalListViewHolder parentClass, int i);
	}

	public interface OnItemSelectedListenerDelegate {
		/**
		 * Also receives the tile view that has just gained focus.
		 */
		public void onItemSelected2(HorizontalListViewHolder parentClass,
				View view, int i);
	}

	public interface OnScrollEndListenerDelegate {
		public void onScrollEnd(HorizontalListViewHolder parentClass);
	}
}
