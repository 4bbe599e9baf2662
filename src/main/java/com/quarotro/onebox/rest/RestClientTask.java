/*
 * Base for tasks that run a REST request, parse the reply as JSON and report back through optional
 * delegates. computeResult re-runs the request while no JSON can be parsed. It then acts on error
 * codes: 401 refreshes the login token and repeats the request, 900 sends live tasks to the
 * account screen, and 902 shows a toast. Music and movie tasks pass their JSON through
 * convertResult and get it back through the super delegate. Other tasks hand the raw JSONObject to
 * the plain post-execute delegate.
 */
package com.quarotro.onebox.rest;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.live.BaseLiveTask;
import com.quarotro.onebox.rest.task.movie.BaseMovieTask;
import com.quarotro.onebox.rest.task.music.BaseMusicTask;
import com.quarotro.onebox.task.MassiveTask;
import com.solmedor.stb.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;

public abstract class RestClientTask extends MassiveTask {

	public static final String GUEST_NAME = "guest";

	public static final String APP_ID = "YOUR_APP_ID";
	public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
	public static final String SAMPLE_KEY = "abcdefgh";

	private OnPreExecuteDelegate onPreExecuteDelegate;

	public interface OnPreExecuteDelegate {
		void onPreExecute2(RestClientTask task);

	}

	private OnPostExecuteDelegate onPostExecuteDelegate;

	public interface OnPostExecuteDelegate {
		void onPostExecute2(RestClientTask task, JSONObject result);
	}

	private OnPostExecuteSuperDelegate onPostExecuteSuperDelegate;

	public interface OnPostExecuteSuperDelegate {
		void onPostExecuteSuper(RestClientTask task, Object result);
	}

	private OnProgressExecuteDelegate onProgressExecuteDelegate;

	public interface OnProgressExecuteDelegate {
		void onProgressExecute();

	}

	private OnRequestCancelDelegate onRequestCancelDelegate;

	public interface OnRequestCancelDelegate {
		void onRequestCancel();

	}

	public interface OnDataErrorDelegate {

		void onDataError();

	}

	public interface NoInternetDelegate {

		void onNoInternet();

	}

	public interface DownloadProgressListener {
		void onDownloadProgress();
	}

	protected RestClient client;

	/**
	 * Only stored and returned here.
	 */
	private boolean needReplace = false;

	private boolean checkError = true;

	/**
	 * Last parsed response, written by computeResult and by the token-refresh callback.
	 */
	JSONObject result;

	/**
	 * Never reset, so a task gets at most three retries in its lifetime.
	 */
	private int timeoutCounter = 0;

	Context context2;

	public RestClientTask(Context context, RestClient client) {
		super(context);
		this.context2 = context;
		this.client = client;
	}

	private void notifyProgress(Integer... progress) {
		super.onProgressUpdate(progress);

		if (this.onProgressExecuteDelegate != null)
			this.onProgressExecuteDelegate.onProgressExecute();

	}

	public final boolean isNeedReplace() {
		return this.needReplace;
	}

	/**
	 * Shuts down the client's connection manager before cancelling, closing its open connections.
	 * The result is whatever cancel returns.
	 */
	public final boolean shutdownAndCancel() {
		if (this.client != null && this.client.httpClient != null)
			this.client.httpClient.getConnectionManager().shutdown();

		return this.cancel(true);
	}

	public boolean getCheckError() {
		return this.checkError;
	}

	@Override
	public Context getContext() {
		return this.context2;
	}

	/**
	 * Parses the client's current response on each call. It returns null when there is no client,
	 * no response, or invalid JSON, and swallows the parse error.
	 */
	@Override
	public JSONObject getResult() {
		JSONObject result = null;
		if (this.client != null) {
			try {
				String resultString = this.client.getResponse();
				if (resultString != null) {
					result = new JSONObject(resultString);
				}
			}
			catch (JSONException e) {
				e.fillInStackTrace();

			}
		}

		return result;
	}

	public Object convertResult(JSONObject result) {
		return result;
	}

