/*
 * Base activity that prepares the app's file directories in onCreate and builds a no-network alert
 * through the legacy onCreateDialog mechanism. Subclasses supply initViews and loadData and show
 * the alert by requesting DIALOG_NO_NETWORK.
 */
package com.quarotro.vod.abs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.quarotro.onebox.file.FileManager;
import com.solmedor.stb.R;

public abstract class AbstractBaseActivity extends Activity {
    /**
     * DIALOG_NONE makes onCreateDialog return null instead of building a dialog.
     */
    public static final int DIALOG_NONE = -10;
    public static final int DIALOG_NO_NETWORK = -9;
	
	public View headerView;
	public View footerView;

	protected abstract void initViews();

	protected abstract void loadData();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        // Runs after super.onCreate, so the directories exist before any subclass code that
        // follows its own super call.
        FileManager.initDirectories(this);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder;
    	
        switch(id) {
        case DIALOG_NONE:
        	return null;
        case DIALOG_NO_NETWORK:
            // An activity embedded in a parent (getParent non-null) builds the dialog on the
            // parent's context instead of its own.
            if (getParent() != null) {
            	builder = new AlertDialog.Builder(getParent());
            } else {
            	builder = new AlertDialog.Builder(this);
            }
            
        	builder.setIcon(android.R.drawable.ic_dialog_alert);
        	builder.setMessage(getString(R.string.nonetwork));
        	
        	// opens the Wi-Fi settings
        	builder.setPositiveButton(
        			getString(R.string.setting), 
        			new DialogInterface.OnClickListener() {
        				@Override
        				public final void onClick(DialogInterface dialog, int which) {
        					Intent oIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        					startActivity(oIntent);        					
        				}
        			});
        	
        	builder.setNegativeButton(
        			getString(R.string.quit), 
        			new DialogInterface.OnClickListener() {
        				@Override
        				public final void onClick(DialogInterface dialog, int which) {
        					// Quitting finishes this activity only, not its parent.
        					finish();
        				}
        			});
        	
        	
        	return builder.create();
        default:
        	// Any other id is left to the framework's default handling.
        	return super.onCreateDialog(id);
        }
    }    
}
