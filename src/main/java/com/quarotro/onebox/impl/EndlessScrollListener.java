package com.quarotro.onebox.impl;

import android.widget.AbsListView;

/**
 * The Class EndlessScrollListener
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {

    /** The visible threshold. */
    private int visibleThreshold = 5;

    /** The current page. */
    private int currentPage = 0;

    /** The previous total. */
    private int previousTotal = 0;

    /** The loading. */
    private boolean loading = true;

    /** The listener. */
    private ContinueLoadListener listener;

    /**
     * Instantiates a new endless scroll listener.
     *
     * @param visibleThreshold the visible threshold
     */
    private EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    /**
     * Instantiates a new endless scroll listener.
     *
     * @param listener the listener
     */
    public EndlessScrollListener(ContinueLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // While a request is pending, wait until the list total grows past previousTotal, then
        // record it and advance currentPage. If a load adds no rows, loading stays true and no
        // further request is made.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }
        }
        // Fires when the last item is within visibleThreshold rows. Example: total 20, visible 8,
        // first 7 gives 12 <= 12.
        if (!loading
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {

            if (listener != null) {
                listener.loadNextPage(currentPage + 1);
            }
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
