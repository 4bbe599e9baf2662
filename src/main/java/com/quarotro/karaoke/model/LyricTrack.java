/*
 * Ordered list of lyric lines for one voice, with timing queries, a time-to-pixel mapping,
 * voice-specific colours, labels and icons, and text rendering to a bitmap. setLines installs the
 * lines, builds the startTimes array that findIndex searches and sets rangeStart. rangeEnd comes
 * from setRangeEnd. The last rendered Bitmap is held in frame and recycled before it is replaced.
 */
package com.quarotro.karaoke.model;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.quarotro.karaoke.background.AppConstants;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.ztv.karaoke.helper.SearchCore;

public final class LyricTrack {
	private int rangeStart;
	private int rangeEnd;
	/**
	 * Last result of findIndex, passed back into the next search.
	 */
	private int currentIndex;
	private List<LyricLine> lines;
	/**
	 * Start times copied from the lines by setLines; findIndex reads only this array.
	 */
	private int[] startTimes;
	private Bitmap frame;
	private String voiceType;
	private boolean highlighted;
	private boolean drawing;

	public LyricTrack() {
		this.rangeStart = 0;
		this.rangeEnd = 0;
		this.currentIndex = 0;
		this.highlighted = false;
		this.drawing = false;
		this.lines = new ArrayList();
	}

	/**
	 * Maps a time in [rangeStart, rangeEnd] to an x offset in [0, width], capped at width. For
	 * example, a range of 10000 to 20000, time 15000 and width 800 gives 5000*800/10000 = 400. An
	 * equal start and end gives a zero span, and the integer division then throws
	 * ArithmeticException.
	 */
	private int scaleToWidth(int time, int width) {
		int span = this.rangeEnd - this.rangeStart;
		int scaled = (time - this.rangeStart) * width / span;
		return scaled < width ? scaled : width;
	}

	/**
	 * Frees the previous frame, then draws the TextView holding the joined lyric text onto a new
	 * 200-pixel-high bitmap. The bitmap's width is the last line's pitch plus 500. lines must be
	 * non-empty, or getLine(-1) throws.
	 */
	private Canvas renderToCanvas(TextView view) {
		if (this.frame != null && !this.frame.isRecycled()) {
			this.frame.recycle();
			System.gc();
		}

		this.frame = Bitmap.createBitmap(this.getLine(
				this.getLineCount() - 1).pitch + 500, 200,
				Bitmap.Config.ARGB_8888);
		view.setText(this.buildText());
		Canvas canvas = new Canvas(this.frame);
		Paint clearPaint = new Paint();
		clearPaint.setColor(0);
		view.setText(this.buildText());
		view.draw(canvas);
		return canvas;
	}

	private void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/**
	 * Concatenates line texts from startIndex up to endIndex, excluding endIndex. A negative
	 * start, an end past the list or an empty range returns "".
	 */
	private String joinLines(int startIndex, int endIndex) {
		if (endIndex <= this.getLineCount() && startIndex >= 0
				&& startIndex < endIndex) {
			StringBuilder sb = new StringBuilder();

			for (int i = startIndex; i < endIndex; ++i) {
				sb.append(this.getLine(i).getText());
			}

			return sb.toString();
		}
		return "";
	}

	/**
	 * Returns 0 when there are no lines.
	 */
	public final int getStartTime() {
		return this.lines != null && this.lines.size() > 0 ? ((LyricLine) this.lines
				.get(0)).getStartTime() : 0;
	}

	public final void setRangeEnd(int endTime) {
		this.rangeEnd = endTime;
	}

	public final void addLine(LyricLine line) {
		this.lines.add(line);
	}

	public final void setVoiceType(String type) {
		this.voiceType = type;
	}

	private void setRangeStart(int startTime) {
		this.rangeStart = startTime;
	}

	private void setDrawing(boolean drawing) {
		this.drawing = drawing;
	}

	/**
	 * Replaces the list and rebuilds startTimes from it. Lines added later with addLine are not in
	 * startTimes, so findIndex does not see them. An empty list leaves rangeStart unchanged.
	 */
	public final void setLines(List<LyricLine> lines) {
		this.lines = lines;
		this.startTimes = new int[lines.size()];

		for (int i = 0; i < lines.size(); ++i) {
			this.startTimes[i] = (lines.get(i)).getStartTime();
		}

		if (lines.size() > 0) {
			this.rangeStart = (lines.get(0)).getStartTime();
		}

	}

