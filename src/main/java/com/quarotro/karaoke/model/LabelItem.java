/*
 * Plain holder for a labelled, ordered item. The constructor fixes name and sortOrder. The tag,
 * description, country and language codes are filled in afterwards through the public final
 * setters.
 */
package com.quarotro.karaoke.model;

public final class LabelItem {
	private String name;
	private int sortOrder;
	private String tag;
	private String description;
	private String countryCode;
	private String langCode;

	/**
	 * Only name and sortOrder are set here; tag, description and both codes stay null until their
	 * setters run.
	 */
	public LabelItem(int sortOrder, String name) {
		this.name = name;
		this.sortOrder = sortOrder;
	}

	private String getName() {
		return this.name;
	}

	private void setSortOrder(int order) {
		this.sortOrder = order;
	}

	private int getSortOrder() {
		return this.sortOrder;
	}

	private String getTag() {
		return this.tag;
	}

	private void setName(String name) {
		this.name = name;
	}

	private String getDescription() {
		return this.description;
	}

	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public final void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final void setDescription(String description) {
		this.description = description;
	}
}
