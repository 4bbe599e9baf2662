/*
 * Plain holder for a positioned title with an optional subtitle and summary. Only position and
 * title are set by the constructor; the rest start null.
 */
package com.quarotro.karaoke.model;

public final class TagItem {
	private int position;
	private String title;
	private String subtitle;
	private String summary;

	/**
	 * subtitle and summary stay null until their setters run.
	 */
	public TagItem(int position, String title) {
		this.title = title;
		this.position = position;
	}

	private String getTitle() {
		return this.title;
	}

	private void setPosition(int position) {
		this.position = position;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	private int getPosition() {
		return this.position;
	}

	private void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	private String getSubtitle() {
		return this.subtitle;
	}

	private void setSummary(String summary) {
		this.summary = summary;
	}

	private String getSummary() {
		return this.summary;
	}
}
