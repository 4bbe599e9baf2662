// Stand-in for the outside helper library org.ztv (not served by any registry): only the members the launcher calls.
package org.ztv.karaoke.helper;

import java.text.Normalizer;
import java.util.Locale;

public final class FormatCore {

	private FormatCore() {
	}

	/** The full search key: lower case without accents ("Hà Nội" gives "ha noi"). */
	public static String fkey(String text) {
		if (text == null)
			return "";
		String s = Normalizer.normalize(text.replace('đ', 'd').replace('Đ', 'D'), Normalizer.Form.NFD);
		return s.replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT).trim().replaceAll("\\s+", " ");
	}

	/** The short search key: the initials of the words of fkey ("Hà Nội" gives "hn"). */
	public static String skey(String text) {
		StringBuilder sb = new StringBuilder();
		for (String w : fkey(text).split(" "))
			if (!w.isEmpty())
				sb.append(w.charAt(0));
		return sb.toString();
	}
}
