/*
 * Builds a TV-style clip browsing screen with a cover flow of recommended clips and two horizontal
 * poster rows, one for top clips and one for updated clips. onCreate binds the views and starts
 * three REST fetches, and each result comes back through onPostExecute2, which branches on the
 * task's class to build the cover flow or fill a poster row. Clicking a clip starts a stream task,
 * and its result either opens VideoPlayerMClipActivity with the clip or reacts to a payment code.
 * The focus callbacks, key callbacks and the cover-flow selection listener share focusedView to
 * decide whether the cover-flow detail panel shows and whether the blurred backdrop follows the
 * selection. finish shuts down unfinished tasks, and onPause stops the auto-scroll loop.
 */
package com.quarotro.onebox.mclip.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quarotro.onebox.adapter.mclip.PosterTopAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.ToastFinishApp;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.parser.MClipParser;
import com.quarotro.onebox.rest.task.mclip.BuyClipPayPerViewTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipStreamTask;
import com.quarotro.onebox.rest.task.mclip.GetRecommendMClipTask;
import com.quarotro.onebox.rest.task.mclip.GetTopMClipTask;
import com.quarotro.onebox.rest.task.mclip.GetUpdateMClipTask;
import com.quarotro.onebox.widget.CoverFlow;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemClickedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalMClipPosterManager;
import com.quarotro.onebox.widget.PayDialog;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;
import org.ztv.onebox.help.MToast;
import org.ztv.onebox.help.SetBackgroudTask;

/**
 * Serves as the listener and delegate for every widget and task on the screen, so each callback
 * tells its sources apart by comparing the sender with the stored managers, the cover flow or the
 * task fields.
 */
