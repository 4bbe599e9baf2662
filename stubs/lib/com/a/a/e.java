// Stand-in for an unidentified outside SDK (obfuscated com.a.a, not served by any registry) that the splash
// initialises first; it holds nothing else the launcher calls, so it only remembers that it was started.
package com.a.a;

import android.app.Activity;

public final class e {

	private static boolean started;

	private e() {
	}

	public static void a(Activity activity) {
		started = activity != null;
	}
}