	@Override
	protected final Object computeResult(Void... params) {
		super.computeResult(params);

		this.result = this.getResult();
		Logger.e("RESULT", "result = " + this.result);
		// Example: if parsing gives null each time, runWork is repeated with the counter going
		// 0→1, 1→2 and 2→3, and then the loop stops with a null result.
		while (this.result == null && this.timeoutCounter < 3) {

			Logger.e(this.getClass().getName(), "RECONNECT | timeoutCounter  = " + this.timeoutCounter + "| result = " + this.result);

			this.timeoutCounter++;
			this.runWork();

			this.result = this.getResult();
			Logger.e("RESULT", "result retry = " + this.result);
		}

		Logger.e("RESULT", " DONE ");
		// DataParser also receives a null result when every retry failed.
		final DataParser dataParser = new DataParser(this.result);
		try {
			if (dataParser.isFailed()) {
				int errorCode = dataParser.getErrorCode();
				dataParser.getErrorMessage();
				Logger.e("errorCode", "" + errorCode);
				switch (errorCode) {
				case 401: // expired token
					// Locking on the shared instance makes concurrent 401 handlers refresh one at
					// a time. A later one sees that its loginToken differs from the stored token
					// and only re-runs its request.
					synchronized (RestClientRecreateToken.getInstance()) {

						RestClientRecreateToken.getInstance().recreateToken(this.context2, new ReCreateTokenListener() {

							@Override
							public void onTokenRecreate() {

								// Runs inside the lock, so the retried request and the new result
								// finish before another task can refresh.
								RestClientTask.this.runWork();
								RestClientTask.this.result = RestClientTask.this.getResult();
								Logger.e("RESULT", "recreate token = " + String.valueOf(RestClientTask.this.result));

							}
						}, this.client.loginToken);

					}
					break;
				case 900: // portal not activated
					// Only live tasks react to code 900. They open the account screen on tab 2
					// after telling the cancel delegate.
					if (this instanceof BaseLiveTask) {

						if (this.onRequestCancelDelegate != null) {
							this.onRequestCancelDelegate.onRequestCancel();
						}

						Intent intent = new Intent(this.context2, HomeAccountTabManager.class);
						intent.putExtra("finished", false);
						intent.putExtra("tabSelected", 2);
						context2.startActivity(intent);

					}
					break;
				case 902: // not enough money
					// Posted to the main looper so the toast is shown on the UI thread.
					new Handler(this.context2.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(RestClientTask.this.context2, RestClientTask.this.context2.getString(R.string.message_not_enough_money), Toast.LENGTH_SHORT).show();
						}
					});
					break;
				default:
					break;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		Object _result = null;

		// Only music and movie tasks use convertResult. The rest return the JSONObject unchanged,
		// which onPostExecute relies on when it casts.
		if (this instanceof BaseMusicTask || this instanceof BaseMovieTask) {

			Logger.d("CONCRETE", "MUSIC or MOVIE TASK");
			_result = this.convertResult(this.result);
		}
		else {
			Logger.d("CONCRETE", "NOT A MUSIC or MOVIE TASK");
			_result = this.result;

		}

		return _result;
	}

	@Override
	protected void onPostExecute(Object result2) {
		super.onPostExecute(result2);

		if (this instanceof BaseMusicTask || this instanceof BaseMovieTask) {
			if (this.onPostExecuteSuperDelegate != null) {
				this.onPostExecuteSuperDelegate.onPostExecuteSuper(this, result2);
			}
		}
		else {
			if (this.onPostExecuteDelegate != null) {
				if (result2 == null) {

					this.onPostExecuteDelegate.onPostExecute2(this, null);
				}
				else {
					this.onPostExecuteDelegate.onPostExecute2(this, (JSONObject) result2);
				}
			}

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (this.onPreExecuteDelegate != null)
			this.onPreExecuteDelegate.onPreExecute2(this);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		// progress must really be an Integer array at runtime, or this cast throws.
		super.onProgressUpdate((Integer[]) progress);

		if (this.onProgressExecuteDelegate != null)
			this.onProgressExecuteDelegate.onProgressExecute();

	}

	public void setCheckError(boolean checkError) {
		this.checkError = checkError;
	}

	public void setNeedReplace(boolean needReplace) {
		this.needReplace = needReplace;
	}

	public void setOnPostExecuteSuperDelegate(OnPostExecuteSuperDelegate onPostExecuteSuperDelegate) {
		this.onPostExecuteSuperDelegate = onPostExecuteSuperDelegate;
	}

	public void setOnPostExecuteDelegate(OnPostExecuteDelegate onPostExecuteDelegate) {
		this.onPostExecuteDelegate = onPostExecuteDelegate;
	}

	public void setOnPreExecuteDelegate(OnPreExecuteDelegate onPreExecuteDelegate) {
		this.onPreExecuteDelegate = onPreExecuteDelegate;
	}

	public void setOnProgressExecuteDelegate(OnProgressExecuteDelegate onProgressExecuteDelegate) {
		this.onProgressExecuteDelegate = onProgressExecuteDelegate;
	}

	public void setOnRequestCancelDelegate(OnRequestCancelDelegate onRequestCancelDelegate) {
		this.onRequestCancelDelegate = onRequestCancelDelegate;
	}

}
