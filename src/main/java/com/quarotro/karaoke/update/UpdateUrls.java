package com.quarotro.karaoke.update;

import com.quarotro.karaoke.prefs.PrefsHelper;

import java.net.MalformedURLException;
import java.net.URL;

public final class UpdateUrls {

	/**
	 * down song update
	 *
	 * @return URL cho tai file update
	 *
	 * @throws MalformedURLException
	 */
	private static URL getUpdateUrl()
			throws MalformedURLException {
		// The stored update_time goes into the date query value. The fixed default applies until
		// one is stored.
		return new URL("http://updates.example:7001/karaoke/update?date=" + PrefsHelper.get("update_time", Long.valueOf(1368176120568L)));
	}
}
