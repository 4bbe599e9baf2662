/*
 * Loads a download link from the server and shows it as a QR code image with its title and link
 * text. onCreate inflates the layout, binds the progress bar, image and two text views, then
 * starts an ACBarcodeTask. The task's result comes back through onPostExecute2, which hides the
 * progress bar and, when the parsed response succeeds, reads the "url" and "title" fields of its
 * "data" object into the views. finish cancels a request still running, and onBackPressed may set
 * a back flag in Prefs.
 */
package com.quarotro.onebox.account.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.account.ACBarcodeTask;
import com.quarotro.onebox.widget.BetterTextView;
import com.solmedor.stb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeDownloadActivity extends FragmentActivity implements RestClientTask.OnPostExecuteDelegate,
        RestClientTask.OnPreExecuteDelegate {
    private ImageView qrCodeImage;
    private ProgressBar progressBar;
    private BetterTextView genCodeText;
    private BetterTextView detailCodeText;
	/**
	 * The current barcode request, kept so a new one starts only after the last has finished and
	 * so finish can cancel one still running.
	 */
	private ACBarcodeTask barcodeTask;

    private void loadBarcode() {
    	// A request that is still running is left alone, which keeps duplicate requests from
    	// piling up.
    	if(barcodeTask == null || barcodeTask.getStatus() == AsyncTask.Status.FINISHED) {
    		barcodeTask = new ACBarcodeTask(this);
            barcodeTask.setOnPostExecuteDelegate(this);
    		barcodeTask.execute();
    	}
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
        genCodeText = (BetterTextView) findViewById(R.id.tv_gen_code);
        detailCodeText = (BetterTextView) findViewById(R.id.tv_detail_code);
    }

    /*
     * Callback RestClientTask implement
     */
    
    @Override
    public final void onPreExecute2(final RestClientTask restClientTask) {
    	progressBar.setVisibility(View.VISIBLE);
	}

    @Override
    public final void onPostExecute2(final RestClientTask restClientTask, final JSONObject jsonObject) {
    	// Hidden before any checks, so it disappears whatever the outcome, including a null
    	// response or a failed parse.
    	progressBar.setVisibility(View.GONE);
        // On a null response nothing else happens and the views keep what they showed before.
        if (jsonObject != null) {
            DataParser dataParser = new DataParser(jsonObject);
            if (dataParser.isFailed()) {
                // A failed response shows the parser's error message and leaves the views
                // unchanged.
                Toast.makeText(getParent(), dataParser.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
            else {
                if (restClientTask instanceof ACBarcodeTask) {
                    try {
                        // All three reads happen before any view is touched, so a missing "data",
                        // "url" or "title" throws JSONException and leaves the views as they were.
                        JSONObject data = jsonObject.getJSONObject("data");

                        String ipPort = data.getString("url");
                        String name = data.getString("title");

                        // The url value is appended unescaped as the chart request's data
                        // parameter, which asks for a 150x150 QR image. The image is then loaded
                        // asynchronously into qrCodeImage with the vertical loader configuration.
                        ImageLoader.getInstance().displayImage(RestClientFactory.resolve("https://chart.googleapis.com/chart?chs=150x150&cht=qr&chl="+ipPort), qrCodeImage
        						, LoaderConfig.getLoaderVerticalConfig());
                        genCodeText.setText(name);
                        detailCodeText.setText(ipPort);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        // cancel(true) may interrupt a running request. The field is cleared so a later null check
        // sees no task.
        if (barcodeTask != null && barcodeTask.getStatus() != AsyncTask.Status.FINISHED) {
        	barcodeTask.cancel(true);
            barcodeTask = null;
        }
        super.finish();
    }
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling and sets "account_back" only when
		// HomeAccountTabManager.extras is non-null and the "account_livetv" flag is false.
		if(HomeAccountTabManager.extras != null && !Prefs.getBoolean(this, "account_livetv")){
			Prefs.putValue(this, "account_back", true);
		}
	}

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ac_download_ztvmobile_fragment);
        
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
        genCodeText = (BetterTextView) findViewById(R.id.tv_gen_code);
        detailCodeText = (BetterTextView) findViewById(R.id.tv_detail_code);
        
    	// barcodeTask is always null on a fresh instance, so this guard passes and a request
    	// starts on every creation.
    	if(barcodeTask == null || barcodeTask.getStatus() == AsyncTask.Status.FINISHED) {
    		barcodeTask = new ACBarcodeTask(this);
            barcodeTask.setOnPostExecuteDelegate(this);
    		barcodeTask.execute();
    	}
        
    }
    
}
