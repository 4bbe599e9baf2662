// Stand-in for an unidentified outside helper (obfuscated com.d.a.a.a.b.b, not served by any registry)
// that the music row adapters create with their context and never use afterwards.
package com.d.a.a.a.b.b;

import android.content.Context;

public class a {

	public a(Context context) {
	}
}
