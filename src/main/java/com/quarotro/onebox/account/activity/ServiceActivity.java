/*
 * Lists purchasable service packages and buys one after the user confirms in a dialog. onCreate
 * sets the layout, runs setupView and starts an ACGetpackageTask. Its result reaches
 * onPostExecute2, which turns data.list into BuyPackage objects through PackageParser and hands
 * them to a BuyPackageAdapter that calls onPurchaseRequested back. Agreeing in the confirm dialog
 * starts an ACBuypackageTask, and a successful purchase or renewal reloads the list. The
 * "account_back" and "account_livetv" preferences are shared with PaymentActivity's back handling.
 */
package com.quarotro.onebox.account.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ListView;
import android.widget.Toast;

import com.quarotro.billing.PackageParser;
import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.adapter.account.BuyPackageAdapter;
import com.quarotro.onebox.adapter.account.BuyPackageAdapter.PurchaseCallback;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.fragment.dialog.ConfirmFragment;
import com.quarotro.onebox.fragment.dialog.ConfirmFragment.ConfirmCallback;
import com.quarotro.onebox.model.account.BuyPackage;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.account.ACBuypackageTask;
import com.quarotro.onebox.rest.task.account.ACGetpackageTask;
import com.quarotro.onebox.rest.task.account.ACRebuypackageTask;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends FragmentActivity implements PurchaseCallback,
	OnPostExecuteDelegate, OnPreExecuteDelegate{

	// UI
	BuyPackageAdapter packageAdapter;
	ListView packageList;
	
	 // Data
    ArrayList<HashMap<String, String>> packageMaps;
    /**
     * Replaced on each successful parse; if data.list is absent or parsing yields null, the
     * previous list and adapter stay in place.
     */
    ArrayList<BuyPackage> packages;
    ACGetpackageTask packageTask;
    JSONArray packageArray = null;
    /**
     * Static, so every instance shares it and each setupView overwrites it with the resource
     * value.
     */
    static String deviceInfo;
    /**
     * Read only in setupView; when it is true at that point, the activity finishes right after its
     * list view is looked up.
     */
    public boolean finishRequested = false;

	private void setupView() {
		
		// Sets the shared static login flag on DeviceIdHelper every time this screen is built.
		DeviceIdHelper.loggedIn = true;
		packageList = (ListView) findViewById(R.id.list_buy_package);	
        deviceInfo = getString(R.string.device_info);
        
        if (finishRequested) {
            this.finish();
        }
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.fragment_ac_service);
        
        // Init and setup
        setupView();
        
        // Load data
        loadPackages();
        // Reset to false on each creation so that a back press records "account_back" until a
        // purchase is confirmed.
        Prefs.putValue(this, "account_livetv", false);
    }
   
   private void showFragment(String tag, DialogFragment fragment) {
        if (fragment == null) return;
        
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        fragment.show(ft, tag);
    }
    
    private void refreshPackages() {
    	loadPackages();
    	Prefs.putValue(this, "account_livetv", false);
    }
    
    /**
     * Same single-run guard as the balance load: a new task is created only when none exists or
     * the last one finished, otherwise the call is dropped.
     */
    private void loadPackages() {
        if (this.packageTask == null ||
                packageTask.getStatus() == AsyncTask.Status.FINISHED) {
        	this.packageTask = new ACGetpackageTask(this);
        	this.packageTask.setOnPostExecuteDelegate(this);
        	this.packageTask.execute();
        }
    }

	 /**
	  * The confirm message fills the purchase_service format with name, duration and price in that
	  * order; nothing is bought until onAgree, and cancelling only dismisses the dialog.
	  */
	 @Override
		public final void onPurchaseRequested(final BuyPackage bp) {
	        final String title = getString(R.string.muagoi);
	        final String message = String.format(getString(R.string.purchase_service),
	        		bp.getName(), bp.getDuration(), bp.getPrice());

	        showFragment("confirm_fragment",
	            ConfirmFragment.newInstance(new ConfirmCallback() {
	                @Override
	                public void onAgree() {
	                	// Flags are set before the request starts so a back press during or after
	                	// the purchase skips the "account_back" write; the task is local, so
	                	// finish does not cancel it.
	                	Prefs.putValue(ServiceActivity.this, "account_back", false);
	                	Prefs.putValue(ServiceActivity.this, "account_livetv", true);
	                	ACBuypackageTask task = new ACBuypackageTask(ServiceActivity.this, bp.getId());
	                	task.setOnPostExecuteDelegate(ServiceActivity.this);
	                	task.execute();
	                }
	                @Override
	                public void onCancel() {
	                    
	                }
	            }, title, message)
	        );
	    }

	@Override
	public final void onPreExecute2(final RestClientTask task) {
	}

	@Override
	public final void onPostExecute2(final RestClientTask task, final JSONObject json) {
		 // A null response is ignored for every task type, leaving the list and any toast
		 // untouched.
		 if (json != null) {
			 
	            DataParser jsonParser = new DataParser(json);
				
	            if (task instanceof ACGetpackageTask) {
	            	
	            	if(jsonParser.getStatus() == 1) {
	            		try {
	            			// Expects a "data" object holding a "list" array; a missing key throws
	            			// JSONException, which is printed and leaves the current list as it
	            			// was.
	            			packageArray = jsonParser.getJSONObject2("data").getJSONArray("list");
		            		
		            		if (packageArray != null) {
		            			
		            			packages = PackageParser.parsePackages(packageArray);
		            		}
		            		
		            		if (packages != null) {
		            			
		            			packageAdapter = new BuyPackageAdapter(this, packages, this);
		            			packageList.setAdapter(packageAdapter);
		            			
		            			// Focuses the first row; setSelectionFromTop(0, 100) places item 0
		            			// 100 pixels below the top of the list.
		            			packageList.setSelection(0);
		            			packageList.setSelected(true);
		            			packageList.setSelectionAfterHeaderView();
		            			packageList.setDrawSelectorOnTop(true);
		            			packageList.setItemsCanFocus(true);
		            			packageList.setSelectionFromTop(0, 100);
		            		}
						} catch (JSONException e) {
							e.printStackTrace();
						}
	            	}
	            	          
	            } else if(task instanceof ACBuypackageTask) {
	            	
	            	// Success reloads the package list; failure toasts the status and message
	            	// joined by a dash, e.g. status 2 with message "x" shows "2-x".
	            	if(jsonParser.getStatus() == 1) {
	            		Toast.makeText(getParent(), "Mua gói dịch vụ thành công", Toast.LENGTH_SHORT).show();
	            		loadPackages();
	            	} else {
	            		Toast.makeText(getParent(), jsonParser.getStatus() + "-" + jsonParser.getErrorMessage(), Toast.LENGTH_SHORT).show();
	            	}
	            	
	            } else if(task instanceof ACRebuypackageTask) {
	            	// Renewal results are handled exactly like purchases: status 1 reloads the
	            	// list, anything else toasts status and message.
	            	if(jsonParser.getStatus() == 1) {
	            		Toast.makeText(getParent(), "Gia hạn gói dịch vụ thành công", Toast.LENGTH_SHORT).show();
	            		loadPackages();
	            	} else {
	            		Toast.makeText(getParent(), jsonParser.getStatus() + "-" + jsonParser.getErrorMessage(), Toast.LENGTH_SHORT).show();
	            	}
	            }
		 }
	}
    
    @Override
    public void finish() {
		// Only the list-loading task is tracked and cancelled here; purchase tasks run on
		// unaffected.
		if (this.packageTask != null &&
				this.packageTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.packageTask.shutdownAndCancel();
			this.packageTask = null;
		}

        super.finish();
    };

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Same rule as PaymentActivity: "account_back" becomes true only when extras are present
		// and no purchase has set "account_livetv".
		if(HomeAccountTabManager.extras != null) {
			boolean liveTv = Prefs.getBoolean2(this, "account_livetv");
			if(!liveTv) {
				Prefs.putValue(ServiceActivity.this, "account_back", true);
			}
		}

    }
    
}