public class TopMClipActivity extends BaseMclipActivity implements OnFocusChangeListener, OnItemClickListener, OnItemSelectedListener, NoInternetDelegate,
        OnFocusChangeListenerDelegate, OnItemClickedListenerDelegate, OnItemSelectedListenerDelegate {

    private FrameLayout topMovieParent;
    private FrameLayout upMovieParent;
    private LinearLayout topClipLayout;
    private LinearLayout newClipLayout;
    private HorizontalMClipPosterManager topPosterManager;
    private HorizontalMClipPosterManager upPosterManager;
    private LinearLayout horizontalTopView;
    private LinearLayout horizontalUpView;
    private ProgressBar progressBar;
    private FocusView topFocusView;
    private FocusView upFocusView;
    /**
     * Pixel margin computed in initPosterLists; the focus frames are offset by it and narrowed by
     * twice it.
     */
    private int posterMargin;
    ImageView blurBackground;
    private SetBackgroudTask backgroundTask;

    private LinearLayout coverFlowLayout;
    private LinearLayout coverFlowContent;
    private GetRecommendMClipTask recommendTask;
    private GetMClipStreamTask streamTask;
    private BuyClipPayPerViewTask buyTask;
    /**
     * Recommended clips from the latest recommend result; the cover-flow selection listener
     * indexes into this list, so it must hold the same data given to posterTopAdapter.
     */
    List<MClip> clips = new ArrayList<MClip>();

    private GetTopMClipTask topClipTask;
    private GetUpdateMClipTask updateClipTask;

    CoverFlow coverFlow;
    PosterTopAdapter posterTopAdapter;
    /**
     * Delay between automatic cover-flow advances, 8000 ms, so one step every 8 seconds.
     */
    protected static final long AUTO_SCROLL_DELAY_MS = 8000;
    /**
     * Its handler re-posts message 0 after every scroll, so one initial message keeps the cover
     * flow advancing until onPause removes the pending message.
     */
    Handler autoScrollHandler;

    /**
     * Marks which region holds focus: the cover flow, one of the two focus frames, or null before
     * any focus event; key handling and backdrop updates depend on it.
     */
    View focusedView;

    private PayDialog payDialog;

    /**
     * Starts a purchase only when no earlier purchase task is still pending or running, so
     * repeated calls during a purchase are ignored.
     */
    private void buyClip(int galleryId) {
        if (buyTask == null || buyTask.getStatus() == Status.FINISHED) {
            buyTask = new BuyClipPayPerViewTask(this, galleryId);
            buyTask.setOnPreExecuteDelegate(this);
            buyTask.setOnPostExecuteDelegate(this);
            buyTask.execute();
        }
    }

    /**
     * Call async task to get background from url.
     * 
     * @param url
     */
    private void setBlurBackground(ImageView view, String url) {
        // An unfinished earlier backdrop load is cancelled first, so only the load for the newest
        // selection is left running.
        if (backgroundTask != null && backgroundTask.getStatus() != Status.FINISHED) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new SetBackgroudTask(view, url);
        backgroundTask.execute();
    }

    /**
     * Call async task to get movie stream by given movie.
     * 
     * @param clip
     */
    private void playClip(MClip clip) {
        // streamTask is replaced even if an earlier request is still running; onPostExecute2
        // ignores results from any stream task that is no longer this field, so only the latest
        // click can open the player.
        streamTask = new GetMClipStreamTask(this, clip.getId(), "movie", clip);
        streamTask.setOnPreExecuteDelegate(this);
        streamTask.setOnPostExecuteDelegate(this);
        streamTask.execute();
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout.
     */
    private void bindViews() {
        topMovieParent = (FrameLayout) findViewById(R.id.fl_parent_top_movie);
        upMovieParent = (FrameLayout) findViewById(R.id.fl_parent_up_movie);
        horizontalTopView = (LinearLayout) findViewById(R.id.horizontalTopView);
        horizontalUpView = (LinearLayout) findViewById(R.id.horizontalUpView);
        blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        
        coverFlowLayout = (LinearLayout) findViewById(R.id.layout_coverflow);
        coverFlowContent = (LinearLayout) findViewById(R.id.layout_clip_content_coverflow);

        topClipLayout = (LinearLayout) findViewById(R.id.ll_top_clip);
        newClipLayout = (LinearLayout) findViewById(R.id.ll_new_clip);

        // The dialog is built with the parent activity as its context, not with this activity.
        payDialog = new PayDialog(this.getParent());

    }

    @SuppressLint("HandlerLeak")
    private void initPosterLists() {
        // Both rows report selection, focus and clicks back to this activity, which tells them
        // apart by equality with topPosterManager or upPosterManager.
        topPosterManager = new HorizontalMClipPosterManager(this, horizontalTopView);
        upPosterManager = new HorizontalMClipPosterManager(this, horizontalUpView);
        topPosterManager.setOnItemSelectedListenerDelegate(this);
        topPosterManager.setOnFocusChangeListenerDeleagate(this);
        topPosterManager.setOnItemClickedListenerDelegate(this);
        
        upPosterManager.setOnItemSelectedListenerDelegate(this);
        upPosterManager.setOnFocusChangeListenerDeleagate(this);
        upPosterManager.setOnItemClickedListenerDelegate(this);
        
        horizontalTopView.setFocusable(true);
        horizontalUpView.setFocusable(true);
        horizontalTopView.setOnFocusChangeListener(this);
        horizontalUpView.setOnFocusChangeListener(this);

        
        // The value from getDimension is passed to applyDimension as a dip count, so it is
        // multiplied by the density: 20 at density 1.5 gives 30.
        posterMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.large), getResources().getDisplayMetrics());
        // Starts the three fetches independently; results may arrive in any order, and each result
        // is routed by task class in onPostExecute2.
        recommendTask = new GetRecommendMClipTask(this);
        recommendTask.setOnPostExecuteDelegate(this);
        recommendTask.setOnPreExecuteDelegate(this);
        recommendTask.execute();
        
        topClipTask = new GetTopMClipTask(this);
        topClipTask.setOnPostExecuteDelegate(this);
        topClipTask.setOnPreExecuteDelegate(this);
        topClipTask.execute();
        
        updateClipTask = new GetUpdateMClipTask(this);
        updateClipTask.setOnPostExecuteDelegate(this);
        updateClipTask.setOnPreExecuteDelegate(this);
        updateClipTask.execute();
    }

    @SuppressLint("HandlerLeak")
    private void initCoverFlow() {
        coverFlow = new CoverFlow(this);
        // Fixed height of 310 pixels at full width.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 310, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        coverFlowLayout.addView(coverFlow, params);
        // The handler schedules its own next message after each scroll, so sending one message
        // starts an endless 8-second cycle.
        autoScrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                coverFlow.scrollToNext();
                autoScrollHandler.sendEmptyMessageDelayed(0, AUTO_SCROLL_DELAY_MS);
            }
        };
        coverFlow.setOnItemSelectedListener(coverFlowItemSelectedListener);
        coverFlow.setOnItemClickListener(this);
        coverFlow.setSpacing(-50);
        coverFlow.setOnFocusChangeListener(this);
    }

    private void loadAllClips() {
        // Replacing each field means finish can only cancel the most recently started task of each
        // kind.
        recommendTask = new GetRecommendMClipTask(this);
        recommendTask.setOnPostExecuteDelegate(this);
        recommendTask.setOnPreExecuteDelegate(this);
        recommendTask.execute();
        
        topClipTask = new GetTopMClipTask(this);
        topClipTask.setOnPostExecuteDelegate(this);
        topClipTask.setOnPreExecuteDelegate(this);
        topClipTask.execute();
        
        updateClipTask = new GetUpdateMClipTask(this);
        updateClipTask.setOnPostExecuteDelegate(this);
        updateClipTask.setOnPreExecuteDelegate(this);
        updateClipTask.execute();
    }

    private void loadRecommendedClips() {
        // Re-fetches only the recommended clips; the result rebuilds the cover flow through
        // onPostExecute2.
        recommendTask = new GetRecommendMClipTask(this);
        recommendTask.setOnPostExecuteDelegate(this);
        recommendTask.setOnPreExecuteDelegate(this);
        recommendTask.execute();
    }
    private void loadTopClips() {
        // Re-fetches only the top clips; the result refills or hides the top row.
        topClipTask = new GetTopMClipTask(this);
        topClipTask.setOnPostExecuteDelegate(this);
        topClipTask.setOnPreExecuteDelegate(this);
        topClipTask.execute();
    }
    private void loadUpdateClips() {
        // Re-fetches only the updated clips; the result refills or hides the new-clip row.
        updateClipTask = new GetUpdateMClipTask(this);
        updateClipTask.setOnPostExecuteDelegate(this);
        updateClipTask.setOnPreExecuteDelegate(this);
        updateClipTask.execute();
    }

    @Override
    public final void onNoInternet() {
    }

    @Override
    public final void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
        // Any task starting shows the shared progress bar, and any result hides it again.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPostExecute2(RestClientTask task, JSONObject json) {
        super.onPostExecute2(task, json);
        progressBar.setVisibility(View.GONE);
        // A parser is created for every result; the branches below differ only by which task
        // produced the JSON.
        MClipParser parser = new MClipParser(json);
        if (task instanceof GetRecommendMClipTask) {
            clips = parser.parseClips();
            Logger.e("CONCRETE", "listMoviesCoverFlow = " + clips);
            if(clips !=null && clips.size() > 0){
                // The cover flow is built only when there are more than three clips; with three or
                // fewer, a warning is logged and nothing is added.
                if ( clips.size() > 3) {
                    
                    //init cover flow
                    coverFlow = new CoverFlow(this);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 310, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 0, PixelFormat.TRANSLUCENT);
                    // Each successful recommend result adds a fresh cover flow to the layout and
                    // replaces autoScrollHandler.
                    coverFlowLayout.addView(coverFlow, params);
                    autoScrollHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            coverFlow.scrollToNext();
                            autoScrollHandler.sendEmptyMessageDelayed(0, AUTO_SCROLL_DELAY_MS);
                        }
                    };
                    coverFlow.setOnItemSelectedListener(coverFlowItemSelectedListener);
                    coverFlow.setOnItemClickListener(this);
                    coverFlow.setSpacing(-50);
                    coverFlow.setOnFocusChangeListener(this);
                    
                    posterTopAdapter = new PosterTopAdapter(this, clips);
                    coverFlow.setAdapter(posterTopAdapter);
                    // The first delayed message starts the self-repeating auto-scroll.
                    autoScrollHandler.sendEmptyMessageDelayed(0, AUTO_SCROLL_DELAY_MS);
                } else
                    Logger.w(getClass(), "Coverflow data is not enough!");
            }
        }else if (task instanceof GetTopMClipTask) {
            List<MClip> listMClip = parser.parseClips();
            // A null or empty list hides the whole top-clip section instead of showing an empty
            // row.
            if(listMClip !=null && listMClip.size() > 0){
                topPosterManager.setClips(listMClip);
            }else{
                topClipLayout.setVisibility(View.GONE);
            }
        }else if (task instanceof GetUpdateMClipTask) {
            List<MClip> listMClip = parser.parseClips();
            // A null or empty list hides the whole new-clip section.
            if(listMClip !=null && listMClip.size() > 0){
                upPosterManager.setClips(listMClip);
            }else{
                newClipLayout.setVisibility(View.GONE);
            }
        } else if (task instanceof GetMClipStreamTask || task instanceof BuyClipPayPerViewTask) {
            // Results from superseded stream requests are dropped here, before any dialog or
            // player starts.
            if (task instanceof GetMClipStreamTask && task != streamTask)
                return;
            // Purchase results also take their clip from the latest stream task, so the player
            // opens the clip last requested for streaming.
            MClip playingClip = streamTask.clip;
            // Code 900 shows the pay dialog and code 902 shows the not-enough-money toast; every
            // other code is handled as success.
            if (parser.getCode() == 900) {
                payDialog.show();
            } else if (parser.getCode() == 902) {
                new MToast(this, getString(R.string.message_not_enough_money), 1).show();
            } else {
                if (task instanceof BuyClipPayPerViewTask)
                    new MToast(this, getString(R.string.message_buy_clip_successful), 1).show();
                
                // Without a stream URL in the response, success shows at most the purchase toast
                // and no player starts.
                if (parser.getStreamUrl() != null) {
                    playingClip.setStreamUri(parser.getStreamUrl());
                    playingClip.setBitrateUri(parser.getBitrateUrl());

                    Intent intent = new Intent(this, VideoPlayerMClipActivity.class);
                    intent.putExtra("movie", playingClip);
                    intent.putExtra("isMovie", true);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every task still pending or running is shut down before the activity finishes, so late
        // results do not reach this screen.
        if (recommendTask != null && recommendTask.getStatus() != Status.FINISHED) {
            recommendTask.shutdownAndCancel();
        }
        if (topClipTask != null && topClipTask.getStatus() != Status.FINISHED) {
            topClipTask.shutdownAndCancel();
        }
        if (updateClipTask != null && updateClipTask.getStatus() != Status.FINISHED) {
            updateClipTask.shutdownAndCancel();
        }
        if (streamTask != null && streamTask.getStatus() != Status.FINISHED) {
            streamTask.shutdownAndCancel();
        }
        if (buyTask != null && buyTask.getStatus() != Status.FINISHED) {
            buyTask.shutdownAndCancel();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish directly; ToastFinishApp decides, showing the logout
        // message.
        ToastFinishApp.handleBackPress(this, getString(R.string.logout_app_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mclip_activity_topmovie);
        // The order matters: initPosterLists uses the row views that bindViews looks up.
        bindViews();
        initPosterLists();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        MeLog.logVerbose();
        // Only cover-flow focus is handled; gaining it records the cover flow as focused and fades
        // the detail panel in from transparent over one second, and losing it changes nothing
        // here.
        if (view.equals(coverFlow)) {
            if (hasFocus) {
                focusedView = coverFlow;
                coverFlowContent.setVisibility(View.VISIBLE);
                
                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration(1000);
                anim.setInterpolator(new DecelerateInterpolator());
                coverFlowContent.startAnimation(anim);
            }
            MeLog.logVerbose();
        }
        
    }

    @Override
    public final void onItemClicked(HorizontalListViewHolder view, int position) {
        // The position indexes the clip list held by the row that was clicked.
        if (view.equals(topPosterManager))
            playClip(topPosterManager.getListMclips().get(position));
        if (view.equals(upPosterManager))
            playClip(upPosterManager.getListMclips().get(position));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clip is read from the clicked item view's tag stored under key R.string.movie.
        playClip((MClip) view.getTag(R.string.movie));
    }
    
    @Override
    public final void onItemSelected2(HorizontalListViewHolder parent, View view, int position) {
        String message = " position = " + position;
        MeLog.logVerbose();
        if (parent.equals(topPosterManager)) {
            // The frame is created on first selection; its width is the item width minus twice
            // posterMargin, so a 200-pixel item with a margin of 30 gives 140.
            if (topFocusView == null) {
                topFocusView = new FocusView(this, topMovieParent);
                topFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                topFocusView.setMargin(posterMargin, 0, 0, 0);
            }
            topFocusView.animateTo(position, view.getX(), view.getY(), view.getWidth() - posterMargin * 2, view.getHeight(), view.getWidth() - posterMargin * 2, view.getHeight());
            // The blurred backdrop follows the selected top clip's cover.
            setBlurBackground(blurBackground, topPosterManager.getListMclips().get(position).getCover());
        } else if (parent.equals(upPosterManager)) {
            if (upFocusView == null) {
                upFocusView = new FocusView(this, upMovieParent);
                upFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                upFocusView.setMargin(posterMargin, 0, 0, 0);
                // On creation, the lower frame is also sized from the item, 32 pixels narrower and
                // 8 taller, and the row re-requests focus for its current item.
                upFocusView.setLayoutParams(view.getWidth() - 32, view.getHeight() + 8);
                upPosterManager.requestCurrentFocus();
            }
            upFocusView.animateTo(position, view.getX(), view.getY(), view.getWidth() - posterMargin * 2, view.getHeight(), view.getWidth() - posterMargin * 2, view.getHeight());
            setBlurBackground(blurBackground, upPosterManager.getListMclips().get(position).getCover());
        }
    }

    @Override
    public final void onFocusChanged(HorizontalListViewHolder parent, boolean isFocused) {
        if (parent.equals(topPosterManager)) {
            String message = "topMovieManager isFocused = " + isFocused;
            MeLog.logInfo();
            if (isFocused) {
                // The top frame is created when the row gains focus, if selection has not already
                // created it.
                if (topFocusView == null) {
                    topFocusView = new FocusView(this, topMovieParent);
                    topFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                    topFocusView.setMargin(posterMargin, 0, 0, 0);
                }
                focusedView = topFocusView;
            } else {
                // When the top row loses focus and no lower frame exists, focus is taken to have
                // moved up to the cover flow.
                if(upFocusView == null){
                    focusedView = coverFlow;
                }
                if (topFocusView != null) {
                    // The frame is reset and dropped, so the next focus or selection builds a new
                    // one.
                    topFocusView.reset();
                    topFocusView = null;
                    topPosterManager.setFocus(false);
                }
            }
        }
        if (parent.equals(upPosterManager)) {
            String message = "upMovieManager isFocused = " + isFocused;
            MeLog.logInfo();
            if (isFocused) {
                focusedView = upFocusView;
                
                // The lower frame is created here without the orange background that
                // onItemSelected2 applies.
                if (upFocusView == null) {
                    upFocusView = new FocusView(this, upMovieParent);
                    upFocusView.setMargin(posterMargin, 0, 0, 0);
                    upPosterManager.requestCurrentFocus();
                }
            }else if (upFocusView != null) {
                // Losing focus discards the lower frame the same way, so it is rebuilt later.
                upFocusView.reset();
                upFocusView = null;
                upPosterManager.setFocus(false);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
    
    public OnItemSelectedListener coverFlowItemSelectedListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Wrap the selection around the padded ends of the cover flow.
            if (position < 3) {
                // Positions below 3 jump forward to realSize + 2. With a real size of 5, selecting
                // position 2 lands on 7.
                coverFlow.setSelection(posterTopAdapter.getRealSize() + 2, false);
                // Focus follows the jump only while the cover flow owns focus, so a jump does not
                // take focus from the poster rows.
                if(focusedView != null && focusedView.equals(coverFlow))
                coverFlow.getSelectedView().requestFocus();
            }

            // Positions past realSize + 2 jump back to 3. With a real size of 5, position 8 lands
            // on 3.
            if (position > posterTopAdapter.getRealSize() + 2) {
                coverFlow.setSelection(3, false);
                if(focusedView != null && focusedView.equals(coverFlow))
                coverFlow.getSelectedView().requestFocus();
            }

            // The adapter receives the raw padded position, not the clip index.
            posterTopAdapter.setSelectedPosition(position);
            // Maps the padded position to an index in clips, for example position 4 with 5 clips
            // gives 1; Java's remainder keeps the sign, so position 1 gives -2, which is clamped
            // to 0 below.
            int realPosition = (position - 3) % clips.size();
            // The backdrop changes only while the cover flow has focus, so the rows keep their own
            // backdrop.
            if(focusedView != null && focusedView.equals(coverFlow))
                setBlurBackground(blurBackground, clips.get(realPosition >= 0 ? realPosition : 0).getCover());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            MeLog.logWarning();
            // An empty selection is reset to position 3.
            coverFlow.setSelection(3, false);
        }
    };
    

    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Pressing down hides the detail panel unless focus is recorded as being on the cover
        // flow.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            Logger.d("CONCRETE", " DPAD DOWN");
            if (focusedView != null && !focusedView.equals(coverFlow))
                coverFlowContent.setVisibility(View.GONE);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (focusedView != null && focusedView.equals(coverFlow)) {
                coverFlowContent.setVisibility(View.VISIBLE);
                
                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration(1000);
                anim.setInterpolator(new DecelerateInterpolator());
                coverFlowContent.startAnimation(anim);
            } else {
                coverFlowContent.setVisibility(View.GONE);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Logger.d("CONCRETE", " DPAD UP");
            // Pressing up from the top row with its frame focused is passed on unchanged; in every
            // other case focus is assumed to return to the cover flow and the panel shows.
            if (focusedView != null && focusedView.equals(topFocusView) && topFocusView != null)
                return super.onKeyUp(keyCode, event);
            focusedView = coverFlow;
            coverFlowContent.setVisibility(View.VISIBLE);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            Logger.d("CONCRETE", "onKeyDown|  DPAD DOWN");
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Logger.d("CONCRETE", "onKeyDown| DPAD UP");

            // On key down, up hides the panel while the cover flow is focused; the matching key up
            // in onKeyUp shows it again.
            if (focusedView != null && focusedView.equals(coverFlow))
                coverFlowContent.setVisibility(View.GONE);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Removing message 0 stops the auto-scroll loop, and this class does not start it again
        // when the activity resumes.
        if (autoScrollHandler != null)
            autoScrollHandler.removeMessages(0);
    }
}
