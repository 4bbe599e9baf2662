/*
 * Plain holder of two public, mutable lists: untyped items and groups of untyped items.
 */
package com.quarotro.onebox.model.movie;

import java.util.ArrayList;
import java.util.List;

public class Section {

	public List<Object> items = new ArrayList<Object>();

	public List<List<Object>> groups = new ArrayList<List<Object>>();
}
