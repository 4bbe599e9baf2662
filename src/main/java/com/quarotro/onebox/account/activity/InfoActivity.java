/*
 * Shows account and device details and lets the user change the stored address through an
 * on-screen keyboard dialog. onCreate binds the views, fills the version, model and device-code
 * lines, and starts an ACGetInfoTask. onResume starts an ACGetBalanceTask whenever no balance
 * request is running. The results of those tasks, and of ACUpdateAccountTask and
 * ACChangePasswordTask, all arrive in onPostExecute2, which branches on the task's type, copies
 * returned fields into Prefs and redraws views from Prefs. Address edits go from the address
 * field's click, to KeyboardFragment, to onInputChanged and onDonePressed, which sends an update.
 * Every formatted text depends on the static deviceInfoFormat being set first in initDeviceInfo.
 */
package com.quarotro.onebox.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.fragment.KeyboardFragment;
import com.quarotro.onebox.model.account.DeviceInfo;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.account.ACChangePasswordTask;
import com.quarotro.onebox.rest.task.account.ACGetBalanceTask;
import com.quarotro.onebox.rest.task.account.ACGetInfoTask;
import com.quarotro.onebox.rest.task.account.ACUpdateAccountTask;
import com.quarotro.onebox.widget.BetterKeyboard.OnKeyboardListener;
import com.solmedor.stb.R;

import org.apps.colors.helper.Device;
import org.json.JSONException;
import org.json.JSONObject;
import org.phemedia.helper.FormatCore;

