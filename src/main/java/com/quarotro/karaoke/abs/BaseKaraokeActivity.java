package com.quarotro.karaoke.abs;

import android.app.Activity;

/**
 * Base of the karaoke player screen.
 */
public abstract class BaseKaraokeActivity extends Activity {
}
