package com.quarotro.karaoke.lyrics;

import android.content.Context;

import com.quarotro.karaoke.model.LyricLine;
import com.quarotro.karaoke.model.LyricTrack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.ztv.karaoke.helper.Logger;
import org.ztv.karaoke.helper.TextCore;

/**
 * One handler lives as long as the parser, so each load appends to the same line list.
 */
public final class LyricsParser {

	private LyricsXmlHandler mHandler = new LyricsXmlHandler();

	public LyricsParser() {
	}

	/**
	 * The byte is ignored; this behaves like the no-arg constructor.
	 */
	public LyricsParser(byte b) {
	}

	/**
	 * Tinh lai do rong cua moi tu
	 */
	private void measureWords(Context context, float textSize, List<LyricTrack> lineBreaks) {
		// A null list is replaced only locally, so the caller gets results only by passing a list.
		if (lineBreaks != null) {
			lineBreaks.clear();
		} else {
			lineBreaks = new ArrayList<LyricTrack>();
		}
		// Measures the words.
		final List<LyricTrack> lines = mHandler.getAdjustedLines();
		for (int i = 0; i < lines.size(); i++) {
			final List<LyricLine> line = lines.get(i).getLines();
			// Theo doi vi tri cua moi tu lyric
			final StringBuilder path = new StringBuilder();
			for (int j = 0; j < line.size(); j++) {
				final LyricLine info = line.get(j);
				int before = (int)TextCore.meansureText(context, textSize, path.toString());
				info.setScore(before);
				path.append(info.getText());
				int val = (int)TextCore.meansureText(context, textSize, path.toString());
				if (j < line.size()) {
					info.setPitch(val);
				} else {
					info.setPitch(val);
				}
			}
		}
		lineBreaks.addAll(lines);
	}

	private void loadFromUrl(String urlString){
		// Any network or parse error is swallowed, and lines parsed before the error stay in the
		// handler.
		try {
			URL obj = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection)obj.openConnection();
			Logger.e(getClass(),urlString);

			BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
					/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handler matches elements by local name, which only a namespace-aware parser gives.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

					/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			// External entities are disabled, so entity references in the document are not fetched
			// or read.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					/* Create a new ContentHandler and apply it to the XML-Reader*/

			xr.setContentHandler(mHandler);

					/* Parse the xml-data from our url. */
			xr.parse(new InputSource(in));
		} catch (Exception e) {
		}
	}

	/**
	 * Load from File
	 */
	public final void loadFromFile(File file) {
		// Errors are swallowed here too. A missing file leaves the handler unchanged.
		try {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
					/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handler matches elements by local name, which only a namespace-aware parser gives.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

					/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					/* Create a new ContentHandler and apply it to the XML-Reader*/

			xr.setContentHandler(mHandler);

					/* Parse the xml-data from our file. */
			xr.parse(new InputSource(in));

		} catch (Exception e) {
		}
	}

	private List<LyricTrack> getLines() {
		return mHandler.getLinesWithEnds();
	}

	/**
	 * Builds [[start,end,[[offset,"word"],...]],...] with times in seconds.
	 */
	public final String toJson(){
		StringBuilder result = new StringBuilder();
		// Word ends are recomputed on every call, changing the handler's tracks.
		List<LyricTrack> listLine = mHandler.getLinesWithEnds();
		int ld = listLine.size();
		DecimalFormat df = new DecimalFormat("0.00");
		result.append("[");
		for (int i = 0; i < ld; i++) {
			LyricTrack lyricTrack = listLine.get(i);
			List<LyricLine> listWord = lyricTrack.getLines();

			result.append("[");
			// DecimalFormat follows the default locale, so a comma decimal separator is turned
			// into a dot.
			result.append(df.format(lyricTrack.getStartSeconds()).replace(",", "."));
			result.append("," + df.format(lyricTrack.getEndSeconds()).replace(",", "."));
			result.append(",");
			result.append("[");
			for (int j = 0; j < listWord.size(); j++) {
				LyricLine word = listWord.get(j);
				// Word times are offsets from the line start, in seconds.
				result.append("["+df.format(word.getStartSeconds()-lyricTrack.getStartSeconds()).replace(",", "."));
				result.append(",\"" + String.valueOf(word.getText()).replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
				result.append("]");
				if(j!=listWord.size()-1){
					result.append(",");
				}
				else{
					result.append("]");
				}
			}
			if (listWord.isEmpty()) {
				result.append("]");
			}
			if(i!=ld-1){
				result.append("]");
				result.append(",");
			}
			else{
				result.append("]");
			}
		}
		result.append("]");
		return result.toString();
	}
}
