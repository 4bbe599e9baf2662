/*
 * Abstract holder for the two selection listeners plus a mutable pageSize defaulting to 50.
 */
package com.quarotro.vod.abs;

public abstract class SelectionDelegate {
	public int pageSize = 50;
	
	public abstract void setOnItemSelectedListenerDelegate(ItemSelectedListener delegate);
	public abstract void setOnFocusChangeListenerDeleagate(FocusListener delegate);
}
