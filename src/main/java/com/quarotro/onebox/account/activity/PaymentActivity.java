/*
 * Lets the user type a card serial and card code through an on-screen keyboard dialog, submit them
 * as a deposit, and see the account balance. onCreate binds the views and listeners. onResume and
 * each successful deposit start an ACGetBalanceTask. Both task types report back through
 * onPostExecute2, which branches on the task's class. The two text fields accept no direct typing,
 * so text arrives only through a KeyboardFragment whose onDonePressed writes into the field whose
 * id it was opened with, and finish cancels any task still running before the screen closes.
 */
package com.quarotro.onebox.account.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.fragment.KeyboardFragment;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.account.ACDepositeTask;
import com.quarotro.onebox.rest.task.account.ACGetBalanceTask;
import com.quarotro.onebox.widget.BetterKeyboard.OnKeyboardListener;
import com.quarotro.onebox.widget.BetterTextView;
import com.solmedor.stb.R;

import org.json.JSONObject;
import org.phemedia.helper.FormatCore;

/**
 * One instance serves as the click handler, the REST pre/post callback and the keyboard listener,
 * so every task and dialog created here reports back to this object.
 */
public class PaymentActivity extends FragmentActivity implements OnClickListener,
	OnPostExecuteDelegate, OnPreExecuteDelegate, OnKeyboardListener {

	// UI
	EditText seriCardInput;
	EditText codeCardInput;
	BetterTextView balanceText;
	Button ztvButton;
	Button viettelButton;
	Button mobifoneButton;
	Button vinaphoneButton;
	/**
	 * Holds the most recently opened keyboard dialog; onDonePressed reads its view id to pick the
	 * target field, so it must be assigned in onClick before that dialog can report done.
	 */
	KeyboardFragment keyboard;
	
	// Data
	String deviceInfo;
	/**
	 * Kept in a field so finish can cancel a deposit still in flight; each accepted recharge tap
	 * replaces it with a new task.
	 */
	ACDepositeTask depositTask;
    ACGetBalanceTask balanceTask;
    
    /**
     * Removes any fragment already registered under the same tag in the same transaction before
     * showing, so repeated taps on a field never leave two keyboard dialogs open; a null fragment
     * is ignored.
     */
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

	/**
	 * Must run after setContentView in onCreate, because findViewById only finds views of the
	 * layout already set and setupListeners dereferences these fields.
	 */
	private void bindViews() {
        seriCardInput = (EditText) findViewById(R.id.etSeriCard);
        codeCardInput = (EditText) findViewById(R.id.etCodeCard);
        balanceText = (BetterTextView) findViewById(R.id.payment_balance);
        ztvButton = (Button) findViewById(R.id.ibRechargeZtv);
        viettelButton = (Button) findViewById(R.id.ibRechargeViettel);
        mobifoneButton = (Button) findViewById(R.id.ibRechargeMobifone);
        vinaphoneButton = (Button) findViewById(R.id.ibRechargeVinaphone);
    }

	private void setupListeners() {
        // Format template for the balance text; it is loaded here so onPostExecute2 can use it
        // once the first balance result arrives.
        deviceInfo = getString(R.string.device_info);
        
        ztvButton.setOnClickListener(this);
        mobifoneButton.setOnClickListener(this);
        vinaphoneButton.setOnClickListener(this);
        viettelButton.setOnClickListener(this);
        
        codeCardInput.setOnClickListener(this);
        // TYPE_NULL keeps the system soft keyboard from opening on this field, so the only way to
        // enter text is the KeyboardFragment opened from onClick.
        codeCardInput.setInputType(InputType.TYPE_NULL);
        
        seriCardInput.setOnClickListener(this);
        seriCardInput.setInputType(InputType.TYPE_NULL);
     }
    
    /**
     * Empties both card fields and refreshes the balance, the same steps the successful-deposit
     * branch of onPostExecute2 performs inline.
     */
    private void clearInputs() {
    	seriCardInput.setText("");
    	codeCardInput.setText("");
    	loadBalance();
    }
    
    /**
     * An AsyncTask instance can execute only once, so a fresh task is built each time; if a
     * previous request is still pending, the call is dropped rather than queued.
     */
    private void loadBalance() {
        if (balanceTask == null ||
        		balanceTask.getStatus() == AsyncTask.Status.FINISHED) {
        	balanceTask = new ACGetBalanceTask(this);
        	balanceTask.setOnPostExecuteDelegate(this);
        	balanceTask.execute();
        }
    }

	@Override
	public final void onPreExecute2(final RestClientTask task) {
	}

	@Override
	public final void onPostExecute2(final RestClientTask task, final JSONObject json) {
		DataParser jsonParser = new DataParser(json);
			
		if (task instanceof ACDepositeTask) {
			// Status 1 counts as success: the fields are cleared and the balance reloaded so the
			// shown amount includes the deposit; any other status shows the server's error message
			// and keeps the entered text for retry.
			if (jsonParser.getStatus() == 1) {
				Toast.makeText(getParent(), "Bạn đã nạp tiền thành công", Toast.LENGTH_SHORT).show();
				seriCardInput.setText("");
				codeCardInput.setText("");
				loadBalance();
			} else {
				Toast.makeText(getParent(), jsonParser.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		} else if (task instanceof ACGetBalanceTask) {
			if (jsonParser.getStatus() == 1) {
	        	balanceText.setText(" " + jsonParser.getBalance() + " VNĐ");
	        	// The balance string is parsed to a double, formatted by
	        	// FormatCore.priceWithoutDecimal, substituted into the deviceInfo template and
	        	// suffixed with the currency; this text replaces what the line above set.
	        	balanceText.setText(String.format(deviceInfo,
	        			FormatCore.priceWithoutDecimal(Double.valueOf(jsonParser.getBalance()))) + " VNĐ");
	        }
		}
	}

	@Override
	public final void onInputChanged(final String input) {
		// ignore
	}

	@Override
	public final void onDonePressed() {
		// Uses the view id passed to KeyboardFragment.newInstance in onClick to decide which field
		// receives the typed text; any other id leaves both fields unchanged.
		switch (keyboard.getViewId()) {
			case R.id.etSeriCard:
				seriCardInput.setText(keyboard.getKeyboard().getInputContent());
				break;
			case R.id.etCodeCard:
				codeCardInput.setText(keyboard.getKeyboard().getInputContent());
				break;
		}
	}
	

	@Override
    public void finish() {
		// Only tasks not yet finished are cancelled and cleared; finished ones are left alone, and
		// the framework's finish runs afterwards in every case.
		if (depositTask != null && depositTask.getStatus() != AsyncTask.Status.FINISHED) {
			depositTask.shutdownAndCancel();
			depositTask = null;
		}
		if (balanceTask != null && balanceTask.getStatus() != AsyncTask.Status.FINISHED) {
			balanceTask.shutdownAndCancel();
			balanceTask = null;
		}
        super.finish();
    };
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// After the default back handling, "account_back" is written true only when
		// HomeAccountTabManager.extras is set and "account_livetv" is false; ServiceActivity sets
		// "account_livetv" true when a purchase is confirmed, which suppresses this write.
		if(HomeAccountTabManager.extras != null) {
			boolean liveTv = Prefs.getBoolean2(this, "account_livetv");
			if(!liveTv) {
				Prefs.putValue(PaymentActivity.this, "account_back", true);
			}
		}

    }

	@Override
	public void onClick(View v) {
		// Field taps open the keyboard prefilled with the field's current text. Each recharge
		// button checks the serial first and then the code, toasting for the first empty one.
		// Otherwise it starts a deposit task tagged with that button's telco token.
		switch (v.getId()) {
		case R.id.etSeriCard:
			keyboard = KeyboardFragment.newInstance(this, R.id.etSeriCard, "Nhập seri thẻ");
			keyboard.setInput(seriCardInput.getText().toString());
			showFragment(KeyboardFragment.class.getName(), keyboard);
			break;
		case R.id.etCodeCard:
			keyboard = KeyboardFragment.newInstance(this, R.id.etCodeCard, "Nhập mã thẻ");
			keyboard.setInput(codeCardInput.getText().toString());
			showFragment(KeyboardFragment.class.getName(), keyboard);
			break;
		case R.id.ibRechargeZtv:
			if (seriCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập seri thẻ", Toast.LENGTH_SHORT).show();
			} else if (codeCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập mã thẻ", Toast.LENGTH_SHORT).show();
			} else {
				// The constructor takes the card code before the serial, the reverse of the order
				// the fields are validated in.
				depositTask = new ACDepositeTask(this, codeCardInput.getText().toString(), seriCardInput.getText().toString());
				depositTask.setOnPostExecuteDelegate(this);
			    depositTask.setTelco(TelcoCodes.TELCO_MOBILETV);
			    depositTask.execute();
			}
			break;
	    case R.id.ibRechargeViettel:
	    	if (seriCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập seri thẻ", Toast.LENGTH_SHORT).show();
			} else if (codeCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập mã thẻ", Toast.LENGTH_SHORT).show();
			} else {
		    	// A deposit is started here only when no earlier deposit task exists or it has
		    	// finished; a tap while one is running does nothing.
		    	if (depositTask == null || depositTask.getStatus() == AsyncTask.Status.FINISHED) {
		    		depositTask = new ACDepositeTask(this, codeCardInput.getText().toString(), seriCardInput.getText().toString());
					depositTask.setOnPostExecuteDelegate(this);
			    	depositTask.setTelco(TelcoCodes.TELCO_VTEL);
			        depositTask.execute();
		    	}
			}
	        break;
	    case R.id.ibRechargeMobifone:
			if (seriCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập seri thẻ", Toast.LENGTH_SHORT).show();
			} else if (codeCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập mã thẻ", Toast.LENGTH_SHORT).show();
			} else {
				depositTask = new ACDepositeTask(this, codeCardInput.getText().toString(), seriCardInput.getText().toString());
				depositTask.setOnPostExecuteDelegate(this);
		    	depositTask.setTelco(TelcoCodes.TELCO_VMS);
		        depositTask.execute();
			}
	    	break;
	      case R.id.ibRechargeVinaphone:
	    	if (seriCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập seri thẻ", Toast.LENGTH_SHORT).show();
			} else if (codeCardInput.getText().length() == 0) {
				Toast.makeText(getParent(), "Vui lòng nhập mã thẻ", Toast.LENGTH_SHORT).show();
			} else {
				depositTask = new ACDepositeTask(this, codeCardInput.getText().toString(), seriCardInput.getText().toString());
				depositTask.setOnPostExecuteDelegate(this);
			    depositTask.setTelco(TelcoCodes.TELCO_GPC);
			    depositTask.execute();
			}
	    	break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before bindViews, which looks up views from it.
		this.setContentView(R.layout.fragment_ac_deposite);

		bindViews();
		setupListeners();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the balance whenever the screen returns to the foreground; loadBalance ignores
		// the call if a request is still pending.
		loadBalance();
	}

}
