package com.quarotro.onebox.model.live;

public class SectionItem implements Item {
	private final String title;

	/**
	 * title is final, so the title never changes after creation.
	 */
	public SectionItem(String title) {
		this.title = title;
	}

	@Override
	public final boolean isSection() {
		return true;
	}

	public String getTitle() {
		return title;
	}
}
