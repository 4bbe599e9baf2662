/*
 * An Android screen that shows one store app's details, a row of related apps, and buttons to
 * download, update, open or rate it. The app to show is read from the shared
 * `AppParser.getInstance().app` singleton; an optional "POSTER_HOME" extra can replace its id.
 * `onCreate` starts an `AppDetailTask` and a `NewAppTask`. Every finished request comes back
 * through `onPostExecute2`, which branches on the task type. The detail result fills the views and
 * picks which buttons to show, the new-app result fills the related row, and a `PaymentTask`
 * result (started from the download or update button) builds a `DownloadHandler`. `selectedApp`
 * restores the singleton in `onResume`, because opening a related app overwrites it for the next
 * screen.
 */
package com.quarotro.onebox.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.game.common.AppParser;
import com.quarotro.game.download.DownloadHandler;
import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.model.game.AppDetail;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.task.game.AppDetailTask;
import com.quarotro.onebox.rest.task.game.NewAppTask;
import com.quarotro.onebox.rest.task.game.PaymentTask;
import com.quarotro.onebox.rest.task.game.RatingAppTask;
import com.quarotro.onebox.untils.GStoreVersion;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalGameManager;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.solmedor.stb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers for many delegate callbacks, but only the `RestClientTask` result callback and the
 * `HorizontalListViewHolder` selection and focus delegates do real work. The plain view and
 * adapter listener methods only log or are empty.
 */
