/*
 * Holds fixed values for the search keyboard and lyric colours. It cannot be instantiated.
 */
package com.quarotro.karaoke.background;

import android.graphics.Color;

/**
 * The search keyboard's keys and the lyric colours by voice.
 */
public final class AppConstants {
    /**
     * Thirty-six keys: A to Z, then the digits 0 to 9, in that order.
     */
    public static final String[] ALPHABET_CHARS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9"};
    /**
     * Each colour is the platform's ARGB int from android.graphics.Color.
     */
    public static final int COLOR_WHITE = Color.WHITE;
    public static final int COLOR_HIGHLIGHT = Color.YELLOW;
    public static final int COLOR_TEXT_LIGHT = Color.LTGRAY;
    public static final int COLOR_ACCENT_BLUE = Color.CYAN;
    public static final int COLOR_BLUE = Color.BLUE;
    public static final int COLOR_RED = Color.RED;

    private AppConstants() {
    }
}
