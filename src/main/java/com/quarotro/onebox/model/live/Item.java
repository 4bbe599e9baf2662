/*
 * Marks list rows as section headers or entries; SectionItem returns true and LiveProgram returns
 * false.
 */
package com.quarotro.onebox.model.live;

public interface Item {
	public boolean isSection();
}
