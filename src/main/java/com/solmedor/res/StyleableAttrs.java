package com.solmedor.res;

import com.solmedor.stb.R;

/**
 * Attribute sets read by the custom views.
 */
public final class StyleableAttrs {
    /** text, allCaps, line colour, unchecked line height, checked line height. */
    public static final int[] segmentedButton = R.styleable.SegmentedButton;

    private StyleableAttrs() {
    }
}
