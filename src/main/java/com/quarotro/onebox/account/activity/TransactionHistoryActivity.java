/*
 * Shows the account's transaction history as a list. onResume starts an ACTransactionHistoryTask
 * when none is running. onPostExecute2 reads data.list, turns each entry into four display strings
 * with defaults for missing keys, and binds them to list_item rows through a SimpleAdapter. finish
 * cancels a request still in flight.
 */
package com.quarotro.onebox.account.activity;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.task.account.ACTransactionHistoryTask;
import com.quarotro.onebox.untils.Utilities;
import com.solmedor.stb.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHistoryActivity extends ListActivity implements OnPostExecuteDelegate {
	
	// Data
	private ArrayList<HashMap<String, String>> historyItems;
	private ACTransactionHistoryTask historyTask;
	private static final String LIST_KEY = "list";
	private static final String CREATION_DATE_KEY = "creation_date";
	private static final String ACTION_KEY = "action";
	private static final String MONEY_KEY = "money";
	private static final String EXPIRED_DATE_KEY = "expired_date";
	private JSONArray listArray = null;
	
	/**
	 * URL-decodes as UTF-8; any failure prints the message and returns an empty string, e.g. a
	 * malformed escape such as "%G1" throws IllegalArgumentException and yields "".
	 */
	private static String decodeUrl(String url) {

		String decoded = "";
		try {
			decoded = URLDecoder.decode(url, "UTF-8");
		} catch (Exception err) {
			System.out.println(err.getMessage());
		}
		return decoded;

	}

	/**
	 * Same guard as onResume, which repeats this logic inline instead of calling it; a request
	 * already running causes the call to be ignored.
	 */
	private void loadHistory() {
        if (historyTask == null ||
        		historyTask.getStatus() == AsyncTask.Status.FINISHED) {
            historyTask = new ACTransactionHistoryTask(this);
            historyTask.setOnPostExecuteDelegate(this);
            historyTask.execute();
        }
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_ac_transaction_history);
    }

	 @Override
    protected void onResume() {
        super.onResume();
        
        if (historyTask == null ||
        		historyTask.getStatus() == AsyncTask.Status.FINISHED) {
            historyTask = new ACTransactionHistoryTask(this);
            historyTask.setOnPostExecuteDelegate(this);
            historyTask.execute();
        }
    }

	@Override
	public final void onPostExecute2(final RestClientTask task, final JSONObject json) {
			            
		if(task instanceof ACTransactionHistoryTask) {
			if (json != null) {
				// Logs the whole response at error level under the "Giao dich" tag.
				Log.e("Giao dich", json.toString());
        			try {
        				// A response without "data" or "list" throws JSONException, caught below,
        				// and the list shown before stays unchanged.
        				listArray = json.getJSONObject("data").getJSONArray("list");
        				
        				// Parse the result
        				historyItems = new ArrayList<HashMap<String, String>>();
        				for (int i = 0; i < listArray.length(); i++) {
        					
        					JSONObject card = listArray.getJSONObject(i);
        					
        					// Missing keys fall back to defaults: both dates to 0, action to "-",
        					// money to 0; a date of 0 is still passed through
        					// Utilities.formatDate.
        					long creation_date = (card.has(CREATION_DATE_KEY) ? card.getLong(CREATION_DATE_KEY) : 0 );
        					String action = (card.has(ACTION_KEY) ? decodeUrl(card.getString(ACTION_KEY)) : "-" );
        					// getInt also accepts a numeric string, but any non-numeric value
        					// throws JSONException and aborts the whole list.
        					int money = (card.has(MONEY_KEY) ? card.getInt(MONEY_KEY) : 0 );
        					long expired_date = (card.has(EXPIRED_DATE_KEY) ? card.getLong(EXPIRED_DATE_KEY) : 0 );
        					
        					HashMap<String, String> map = new HashMap<String, String>();
        					
        					map.put(CREATION_DATE_KEY, Utilities.formatDate(creation_date));
        					map.put(ACTION_KEY, action);
    						map.put(MONEY_KEY, String.valueOf(money));
    						map.put(EXPIRED_DATE_KEY, Utilities.formatDate(expired_date));
    						
    						historyItems.add(map);
        				}
        				
        				// The key and view-id arrays are parallel: the i-th key fills the i-th
        				// view, so the expired date appears in tvStatusHistory.
        				ListAdapter adapter = new SimpleAdapter(this, historyItems, R.layout.list_item, new String[] { CREATION_DATE_KEY, ACTION_KEY, MONEY_KEY, EXPIRED_DATE_KEY }, new int[] { R.id.tvDateHistory, R.id.tvDetailHistory, R.id.tvMoneyHistory, R.id.tvStatusHistory });

        				// updating listview
        				setListAdapter(adapter); // Assign the adapter to the ListView
        			} catch (JSONException e) {
        				// The adapter is set only after the loop completes, so an error in any
        				// entry discards the partly built list and nothing new is shown.
        				e.printStackTrace();
        			}
            }
		}
	}
	
	@Override
    public void finish() {
		// Cancels and clears the history request only if it has not finished, then lets the
		// framework close the activity.
		if (historyTask != null &&
				historyTask.getStatus() != AsyncTask.Status.FINISHED) {
			historyTask.shutdownAndCancel();
			historyTask = null;
		}

        super.finish();
    };
}
