/*
 * Container with a flat item list and a list of groups, each itself a list; both start empty and
 * are public.
 */
package com.quarotro.onebox.model.mclip;

import java.util.ArrayList;
import java.util.List;

public class Section {

	public List<Object> items = new ArrayList<Object>();
	public List<List<Object>> groups = new ArrayList<List<Object>>();

}
