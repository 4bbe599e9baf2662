/*
 * Callback ListChapterDialog runs after a chapter row is clicked, just before it dismisses.
 */
package com.quarotro.onebox.widget;

public interface ListChapterDialog$IChapterChangeListener{
	
	void onChapterChanged();
	
}