	/**
	 * Runs the search over startTimes, starting at the previous result, and stores the answer for
	 * the next call. setLines must have run first, or startTimes is null.
	 */
	private int findIndex(int time) {
		this.currentIndex = SearchCore.binariFind(this.startTimes, time,
				this.currentIndex, this.startTimes.length);
		return this.currentIndex;
	}

	/**
	 * A non-zero rangeEnd wins. Otherwise the last line's end is used, so a track with no lines
	 * and no range returns 0.
	 */
	public final int getEndTime() {
		return this.lines != null
				&& this.lines.size() > 0
				&& this.rangeEnd == 0 ? (this.lines.get(this.lines.size() - 1))
				.getEndTime() : this.rangeEnd;
	}

	/**
	 * True in the 3000 ms before the first line starts, with both ends excluded; for a start of
	 * 10000, times 7001 to 9999 qualify.
	 */
	private boolean isNearStart(int time) {
		return time > this.getStartTime() - 3000 && time < this.getStartTime();
	}

	private LyricLine getLine(int index) {
		return this.lines.get(index);
	}

	private boolean isLastLine(int index) {
		return index == this.lines.size() - 1;
	}

	/**
	 * Appends every line's text in order, through the loop's update clause, and upper-cases the
	 * first character using Locale.US. An empty result makes substring(0, 1) throw
	 * StringIndexOutOfBoundsException.
	 */
	private String buildText() {
		StringBuilder sb = new StringBuilder();

		LyricLine line;
		for (Iterator str = this.lines.iterator(); str.hasNext(); sb.append(
				line.getText()).toString()) {
			line = (LyricLine) str.next();
		}

		String str1 = sb.toString();
		return new StringBuilder()
				.append(str1.substring(0, 1).toUpperCase(Locale.US))
				.append(str1.substring(1)).toString();
	}

	public final float getStartSeconds() {
		return this.lines != null && this.lines.size() > 0 ? (this.lines
				.get(0)).getStartTime() / 1000.0F : 0.0F;
	}

	public final float getEndSeconds() {
		return this.lines != null && this.lines.size() > 0 ? (this.lines
				.get(this.lines.size() - 1)).getEndTime() / 1000.0F : 0.0F;
	}

	private String getVoiceType() {
		return this.voiceType;
	}

	/**
	 * voiceType "b" and "m" pick their own colours; any other value, null included, gets the third
	 * colour. The same three-way choice is used by the colour, label and icon lookups below.
	 */
	private int getTextColor() {
		return "b".equals(this.voiceType) ? AppConstants.COLOR_WHITE
				: ("m".equals(this.voiceType) ? AppConstants.COLOR_HIGHLIGHT
						: AppConstants.COLOR_TEXT_LIGHT);
	}

	private int getHighlightColor() {
		return "b".equals(this.voiceType) ? AppConstants.COLOR_ACCENT_BLUE
				: ("m".equals(this.voiceType) ? AppConstants.COLOR_BLUE
						: AppConstants.COLOR_RED);
	}

	private String getLabelPrefix() {
		return "b".equals(this.voiceType) ? "Nam "
				: ("m".equals(this.voiceType) ? "Sc " : "Nữ ");
	}

	private int getLastStart() {
		return this.lines != null && this.lines.size() > 0 ? (this.lines
				.get(this.lines.size() - 1)).getStartTime() : 0;
	}

	public final List<LyricLine> getLines() {
		return this.lines;
	}

	private Bitmap getBitmap() {
		return this.frame;
	}

	private int getTimingCount() {
		return this.startTimes.length;
	}

	private int[] getStartTimes() {
		return this.startTimes;
	}

	private int getDuration() {
		return this.getEndTime() - this.getStartTime();
	}

	private int getLineCount() {
		return this.lines.size();
	}

	private static ColorStateList emptyTint() {
		return null;
	}

	private int getIconRes() {
		return "b".equals(this.voiceType) ? R.drawable.ic_male
				: ("m".equals(this.voiceType) ? R.drawable.ic_duet
						: R.drawable.ic_female);
	}

	/**
	 * frame must already exist, since it is dereferenced without a null check.
	 */
	private void recycleBitmap() {
		if (!this.frame.isRecycled()) {
			this.frame.recycle();
			System.gc();
		}
	}

	/**
	 * Same result as getDuration: getEndTime minus getStartTime.
	 */
	private int getPlayableSpan() {
		return this.getEndTime() - this.getStartTime();
	}

	private boolean isHighlighted() {
		return this.highlighted;
	}

	private boolean isDrawing() {
		return this.drawing;
	}
}
