/*
 * Tells PlayerService to seek once, when the user lets go of the seek bar, and marks the activity
 * as seeking while the thumb is being dragged.
 */
package com.quarotro.onebox.music;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import com.quarotro.onebox.music.service.PlayerService;

final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	    final PlayerActivity activity;

	    @Override
	    public final void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
	    }
	    
	    @Override
	    public final void onStartTrackingTouch( SeekBar seekBar ) {
	    	activity.seeking = true;
	    }
	    
	    @Override
	    public final void onStopTrackingTouch( SeekBar seekBar ) {
	    	activity.seeking = false;
	    	Intent intent = new Intent(activity, PlayerService.class);
	    	intent.setAction("com.vtc.ztv.lossless.SEEK");
	    	Bundle mBundle = new Bundle();
	    	// The bar's progress goes as PERCENTAGE in a SEEK intent; moves during the drag send
	    	// nothing, only the final value on release.
	    	mBundle.putInt("PERCENTAGE", seekBar.getProgress());
	    	intent.putExtras(mBundle);
	    	
	    	activity.startService(intent);
	    }

	PlayerSeekBarListener(PlayerActivity activity) {
		super();
		this.activity = activity;
	}
}