public class InfoActivity extends FragmentActivity implements View.OnClickListener, RestClientTask.OnPostExecuteDelegate,
	RestClientTask.OnPreExecuteDelegate, OnKeyboardListener {
	public static DeviceInfo currentDeviceInfo;
	boolean loaded = false;
	/**
	 * Static and filled from a string resource in initDeviceInfo. Each String.format call in this
	 * class uses it, so it must be set before any callback redraws the views.
	 */
	static String deviceInfoFormat;
	
	KeyboardFragment keyboardFragment;
	EditText addressField;
	EditText addressTempField;
	TextView balanceView;
	ACGetInfoTask infoTask;
	ACGetBalanceTask balanceTask;
	/**
	 * Written to Prefs under "password" only when an ACChangePasswordTask reports success.
	 */
	private String pendingPassword;
	TextView deviceIdView;
	TextView accountNameView;
	TextView networkIpView;

	// Shows the balance text delivered with a broadcast
	BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Shows the extra exactly as received, without the deviceInfoFormat wrapping used for
			// the balance elsewhere.
			balanceView.setText(intent.getStringExtra("new_balance"));
		}
	};
	
	private void showFragment(String str, DialogFragment dialogFragment){
		// A null dialog does nothing.
		if(dialogFragment != null){
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Fragment mFragment = fragmentManager.findFragmentByTag(str);
			
			// Any fragment already shown under the same tag is removed in the same transaction as
			// the new show, so at most one keyboard dialog carries that tag.
			if (mFragment != null) {
				fragmentTransaction.remove(mFragment);
		    }
			
			dialogFragment.show(fragmentTransaction, str);
		}
		
	}
	
	private void bindViews() {
		
        accountNameView = (TextView) findViewById(R.id.account_name);
		addressField = (EditText) findViewById(R.id.address);
		// TYPE_NULL keeps the system keyboard from taking input, so text entry goes through the
		// KeyboardFragment opened by the click listener.
		addressField.setInputType(InputType.TYPE_NULL);
		addressField.setOnClickListener(this);
		
		addressTempField = (EditText) findViewById(R.id.addressTemp);
		// addressTempField holds the working copy of the address that the keyboard edits. It
		// starts from the stored "login_address", or is empty when none is stored.
		addressTempField.setText(Prefs.getString(this, "login_address") != null ? Prefs.getString(this, "login_address") : "");

		balanceView = (TextView) findViewById(R.id.balance);
        deviceIdView = (TextView) findViewById(R.id.device_id);
        networkIpView = (TextView) findViewById(R.id.network_ip);
	}
	
    /**
     * Returns true only when Integer.parseInt accepts the whole string. For example, "42" gives
     * true, while "4.2", "", null and "99999999999" (beyond int range) all give false.
     */
    private static boolean isNumeric(String str){
        try{
            Integer.parseInt(str);
            return true;
        }catch(NumberFormatException nfe){
            return false;
        }
    }
    
    private void initDeviceInfo(){
    	// Stored before the three setText calls that use it, and kept for later callbacks.
    	deviceInfoFormat = getString(R.string.device_info);
    	((TextView)findViewById(R.id.version)).setText(String.format(deviceInfoFormat, Build.VERSION.RELEASE));
    	((TextView)findViewById(R.id.model)).setText(String.format(deviceInfoFormat, Device.getDeviceModel()));
    	deviceIdView.setText(String.format(deviceInfoFormat, DeviceIdHelper.getInstance().getDeviceCode(this)));
    	
    	// A request already running is not restarted.
    	if (infoTask == null || infoTask.getStatus() == AsyncTask.Status.FINISHED) {
    		infoTask = new ACGetInfoTask(this);
            infoTask.setOnPostExecuteDelegate(this);
    		infoTask.execute();
        }
    }
    
    private void refreshViews(){
    	networkIpView.setText(String.format(deviceInfoFormat, Prefs.getString(this, "network_ip")));
    	// toUpperCase applies to the whole formatted result, so the format's fixed text is
    	// uppercased as well as the username.
    	accountNameView.setText(String.format(deviceInfoFormat, Prefs.getString(this, "username")).toUpperCase());
    	// A stored address equal to the literal text "null" is treated as absent, and the field
    	// shows a hint instead.
    	if(!Prefs.getString(this, "login_address").equals("null")){
    		addressField.setText(Prefs.getString(InfoActivity.this, "login_address"));
    	}else{
    		addressField.setHint("Nh\u1eadp \u0111\u1ecba ch\u1ec9");
    	}
    	// The stored int balance is converted to double and formatted without decimals. " VND" is
    	// appended inside the format argument, so the suffix sits where the format places its
    	// value.
    	balanceView.setText(String.format(deviceInfoFormat, FormatCore.priceWithoutDecimal((double)(Prefs.getInt(this, "balance")))+" VND" ));
    	balanceView.setText(String.format(deviceInfoFormat, FormatCore.priceWithoutDecimal((double)(Prefs.getInt(this, "balance")))+" VND" ));
    }
    
    private void loadBalance() {
    	// Same guard as the other loaders: a running balance request is not duplicated.
    	if (balanceTask == null || balanceTask.getStatus() == AsyncTask.Status.FINISHED) {
    		balanceTask = new ACGetBalanceTask(this);
            balanceTask.setOnPostExecuteDelegate(this);
    		balanceTask.execute();
        }
    }
    
    /*
     * Callback RestClientTask implement
     */
    
    @Override
    public final void onPreExecute2(final RestClientTask restClientTask) {
	}

    @Override
    public final void onPostExecute2(final RestClientTask restClientTask, final JSONObject jsonObject) {
        // A null response leaves both Prefs and the views unchanged, whatever the task.
        if (jsonObject != null) {
            DataParser dataParser = new DataParser(jsonObject);
            // This branch does not check dataParser.isFailed. It reads data.balance directly, and
            // a JSONException keeps the previous balance text. Here the suffix is added after
            // formatting, unlike in refreshViews, where it is inside the argument.
            if (restClientTask instanceof ACGetBalanceTask) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    int now = data.getInt("balance");

                    balanceView.setText(String.format(deviceInfoFormat, FormatCore.priceWithoutDecimal((double) now)) + " VN\u0110");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(restClientTask instanceof ACUpdateAccountTask) {
                // On success, the returned profile fields replace the stored ones. "login_address"
                // is not written here; onDonePressed has already put the new address into both
                // fields.
                if (dataParser.isFailed()) {
                    Toast.makeText(this, dataParser.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                else {
            		Toast.makeText(getParent(), "C\u1eadp nh\u1eadt th\u00f4ng tin th\u00e0nh c\u00f4ng", Toast.LENGTH_SHORT).show();
            		Prefs.putValue(this, "login_fullname", dataParser.getFullName());
            		Prefs.putValue(this, "login_birthday", dataParser.getBirthday());
            		Prefs.putValue(this, "login_email", dataParser.getEmail());
            		Prefs.putValue(this, "login_mobile", dataParser.getMobile());
            		Prefs.putValue(this, "login_district", dataParser.getDistrict());
            		Prefs.putValue(this, "login_city", dataParser.getCity());
            		Prefs.putValue(this, "login_province", dataParser.getProvince());
            	}
            }else if(restClientTask instanceof ACGetInfoTask) {
                // On failure, Prefs keep their earlier values, but the views below are still
                // redrawn from them.
                if (!dataParser.isFailed()) {
        			Prefs.putValue(this, "username", dataParser.getUsername());
        			Prefs.putValue(this, "login_phone", dataParser.getMobile());
        			Prefs.putValue(this, "login_address", dataParser.getAddress());
        			Prefs.putValue(this, "login_fullname", dataParser.getFullName());
        			Prefs.putValue(this, "login_birthday", dataParser.getBirthday());
        			Prefs.putValue(this, "login_email", dataParser.getEmail());
        			Prefs.putValue(this, "login_district", dataParser.getDistrict());
        			Prefs.putValue(this, "login_city", dataParser.getCity());
        			Prefs.putValue(this, "login_province", dataParser.getProvince());
        		}
                
                // Repeats the redraw in refreshViews, now using the values just stored.
                networkIpView.setText(String.format(deviceInfoFormat, Prefs.getString(this, "network_ip")));
            	accountNameView.setText(String.format(deviceInfoFormat, Prefs.getString(this, "username")).toUpperCase());
            	if(!Prefs.getString(this, "login_address").equals("null")){
            		addressField.setText(Prefs.getString(this, "login_address"));
            	}else{
            		addressField.setHint("Nh\u1eadp \u0111\u1ecba ch\u1ec9");
            	}
            	balanceView.setText(String.format(deviceInfoFormat, FormatCore.priceWithoutDecimal((double)(Prefs.getInt(this, "balance")))+" VND" ));
                balanceView.setText(String.format(deviceInfoFormat, FormatCore.priceWithoutDecimal((double)(Prefs.getInt(this, "balance")))+" VND" ));
            	
            } else if (restClientTask instanceof ACChangePasswordTask) {
            	
            	// The password is saved only after the server accepts the change.
            	if (dataParser.isFailed()){
                    Toast.makeText(this, dataParser.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(this, "\u0110\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng", Toast.LENGTH_SHORT).show();
                    Prefs.putValue(this, "password", pendingPassword);
                }
            }
        }
    }
    
    
    /*
     * BetterKeyboard Callback
     */

    @Override
    public final void onInputChanged(final String input) { 
    	// Only a keyboard opened for R.id.address mirrors typed text into addressTempField. Input
    	// for any other view id is ignored until done.
    	int viewId = keyboardFragment.getViewId();
    	
        switch (viewId) {
        	case R.id.address:
        		addressTempField.setText(keyboardFragment.getKeyboard().getInputContent());
        		break;
        }
        
    }

    @Override
    public final void onDonePressed() {
    	String input = keyboardFragment.getKeyboard().getInputContent();
    	int viewId = keyboardFragment.getViewId();

    	switch (viewId) {
    		case R.id.address:
    			// The comparison ignores case, so changing "Main St" to "main st" sends no update.
    			if(!input.equalsIgnoreCase(Prefs.getString(InfoActivity.this, "login_address"))){
    				addressField.setText(input);
    				addressTempField.setText(input);
					// Every field sent except the address comes from Prefs. The address is taken
					// from addressTempField, which was set to the input just above.
					ACUpdateAccountTask updateTask = new ACUpdateAccountTask(InfoActivity.this, Prefs.getString(InfoActivity.this, "login_fullname"), Prefs.getString(InfoActivity.this, "login_birthday"), 
						Prefs.getString(InfoActivity.this, "login_email"), Prefs.getString(InfoActivity.this, "login_phone"), 
						addressTempField.getText().toString(), Prefs.getString(InfoActivity.this, "login_district"), 
						Prefs.getString(InfoActivity.this, "login_city"), Prefs.getString(InfoActivity.this, "login_province"));
					updateTask.setOnPostExecuteDelegate(InfoActivity.this);
					updateTask.execute();
    			}
    			break;
    	}
    		
    }

	@Override
	public void finish() {
		// shutdownAndCancel is used only for unfinished tasks, and each field is cleared so it no
		// longer refers to a stopped request.
		if (balanceTask != null && balanceTask.getStatus() != AsyncTask.Status.FINISHED) {
			balanceTask.shutdownAndCancel();
            balanceTask = null;
        }
        if (infoTask != null && infoTask.getStatus() != AsyncTask.Status.FINISHED) {
        	infoTask.shutdownAndCancel();
        	infoTask = null;
        }
        super.finish();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same condition as in the barcode screen: the back flag is set only when extras exist and
		// "account_livetv" is false.
		if(HomeAccountTabManager.extras != null && !Prefs.getBoolean(this, "account_livetv")){
			Prefs.putValue(this, "account_back", true);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.fullname:
				keyboardFragment = KeyboardFragment.newInstance(InfoActivity.this);
				showFragment(KeyboardFragment.class.getName(), keyboardFragment);
				break;
			
			case R.id.address:
				// The keyboard is tied to R.id.address and prefilled with the working copy, so its
				// callbacks route input back to the address fields.
				keyboardFragment = KeyboardFragment.newInstance(InfoActivity.this, R.id.address, "Nh\u1eadp \u0111\u1ecba ch\u1ec9 m\u1edbi");
				keyboardFragment.setInput(addressTempField.getText().toString());
				showFragment(KeyboardFragment.class.getName(), keyboardFragment);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_ac_account);
		
		// bindViews must run first, because initDeviceInfo writes into deviceIdView.
		bindViews();
		initDeviceInfo();
		
		
	}

	@Override
	public void onResume() {
		super.onResume();
        
        // Runs on every resume, including the first after onCreate, so the balance is fetched
        // again whenever the screen returns. It is skipped while an earlier request is still
        // running.
        if (balanceTask == null || balanceTask.getStatus() == AsyncTask.Status.FINISHED) {
    		balanceTask = new ACGetBalanceTask(this);
            balanceTask.setOnPostExecuteDelegate(this);
    		balanceTask.execute();
        }
	}
	
}
