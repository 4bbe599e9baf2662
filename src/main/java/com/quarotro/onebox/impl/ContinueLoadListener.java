package com.quarotro.onebox.impl;

/**
 * The Interface ContinueLoadListener
 */
public interface ContinueLoadListener {

	/**
	 * Load next page.
	 *
	 * @param pageNumber current page
	 */
	void loadNextPage(int pageNumber);
}
