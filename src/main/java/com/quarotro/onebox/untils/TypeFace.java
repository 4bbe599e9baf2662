package com.quarotro.onebox.untils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from assets/fonts/<name>.ttf, each loaded once.
 */
public final class TypeFace {

	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	private TypeFace() {
	}

	public static synchronized Typeface loadTypeface(Context context, String name) {
		Typeface typeface = cache.get(name);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
			cache.put(name, typeface);
		}
		return typeface;
	}
}
