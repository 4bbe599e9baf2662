/*
 * One timed lyric line: its text, a start and end time in milliseconds, and pitch, score, tone and
 * sung state. All constructors zero the times, pitch and score and clear sung; tone is left at its
 * default of 0. pitch and score are package-private, so LyricTrack in the same package reads pitch
 * directly. Several accessors are aliases, for example getStartMillis for getStartTime and
 * setEndMillis for setEndTime.
 */
package com.quarotro.karaoke.model;

public final class LyricLine {
	private String text;
	private int startTime;
	private int endTime;
	/**
	 * Read directly by LyricTrack, which uses the last line's pitch plus 500 as a bitmap width.
	 */
	int pitch;
	int score;
	private int tone;
	private boolean sung;

	public LyricLine() {
		startTime = 0;
		endTime = 0;
		sung = false;
		score = 0;
		pitch = 0;
	}

	private LyricLine(String text) {
		startTime = 0;
		endTime = 0;
		sung = false;
		score = 0;
		pitch = 0;
		this.text = text;
	}

	/**
	 * Fields are zeroed first and then overwritten, so the result equals setting text and
	 * startTime alone.
	 */
	private LyricLine(String text, int startTime) {
		this.startTime = 0;
		this.endTime = 0;
		this.sung = false;
		this.score = 0;
		this.pitch = 0;

		this.text = text;
		this.startTime = startTime;
	}

	private LyricLine(String text, int startTime, int endTime) {
		this.startTime = 0;
		this.endTime = 0;
		this.sung = false;
		this.score = 0;
		this.pitch = 0;

		this.text = text;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getText() {
		return this.text;
	}

	private void setSung(boolean sung) {
		this.sung = sung;
	}

	public final void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final int getStartTime() {
		return this.startTime;
	}

	private void setTone(int tone) {
		this.tone = tone;
	}

	public final void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public final int getEndTime() {
		return this.endTime;
	}

	/**
	 * Converts milliseconds to seconds, for example 1500 gives 1.5F; the same as getStartSeconds.
	 */
	private float getStartSecondsValue() {
		return this.startTime / 1000.0F;
	}

	private void setStartMillis(int startTime) {
		this.startTime = startTime;
	}

	public final void setScore(int scorre) {
		this.score = scorre;
	}

	/**
	 * Can be negative if endTime was set below startTime; 2000 to 3500 gives 1500.
	 */
	private int getDuration() {
		return this.endTime - this.startTime;
	}

	/**
	 * A line counts as freestyle when its text contains "*" anywhere. text must be non-null, or
	 * this throws NullPointerException.
	 */
	public final boolean isFreestyle() {
		return this.text.contains("*");
	}

	private boolean isSung() {
		return this.sung;
	}

	public final void setPitch(int pitch) {
		this.pitch = pitch;
	}

	private int getPitch() {
		return this.pitch;
	}

	private int getScore() {
		return this.score;
	}

	private int getRawPitch() {
		return this.pitch;
	}

	public final int getStartMillis() {
		return this.startTime;
	}

	public final void setEndMillis(int endTime) {
		this.endTime = endTime;
	}

	public final float getStartSeconds() {
		return this.startTime / 1000.0F;
	}

	private static void noOp() {
	}

	private int getTone() {
		return this.tone;
	}

	private int getEndMillis() {
		return this.endTime;
	}
}
