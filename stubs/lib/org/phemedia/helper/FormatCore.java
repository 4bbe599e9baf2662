// Stand-in for the outside helper library org.phemedia (not served by any registry): only the members the launcher calls.
package org.phemedia.helper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FormatCore {

	private FormatCore() {
	}

	/** A price without decimals, thousands grouped with dots: 150000 gives "150.000". */
	public static String priceWithoutDecimal(double price) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		symbols.setGroupingSeparator('.');
		return new DecimalFormat("#,##0", symbols).format(price);
	}
}
