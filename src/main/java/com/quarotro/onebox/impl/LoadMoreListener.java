/*
 * Callback for requesting more rows; the adapter to extend is passed in.
 */
package com.quarotro.onebox.impl;

import android.widget.BaseAdapter;

public interface LoadMoreListener {
	void onLoadMore(BaseAdapter adapter);
}