public class GStore_GameDetail extends BaseActivity implements
		OnClickListener, OnFocusChangeListener,
		OnItemSelectedListener,
		OnPostExecuteDelegate,
        RestClientTask.OnPreExecuteDelegate,
        HorizontalListViewHolder.OnFocusChangeListenerDelegate,
        HorizontalListViewHolder.OnItemSelectedListenerDelegate {

	/**
	 * Controls the horizontal row of related apps inside `relationLayout`. `onKeyDown` also reads
	 * its item count to decide whether D-pad down may move focus.
	 */
	private HorizontalGameManager gameManager;
    private FrameLayout relatedParent;
    /**
     * Highlight drawn over the focused related item. It is created lazily and set back to null
     * when the row loses focus, so null means the row has no focus.
     */
    private FocusView focusView;

    /**
     * Full list parsed from the new-app result. The row only gets the first 20 entries, and each
     * is at the same index as here, so the item-click handler can index this list by row position.
     */
    ArrayList<App> apps;

	private LinearLayout relationLayout;
    private LinearLayout placeholderLayout;
	private TextView iconDownloadText;
	private Button downloadButton;
	private Button openButton;
	private Button updateButton;
	private TextView priceText;
	private TextView downloadCountText;
	/**
	 * The `App` parsed from this screen's own detail result. `onResume` copies it back into the
	 * `AppParser` singleton.
	 */
	private App selectedApp;
	/**
	 * Exists only after a `PaymentTask` returns a non-empty apk path. It is told to stop polling
	 * in `onPause` and to poll again in `onResume` and `bindAppDetail`.
	 */
	private DownloadHandler downloader;
	private JSONArray detailJson = null;
	private AppDetail appDetail;
    /**
     * Server id taken from the "id" field of the detail result. It is sent with `gameId` in every
     * `PaymentTask`.
     */
    String appId;
    /**
     * Version string from the detail result. `updateInstallState` compares it with the installed
     * package's version.
     */
    private String appVersion;
    /**
     * Size parsed from the detail result's "sizes" string. It is copied into the `AppDetail`
     * handed to the `DownloadHandler`.
     */
    private int appSize;
	
	static final int FIRST_PAGE = 1;
	/**
	 * Value sent by the rating dialog. It is reset to 3 each time the dialog opens and follows the
	 * bar as it moves, truncated to a whole number.
	 */
	Integer rating = 0;
	/**
	 * The key for the new app list
	 */
	private static final String NEW_APP_LIST_KEY = "newApplist";

	/**
	 * The key for the app detail list
	 */
	private static final String APP_DETAIL_LIST_KEY = "appDetaillist";
	/**
	 * Id of the app whose details were requested, as a string. It is set before the detail result
	 * arrives and used as the first id in `PaymentTask`.
	 */
	String gameId;

	private JSONArray newAppsJson = null;
	/**
	 * Set only when the detail result shows the app as not installed. `onResume` then checks
	 * whether the install has finished in the meantime.
	 */
	private boolean launchOnResume = false;

	private AppDetailTask detailTask;
	private NewAppTask newAppTask;

	/**
	 * Returning true consumes D-pad down while the related row is empty, so focus cannot move into
	 * a row with no items. Every other key goes to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if(gameManager.getCount()==0){
			return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Opens a dialog with a rating bar. Its positive button sends a `RatingAppTask` with the
     * singleton app's id and the current `rating`, and the reply comes back through
     * `onPostExecute2`.
     */
    private OnClickListener voteListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(GStore_GameDetail.this);
            LayoutInflater inflater = (LayoutInflater)GStore_GameDetail.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.appstore_rating_bar, null);
            TextView tvRate= (TextView) view.findViewById(R.id.rating);
            tvRate.setText(getString(R.string.rate_it));
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.setButton(getString(R.string.button_rate_it), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    RatingAppTask ratingTask = new RatingAppTask(GStore_GameDetail.this, AppParser.getInstance().app.getId().toString(), rating.toString());
                    ratingTask.setOnPostExecuteDelegate(GStore_GameDetail.this);
                    ratingTask.execute();
                }
            });
            dialog.show();
            // The rating bar lives in the inflated view, and its start value is set here after
            // `show()`. "3.0" parses to 3.0f, so `rating` becomes 3, and confirming without
            // touching the bar sends 3.
            RatingBar ratingBar = (RatingBar)view.findViewById(R.id.ratingbar);
            String str = "3.0";
            float f = Float.parseFloat(str);
            ratingBar.setRating(f);
            rating = (int) f;
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // The cast drops the fraction, so a bar value of 4.5 sends 4.
                    rating = (int) v;
                }
            });
		}
	};
    /**
     * If the app counts as bought (the string "true") or costs 0, payment is requested at once.
     * Otherwise a dialog that cannot be cancelled asks first, and only OK sends the `PaymentTask`.
     * Either way the apk path arrives in the `PaymentTask` branch of `onPostExecute2`.
     */
    private OnClickListener buyListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
            if("true".equals(AppParser.getInstance().app.getBought()) || AppParser.getInstance().app.getPrice()==0)
            {
                PaymentTask payment = new PaymentTask(GStore_GameDetail.this, gameId, appId);
                payment.setOnPostExecuteDelegate(GStore_GameDetail.this);
                payment.execute();
            }
            else
            {
                AlertDialog alert = new AlertDialog.Builder(GStore_GameDetail.this).create();
                alert.setCancelable(false);
                alert.setMessage(getString(R.string.buyapp_question));
                alert.setButton(getString(R.string.bt_ok),new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentTask payment = new PaymentTask(GStore_GameDetail.this, gameId, appId);
                        payment.setOnPostExecuteDelegate(GStore_GameDetail.this);
                        payment.execute();
                        dialog.dismiss();
                    }
                });
                alert.setButton2(getString(R.string.bt_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.show();
            }
		}
	};
    /**
     * Uses the same bought-or-free check and payment flow as the download button. The reply is
     * handled by the same `PaymentTask` branch.
     */
    private OnClickListener updateListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.e("update", "vao day nao hahahah");
            Log.e("id", gameId + " va"+ AppParser.getInstance().app.getId().toString());

            if("true".equals(AppParser.getInstance().app.getBought()) || AppParser.getInstance().app.getPrice()==0)
            {
                PaymentTask payment = new PaymentTask(GStore_GameDetail.this, gameId, appId);
                payment.setOnPostExecuteDelegate(GStore_GameDetail.this);
                payment.execute();
            }
            else
            {
                AlertDialog alert = new AlertDialog.Builder(GStore_GameDetail.this).create();
                alert.setCancelable(false);
                alert.setMessage(getString(R.string.buyapp_question));
                alert.setButton(getString(R.string.bt_ok),new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentTask payment = new PaymentTask(GStore_GameDetail.this, gameId, appId);
                        payment.setOnPostExecuteDelegate(GStore_GameDetail.this);
                        payment.execute();
                        dialog.dismiss();
                    }
                });
                alert.setButton2(getString(R.string.bt_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.show();
            }
        }
    };
    /**
     * `getLaunchIntentForPackage` gives null when the package has no launchable activity; in that
     * case nothing happens.
     */
    private OnClickListener openListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(AppParser.getInstance().app.getPkgid());
            if (launch != null)
                startActivity(launch);
        }
    };
	
	/**
	 * The buttons use their own listener fields, so this activity-level click handler does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {

	}

	/**
	 * Performs the same view setup that `onCreate` runs inline. All three action buttons start
	 * hidden until a detail result decides which to show.
	 */
	private void initViews() {
		setContentView(R.layout.appstore_app_detail);

		placeholderLayout = new LinearLayout(this);
		placeholderLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		relationLayout = (LinearLayout) findViewById(R.id.game_relation_vew);

        gameManager = new HorizontalGameManager(this, relationLayout);
		relatedParent = (FrameLayout) findViewById(R.id.fl_parent_releation_game);

		iconDownloadText = (TextView) findViewById(R.id.lblDeatailIconDownload);
		priceText = (TextView) findViewById(R.id.lblDeatailPrice);
		downloadCountText = (TextView) findViewById(R.id.lblDeatailNumberDownload);
		Typeface typefaceAwesome = Typeface.createFromAsset(getAssets(),"fonts/Awesome.ttf");
		iconDownloadText.setTypeface(typefaceAwesome);

		downloadButton = (Button) findViewById(R.id.bt_download);
		downloadButton.setVisibility(View.GONE);
		openButton = (Button) findViewById(R.id.bt_open);
		openButton.setVisibility(View.GONE);
		updateButton= (Button) findViewById(R.id.bt_update);
		updateButton.setVisibility(View.GONE);

		downloadButton.setOnClickListener(buyListener);
		openButton.setOnClickListener(openListener);
		updateButton.setOnClickListener(updateListener);

		gameManager.setOnItemSelectedListenerDelegate(this);
		gameManager.setOnFocusChangeListenerDeleagate(this);

		// An installed related app is launched directly. Otherwise it becomes the singleton app
		// and a new instance of this screen opens, reading it in `onCreate`.
		gameManager.setOnItemClickedListenerDelegate(new HorizontalListViewHolder.OnItemClickedListenerDelegate() {

			@Override
			public void onItemClicked(HorizontalListViewHolder view, int position) {
                if (AppParser.isPackageInstalled(apps.get(position).getPkgid(), GStore_GameDetail.this)) {
                    Intent launch = getApplicationContext().getPackageManager().getLaunchIntentForPackage(apps.get(position).getPkgid());
                    if (launch != null)
                        startActivity(launch);
                } else {
                    Intent itgamedetail = new Intent(GStore_GameDetail.this, GStore_GameDetail.class);
                    AppParser.getInstance().app = apps.get(position);
                    startActivity(itgamedetail);
                }
			}

		});
	}
	
	/**
	 * Builds the views, settles which app id to show, then starts the detail and new-app requests
	 * in parallel. Their results can arrive in either order, and `onPostExecute2` handles each one
	 * separately.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstore_app_detail);

		placeholderLayout = new LinearLayout(this);
		placeholderLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		relationLayout = (LinearLayout) findViewById(R.id.game_relation_vew);

        gameManager = new HorizontalGameManager(this, relationLayout);
		relatedParent = (FrameLayout) findViewById(R.id.fl_parent_releation_game);
		
		iconDownloadText = (TextView) findViewById(R.id.lblDeatailIconDownload);
		priceText = (TextView) findViewById(R.id.lblDeatailPrice);
		downloadCountText = (TextView) findViewById(R.id.lblDeatailNumberDownload);
		Typeface typefaceAwesome = Typeface.createFromAsset(getAssets(),"fonts/Awesome.ttf");
		iconDownloadText.setTypeface(typefaceAwesome);

		downloadButton = (Button) findViewById(R.id.bt_download);
		downloadButton.setVisibility(View.GONE);
		openButton = (Button) findViewById(R.id.bt_open);
		openButton.setVisibility(View.GONE);
		updateButton= (Button) findViewById(R.id.bt_update);
		updateButton.setVisibility(View.GONE);

		downloadButton.setOnClickListener(buyListener);
		openButton.setOnClickListener(openListener);
		updateButton.setOnClickListener(updateListener);

		gameManager.setOnItemSelectedListenerDelegate(this);
		gameManager.setOnFocusChangeListenerDeleagate(this);
		
		// Same click rule as in `initViews`: launch if installed, otherwise put the app into the
		// singleton and open another detail screen for it.
		gameManager.setOnItemClickedListenerDelegate(new HorizontalListViewHolder.OnItemClickedListenerDelegate() {
			
			@Override
			public void onItemClicked(HorizontalListViewHolder view, int position) {
                if (AppParser.isPackageInstalled(apps.get(position).getPkgid(), GStore_GameDetail.this)) {
                    Intent launch = getApplicationContext().getPackageManager().getLaunchIntentForPackage(apps.get(position).getPkgid());
                    if (launch != null)
                        startActivity(launch);
                } else {
                    Intent itgamedetail = new Intent(GStore_GameDetail.this, GStore_GameDetail.class);
                    AppParser.getInstance().app = apps.get(position);
                    startActivity(itgamedetail);
                }
			}

		});

        // When any extras are present, "POSTER_HOME" must hold a decimal integer string. That
        // number overwrites the singleton app's id before the detail request is built.
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            int id = Integer.parseInt(extras.getString("POSTER_HOME"));
            Log.e("id app", id + "");
            AppParser.getInstance().app.setId(id);
        }
		Log.e("id game", AppParser.getInstance().app.getId()+"");
		gameId = AppParser.getInstance().app.getId()+"";
		detailTask = new AppDetailTask(this, AppParser.getInstance().app.getId());
		detailTask.setOnPostExecuteDelegate(this);
		detailTask.execute();

        // Requests the first page of new apps, passing 60 as the second argument.
        newAppTask = new NewAppTask(this, FIRST_PAGE, 60);
		newAppTask.setOnPostExecuteDelegate(this);
		newAppTask.execute();

	}

	@Override
	public void onPreExecute2(RestClientTask task) {
		super.onPreExecute2(task);
	}

	/**
	 * Call back after RestClientTask complete loading
	 * 
	 * @param task
	 * @param results
	 */
	@Override
	public void onPostExecute2(RestClientTask task, JSONObject results) {

		super.onPostExecute2(task, results);

		// A null result returns at once, so a failed detail request leaves all three action
		// buttons hidden.
		if(results == null) {
            return;
        }

		if (task instanceof AppDetailTask) {
            Log.e("DDDDDDDDDD1111", results.toString());

            try {
                // Id, size and version come from the first element of "appDetaillist" only, while
                // `parseAppDetail` receives the whole array.
                detailJson = results.getJSONArray(APP_DETAIL_LIST_KEY);
                JSONObject jsonObject = detailJson.getJSONObject(0);
                appId = jsonObject.getString("id");
                appSize =Integer.parseInt(jsonObject.getString("sizes"));
                appVersion=jsonObject.getString("version");

                AppParser parser = AppParser.getInstance();
                parser.app = AppParser.parseAppDetail(detailJson);
                selectedApp = parser.app;

                // Installed: `updateInstallState` either shows update and open or launches the app
                // and closes this screen. Not installed: only download is shown, and `onResume`
                // watches for the install to finish.
                if (AppParser.isPackageInstalled(AppParser.getInstance().app.getPkgid(), this)) {
                    Log.e("vao day", "ok");
                    bindAppDetail();
                    updateInstallState();
                }
                else {
                    bindAppDetail();
                    openButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.GONE);
                    launchOnResume = true;
                }

            } catch (JSONException exc) {
                exc.printStackTrace();
            }
		} else if (task instanceof NewAppTask) {
            try {
                newAppsJson = results.getJSONArray(NEW_APP_LIST_KEY);
            } catch (JSONException exc) {
                exc.printStackTrace();
            }

            // If the key was missing, `newAppsJson` keeps its earlier value, which is null the
            // first time.
            apps = AppParser.parseAppList(newAppsJson);
			if (apps != null && gameManager != null && apps.size() != 0) {
                // show at most 20 related apps
                if (apps.size() >= 20) {

                    ArrayList<App> subApps = new ArrayList<App>();

                    for (int i = 0; i < 20; i++) {

                        subApps.add(apps.get(i));
                    }
                    gameManager.setItems(subApps);
                } else
                    gameManager.setItems(apps);
            }

		} else if (task instanceof PaymentTask) {
            try {
                // An empty or absent "apk" string creates no downloader. A non-empty path is
                // wrapped in an `AppDetail` together with the size from the detail result.
                JSONObject paymentJSON = results.getJSONObject("buyResult");
                String apkPath = paymentJSON.getString("apk");
                if(apkPath!=null && !apkPath.equals(""))
                {
                    appDetail = new AppDetail();
                    appDetail.setApkPath(apkPath);
                    appDetail.setSize(appSize);
                    downloader = new DownloadHandler(appDetail, GStore_GameDetail.this);
                }
            } catch (JSONException exc) {
                exc.printStackTrace();
            }
		}
	}

	/**
	 * Creates the highlight on first use and moves it to the selected item's position and size.
	 * The width it animates to is 40 less than the view's width.
	 */
	@Override
	public void onItemSelected2(HorizontalListViewHolder holder, View view, int position) {
		if (holder.equals(gameManager)) {
			if (focusView == null) {
				focusView = new FocusView(this, relatedParent);
				focusView.setBackgroundResource(R.drawable.bg_app_focused);
			}
			focusView.animateTo(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), view.getWidth() - 40, view.getHeight());
		}
	}

	/**
	 * On gaining focus the highlight is created and the row is asked to focus its current item
	 * again. On losing focus the highlight is reset and dropped, so the next gain builds a new
	 * one.
	 */
	@Override
	public void onFocusChanged(HorizontalListViewHolder holder, boolean hasFocus) {
		if (holder.equals(gameManager)) {
			if (hasFocus) {
				if (focusView == null) {
					focusView = new FocusView(this, relatedParent);
					focusView.setBackgroundResource(R.drawable.bg_app_focused);
					gameManager.requestCurrentFocus();
				}
			} else if (focusView != null) {
				focusView.reset();
				focusView = null;
				gameManager.setFocus(false);
			}
		}
	}

	/**
	 * Cancels the detail and new-app requests while they are running. A cancelled `AsyncTask`
	 * skips its post-execute step, so no result reaches views of a destroyed screen.
	 */
	@Override
	protected void onDestroy() {

		if (detailTask != null
				&& detailTask.getStatus() == AsyncTask.Status.RUNNING)
			detailTask.cancel(true);

		if (newAppTask != null
				&& newAppTask.getStatus() == AsyncTask.Status.RUNNING)
			newAppTask.cancel(true);

		super.onDestroy();
	}

	/**
	 * Stops the downloader's polling while the screen is paused. `onResume` and `bindAppDetail`
	 * schedule it again whenever a downloader exists.
	 */
	@Override
	protected void onPause() {
        // Stops status polling while the screen is paused. onResume and bindAppDetail schedule it
        // again whenever a downloader exists.
        if (downloader != null) {
            downloader.cancelPoll();
        }
		super.onPause();
	}

	/**
	 * Puts this screen's app back into the singleton, which a related-item click may have replaced
	 * for another detail screen. It then resumes polling and finishes the install check when one
	 * is pending.
	 */
	@Override
	protected void onResume() {
        super.onResume();
        if (selectedApp != null) {
            AppParser.getInstance().app = selectedApp;
        }
        if (downloader != null) {
            downloader.schedulePoll();
        }
        if(launchOnResume && AppParser.isPackageInstalled(AppParser.getInstance().app.getPkgid(), this)) {
            updateInstallState();
        }
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Log.e("item focus", "");
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.e("item select", "");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
    }

	/**
	 * Repeats the detail-request steps of `onCreate`, recording `gameId` from the singleton first.
	 */
	private void loadAppDetail() {
        Log.e("id game", AppParser.getInstance().app.getId()+"");
        gameId = AppParser.getInstance().app.getId()+"";
        detailTask = new AppDetailTask(this, AppParser.getInstance().app.getId());
        detailTask.setOnPostExecuteDelegate(this);
        detailTask.execute();
	}

	/**
	 * Repeats the new-app request of `onCreate` with the same page and count.
	 */
	private void loadNewApps() {
		newAppTask = new NewAppTask(this, FIRST_PAGE, 60);
		newAppTask.setOnPostExecuteDelegate(this);
		newAppTask.execute();
	}

	/**
	 * Fills the detail views from the singleton app, which `onPostExecute2` has set just before
	 * calling this. D-pad focus goes to the vote button. All five stars are drawn empty first, so
	 * the fill below starts from a clean state.
	 */
	private void bindAppDetail() {
		ImageView appIcon = (ImageView) findViewById(R.id.icon);
		TextView name = (TextView) findViewById(R.id.name);
		TextView company = (TextView) findViewById(R.id.company);
		TextView desc = (TextView) findViewById(R.id.des);
        Button voteButton = (Button) findViewById(R.id.vote);
        voteButton.setOnClickListener(voteListener);
        voteButton.setEnabled(true);
        voteButton.requestFocus();
		ImageLoader.getInstance().displayImage(AppParser.getInstance().app.getImage(), appIcon, LoaderConfig.getLoaderVerticalConfig());
        ImageView star1 = (ImageView)findViewById(R.id.ivRate1);
        ImageView star2 = (ImageView)findViewById(R.id.ivRate2);
        ImageView star3 = (ImageView)findViewById(R.id.ivRate3);
        ImageView star4 = (ImageView)findViewById(R.id.ivRate4);
        ImageView star5 = (ImageView)findViewById(R.id.ivRate5);
        star1.setImageResource(R.drawable.appstore_star_no_vote);
        star2.setImageResource(R.drawable.appstore_star_no_vote);
        star3.setImageResource(R.drawable.appstore_star_no_vote);
        star4.setImageResource(R.drawable.appstore_star_no_vote);
        star5.setImageResource(R.drawable.appstore_star_no_vote);
		company.setText(AppParser.getInstance().app.getProducer());
		name.setText(AppParser.getInstance().app.getName());
		desc.setText(AppParser.getInstance().app.getDescription());
		downloadCountText.setText(AppParser.getInstance().app.getDownloaded()+" Lượt Tải");
		// A price of 0 shows a fixed text label; any other price is shown with a currency suffix.
		if(AppParser.getInstance().app.getPrice()==0)
		{	
			priceText.setText("Miễn phí");
		}
		else
		{
		priceText.setText(AppParser.getInstance().app.getPrice()+" Đ");
		}
		// The star count is the 1-based position of the first bucket holding the largest vote
		// count. For example, counts [2, 5, 9, 9, 1] have a maximum of 9, first found at index 2,
		// which gives 3 stars. Ties go to the lower rating, and all-zero counts give 1 star.
		int max = 0;
		int star = 0;
		int[] data = new int[5];
		data[0] = AppParser.getInstance().app.getRating1();
		data[1] = AppParser.getInstance().app.getRating2();
		data[2] = AppParser.getInstance().app.getRating3();
		data[3] = AppParser.getInstance().app.getRating4();
		data[4] = AppParser.getInstance().app.getRating5();
		max = data[0];
		for(int i = 1; i < data.length; i++) {
		    if(data[i] > max) {
		        max = data[i];
		    }
		}
		for(int j = 0; j < data.length; j++){
			if(data[j] == max){
				star = j+1;
				break;
			}
		}

		// The largest value is always found in `data`, so `star` is between 1 and 5 and exactly
		// one branch lights stars 1 through `star`.
		if(star==1){
			star1.setImageResource(R.drawable.appstore_star_vote);
		}
		if(star==2){
			star1.setImageResource(R.drawable.appstore_star_vote);
			star2.setImageResource(R.drawable.appstore_star_vote);
		}
		if(star==3){
			star1.setImageResource(R.drawable.appstore_star_vote);
			star2.setImageResource(R.drawable.appstore_star_vote);
			star3.setImageResource(R.drawable.appstore_star_vote);
		}
		if(star==4){
			star1.setImageResource(R.drawable.appstore_star_vote);
			star2.setImageResource(R.drawable.appstore_star_vote);
			star3.setImageResource(R.drawable.appstore_star_vote);
			star4.setImageResource(R.drawable.appstore_star_vote);
		}
		if(star==5){
			star1.setImageResource(R.drawable.appstore_star_vote);
			star2.setImageResource(R.drawable.appstore_star_vote);
			star3.setImageResource(R.drawable.appstore_star_vote);
			star4.setImageResource(R.drawable.appstore_star_vote);
			star5.setImageResource(R.drawable.appstore_star_vote);
		}
		if(downloader!=null)
		{
			downloader.schedulePoll();
		}

	}

    /**
     * Runs only once the package is installed. If `AppParser.isVersionNewer` says the server
     * version is newer than the installed one, update and open are shown and download is hidden.
     * Otherwise the app is launched and this screen closes.
     */
    private void updateInstallState() {

        String installedVersion = GStoreVersion.getAppVersion(AppParser.getInstance().app.getPkgid(), GStore_GameDetail.this);
        AppParser.getInstance();
        // check installed package has version less than new version
        if (AppParser.isVersionNewer(appVersion, installedVersion)) {
            downloadButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.VISIBLE);
        } else {
            Intent launch = getApplicationContext().getPackageManager().getLaunchIntentForPackage(AppParser.getInstance().app.getPkgid());
            if (launch != null)
                startActivity(launch);
            // The screen closes even when no launch intent exists.
            finish();
        }
    }

}
