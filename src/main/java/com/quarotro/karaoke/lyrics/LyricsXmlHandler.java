/*
 * Collects timed lyrics from a SAX parse of karaoke XML. Inside the data element, each param
 * element becomes one LyricTrack line and each i element becomes one LyricLine word, with times
 * given as MM:SS:mmm strings. Words are appended to the line being built, and each line is stored
 * when its param closes. After parsing, getAdjustedLines or getLinesWithEnds fill in word end
 * times from the start of the next word or the next line. Both update the same stored LyricTrack
 * objects in place, so whichever runs last sets the end times.
 */
package com.quarotro.karaoke.lyrics;

import com.quarotro.karaoke.model.LyricLine;
import com.quarotro.karaoke.model.LyricTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.ztv.karaoke.helper.Logger;

public final class LyricsXmlHandler extends DefaultHandler {

	/**
	 * Subtracted from each inter-word gap in scaleWordEnds; only the last word's length uses the
	 * result.
	 */
	private static final int GAP_MS = 10;
	/**
	 * Multiplier applied to the previous gap to get the last word's length in scaleWordEnds.
	 */
	private static final float SCALE = 3.0f;
	private static final String TAG_DATA = "data";
	private static final String TAG_PARAM = "param";
	private static final String ATTR_VALUE = "va";
	private static final String ATTR_START = "s";
	private static final String ATTR_END = "e";
	private static final String TAG_WORD = "i";
	/**
	 * Exactly two, two and three digits, e.g. "01:05:250"; any other shape parses to 0.
	 */
	private static final Pattern TIME_PATTERN = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{3})");
	private LyricLine currentWord;
	private LyricTrack currentLine;
	private List<LyricTrack> lines;
	/**
	 * Character data is kept only while both inData and inWord are true.
	 */
	private boolean inData = false;
	private boolean inWord = false;
	/**
	 * SAX may deliver one word's text over several characters() calls, so the pieces are joined
	 * here and reset at each new word.
	 */
	private final StringBuilder wordText = new StringBuilder();

	public LyricsXmlHandler() {
		lines = new ArrayList<LyricTrack>();
	}

	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		if (inData) {
			if (inWord) {
				// Add the words to the lines.
				final String theText = new String(ch, start, length).replace(".", "").replace(",", "");
				wordText.append(theText);
				currentWord.setText(wordText.toString());
			}
		}
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase(TAG_DATA)) {
			// We are in the data part of the XML.
			inData = true;
		} else if (localName.equalsIgnoreCase(TAG_PARAM)) {
			currentLine = new LyricTrack();
			// The s attribute (start) is stored through setVoiceType; the e attribute, when
			// present, becomes the line's range end in ms.
			currentLine.setVoiceType(attributes.getValue(ATTR_START));
			if (attributes.getValue(ATTR_END) != null) {
				currentLine.setRangeEnd((int)parseTime(attributes.getValue(ATTR_END)));
			}
		} else if (localName.equalsIgnoreCase(TAG_WORD)) {
			inWord = true;
			wordText.setLength(0);
			currentWord = new LyricLine();
			// A missing va attribute makes parseTime fail inside its try block, so the word starts
			// at 0.
			final String d = attributes.getValue(ATTR_VALUE);
			currentWord.setStartTime((int)parseTime(d));
		}
	}

	/**
	 * Non-last words end at the next word's start. For the last word, when the line has no end
	 * time, end is the next line's start (0 for the final line). If end is 0, the word lasts 1000
	 * ms. If the gap is 10000 ms or more, it also lasts 1000 ms. Otherwise it stops 200 ms before
	 * end: starting at 20000 with end 24000, it ends at 23800. That value becomes the line's range
	 * end.
	 */
	private static LyricTrack distributeWordTimes(LyricTrack lyricTrack, int end) {

		List<LyricLine> wordList = lyricTrack.getLines();
		for (int i = 0; i < wordList.size(); i++) {
			LyricLine currentWord = wordList.get(i);
			// Neu tu cuoi cung.
			if (i == wordList.size() - 1) {
				if(lyricTrack.getEndTime()==0){
					// Thoi gian khong
					if(end==0){
						currentWord.setEndTime(currentWord.getStartTime()+1000);
					}
					else{
						int ktoan = end-currentWord.getStartTime();
						if(ktoan>=10000){
							currentWord.setEndTime(currentWord.getStartTime()+1000);
						}
						else{
							currentWord.setEndTime(ktoan+currentWord.getStartTime()-200);
						}

					}
					lyricTrack.setRangeEnd(currentWord.getEndTime());
				}
				else{
					currentWord.setEndTime(lyricTrack.getEndTime());
				}

			}
			// Moi tu ket thuc bang thoi gian bat dau tu tiep theo.
			else {
				currentWord.setEndTime(wordList.get(i + 1).getStartTime());
			}
		}
		lyricTrack.setLines(wordList);
		return lyricTrack;
	}

	/**
	 * Each word ends GAP_MS before the next one; the last word gets the previous gap times SCALE.
	 */
	private static void scaleWordEnds(LyricTrack lyricTrack) {
		List<LyricLine> wordList = lyricTrack.getLines();

		List<LyricLine> l = new ArrayList<LyricLine>();
		// The gap carries over from the previous iteration. With starts 1000, 1500 and 2300, the
		// last gap is 2300-1500-10=790, so the last word ends at 2300+790*3=4670. A one-word line
		// gets gap 0 and ends at its start.
		int gap = 0;
		for (int i = 0; i < wordList.size(); i++) {

			LyricLine currentWord = wordList.get(i);
			int timeNew1 = currentWord.getStartMillis();
			int timeNew = 0;
			if (i != wordList.size() - 1) {
				timeNew = wordList.get(i + 1).getStartMillis();
				gap = timeNew - timeNew1;
				gap = gap - GAP_MS;
			} else {
				gap = (int)(gap * SCALE);
				timeNew = timeNew1 + gap;

			}
			// Non-last words end at the next word's start, not at the start minus the gap.
			currentWord.setEndMillis(timeNew);
			l.add(currentWord);
		}
		lyricTrack.setLines(l);
	}

	/**
	 * Doi thoi gian ket thuc
	 * The last word ends at most 3s after it starts.
	 */
	private static void clampWordEnds(LyricTrack lyricTrack, int end) {
		List<LyricLine> wordList = lyricTrack.getLines();

		List<LyricLine> l = new ArrayList<LyricLine>();

		for (int i = 0; i < wordList.size(); i++) {
			LyricLine currentWord = wordList.get(i);
			int timeNew = currentWord.getStartMillis();

			// Moi tu ket thuc bang thoi gian bat dau tu tiep theo.
			if (i == wordList.size() - 1) {
				// The last word ends at the next line's start, but at most 3000 ms after its own
				// start. Starting at 10000, a next line at 15000 gives 13000, and a next line at
				// 12000 gives 12000.
				int ktoan = end-currentWord.getStartTime();
				if(ktoan>3000){
					timeNew = currentWord.getStartTime()+3000;
				}
				else{
					timeNew = end;
				}
			} else {
				timeNew = wordList.get(i + 1).getStartMillis();
			}
			currentWord.setEndMillis(timeNew);
			l.add(currentWord);
		}
		lyricTrack.setLines(l);
	}

	/**
	 * Lines with word end times derived from the next word or line start.
	 */
	public final List<LyricTrack> getAdjustedLines() {
		List<LyricTrack> l = new ArrayList<LyricTrack>();
		for (int k = 0; k < lines.size(); k++) {
			LyricTrack te = lines.get(k);
			if(k<lines.size()-1){
				// Each line gets the next line's start as its bound, and the final line gets 0.
				te = distributeWordTimes(te,lines.get(k+1).getStartTime());
			}
			else if(k==lines.size()-1){
				te = distributeWordTimes(te,0);
			}
			l.add(te);
		}
		return l;

	}

	private long parseTime(String timeString) {
		long time = 0;

		try {
			// Time codes from karoke files are in the MM:SS:mmm format.
			// Example 00:26:540 for 26.54 seconds.
			final Matcher matcher = TIME_PATTERN.matcher(timeString);
			if (matcher.matches()) {
				final String minutes = matcher.group(1);
				final String seconds = matcher.group(2);
				final String milliseconds = matcher.group(3);

				time = 0;
				// "01:05:250" gives 60000+5000+250 = 65250 ms.
				time += Long.parseLong(minutes) * 60 * 1000;
				time += Long.parseLong(seconds) * 1000;
				time += Long.parseLong(milliseconds);
			}
		} catch (Exception e) {
			Logger.e(getClass(), "Invalid timing format");
		}

		return time;
	}

	/**
	 * Lines with word end times in milliseconds.
	 */
	public final List<LyricTrack> getLinesWithEnds() {
		List<LyricTrack> l = new ArrayList<LyricTrack>();
		for (int k = 0; k < lines.size(); k++) {
			LyricTrack te = lines.get(k);
			if(k<lines.size()-1){

				// Lines other than the last are bounded by the next line's start; the final line,
				// with no successor, uses the scaled previous gap instead.
				clampWordEnds(te,lines.get(k+1).getStartTime());
			}
			else{
				scaleWordEnds(te);
			}
			l.add(te);
		}
		return l;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase(TAG_DATA)) {
			// We are leaving the data part of the XML.
			inData = false;
		} else if (localName.equalsIgnoreCase(TAG_PARAM)) {
			// We are leaving a <param> </param> element.
			lines.add(currentLine);
		} else if (localName.equalsIgnoreCase(TAG_WORD)) {
			inWord = false;
			// Words flagged as freestyle are dropped and never reach the line.
			if (!currentWord.isFreestyle()) {
				currentLine.addLine(currentWord);
			}
		}
	}
}
