/*
 * Shows the latest clip updates as pages of eight posters in a ViewPager with a circle indicator,
 * and turns a chosen clip into playback. onCreate starts a GetUpdateMClipTask for 80 clips. Every
 * task reports back through onPreExecute2 and onPostExecute2, which either builds the pages or
 * handles a stream or pay-per-view reply. A stream reply that carries a URL copies the stream and
 * bitrate URLs into the clip and opens VideoPlayerMClipActivity. Tasks are kept in fields so that
 * finish can shut down any that are unfinished.
 */
package com.quarotro.onebox.mclip.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.parser.MClipParser;
import com.quarotro.onebox.rest.task.mclip.BuyClipPayPerViewTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipStreamTask;
import com.quarotro.onebox.rest.task.mclip.GetUpdateMClipTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.PayDialog;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;
import org.ztv.onebox.help.MToast;
import org.ztv.onebox.help.SetBackgroudTask;

/**
 * 片段更新列表页面
 */
public class UpdateMClipActivity extends BaseMclipActivity implements NoInternetDelegate
{
	/**
	 * Holds the latest stream request. It is package-level so startStream can replace it, and the
	 * result handler ignores replies from any request it has replaced.
	 */
	GetMClipStreamTask streamTask;

	private GetUpdateMClipTask updateTask;
	private BuyClipPayPerViewTask buyTask;
	FrameLayout parentLayout;
	ImageView blurBackground;

	FocusView focusView;
	ProgressBar progressBar;
	SetBackgroudTask backgroundTask;
	/**
	 * Pages of up to clipsPerPage clips each, filled when the update list arrives. The pager
	 * adapter reads it by page index.
	 */
	List<List<MClip>> clipPages = new ArrayList<List<MClip>>();

	ViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	private PayDialog payDialog;
	/**
	 * Clips per grid page. The update request asks for ten pages' worth, which is 80 clips.
	 */
	private final int clipsPerPage = 8;
	int itemImageWidth;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mclip_activity_upmovie);

		// init views
		parentLayout = (FrameLayout) findViewById(R.id.fl_parent);
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		payDialog = new PayDialog(getParent());
		// The poster width is computed once here by applying dip scaling for this display to the
		// dimension resource. It is kept in a package-level field for the pages.
		itemImageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources()
				.getDimension(R.dimen.itemUpdateImageWidthClip), getResources().getDisplayMetrics());

		// On a fresh activity updateTask is null, so page 1 is requested. The status check keeps
		// an unfinished load from being replaced.
		if (updateTask == null || updateTask.getStatus() == AsyncTask.Status.FINISHED)
		{
			int currentPage = (updateTask == null ? 1 : updateTask.getPage());
			updateTask = new GetUpdateMClipTask(this);
			updateTask.setPage(currentPage);
			updateTask.setNpp(clipsPerPage * 10);
			updateTask.setOnPreExecuteDelegate(this);
			updateTask.setOnPostExecuteDelegate(this);
			updateTask.execute();
		}
	}

	@Override
	public void finish()
	{
		// Each of the three tasks that exists and has not finished is shut down before the
		// activity closes.
		if (updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED)
			updateTask.shutdownAndCancel();
		if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED)
			streamTask.shutdownAndCancel();
		if (buyTask != null && buyTask.getStatus() != AsyncTask.Status.FINISHED)
			buyTask.shutdownAndCancel();
		super.finish();
	}

	/**
	 * 无网络时隐藏进度条
	 * 
	 */
	@Override
	public final void onNoInternet()
	{
		// Posting runs the hide on the UI thread, whichever thread reports the missing connection.
		progressBar.post(new Runnable()
		{

			@Override
			public void run()
			{
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	/** 
	 * 加载前
	 * 
	 * 将进度条显示
	 * 
	 */
	@Override
	public final void onPreExecute2(RestClientTask task)
	{
		super.onPreExecute2(task);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载后
	 * 
	 *  clipPages用来存放页码的视频片段，
	 *  
	 * @param task
	 * @param result
	 */
	
	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject result)
	{
		super.onPostExecute2(task, result);
		Logger.e(getClass(), "actionPost | result = " + result);

		// The progress bar is hidden for every reply, including a null result.
		progressBar.setVisibility(View.GONE);

		// 无返回结果
		if (result == null)
		{
			Logger.e(getClass(), "GET DATA ERROR | task = " + task.getClass());
		}
		else 
		{
			MClipParser parser = new MClipParser(result);
			if (task instanceof GetUpdateMClipTask)
			{
				// 解析
				if (!parser.isErrorResponse())
				{
					List<MClip> movies = parser.parseClips();
					// An empty list leaves the pager without an adapter.
					if (movies.size() > 0)
					{
						int i = 0;
						// Example: 21 clips give slideCount 2 and leftCount 5, so the pages hold
						// clips 0–7, 8–15 and 16–20. Each page is a subList view over the parsed
						// list.
						int slideCount = movies.size() / clipsPerPage;
						int leftCount = movies.size() % clipsPerPage;
						for (i = 0; i < slideCount; i++)
						{
							clipPages.add(movies.subList(i * clipsPerPage, i * clipsPerPage + clipsPerPage));
						}
						
						//将剩余项，放在最后一页中
						if (leftCount != 0) {
							clipPages.add(movies.subList(slideCount * clipsPerPage, slideCount * clipsPerPage + leftCount));
						}
		
						// The adapter is attached only after clipPages is filled, and the
						// indicator is bound to the pager once the pager has its adapter.
						viewPager.setAdapter(new PosterPagerAdapter(this, (byte) 0));
						pageIndicator.setViewPager(viewPager);
					}
				}
			}
			// 播放地址或购买结果
			else if (task instanceof GetMClipStreamTask || task instanceof BuyClipPayPerViewTask)
			{
				// A stream reply from a request that a later startStream or playClip has replaced
				// is dropped, so only the latest choice can play.
				if (task instanceof GetMClipStreamTask && task != streamTask)
					return;
				// The clip always comes from the latest stream request, even for a buy reply. If
				// no stream request has been made, nothing is played.
				MClip clip = (streamTask == null ? null : streamTask.clip);
				// Code 900 opens the pay dialog and 902 shows the not-enough-money toast. Any
				// other code takes the success path.
				if (parser.getCode() == 900)
				{
					payDialog.show();
				}
				else if (parser.getCode() == 902)
				{
					new MToast(this, getString(R.string.message_not_enough_money), Toast.LENGTH_LONG).show();
				}
				else
				{
					if (task instanceof BuyClipPayPerViewTask)
						new MToast(this, getString(R.string.message_buy_clip_successful), Toast.LENGTH_LONG).show();
					// Playback starts only when the reply carries a stream URL and a clip is
					// known. The whole clip goes to the player with isMovie set.
					if (parser.getStreamUrl() != null && clip != null)
					{
						clip.setStreamUri(parser.getStreamUrl());
						clip.setBitrateUri(parser.getBitrateUrl());

						Intent intent = new Intent(UpdateMClipActivity.this, VideoPlayerMClipActivity.class);
						intent.putExtra("movie", clip);
						intent.putExtra("isMovie", true);
						startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * 
	 * 重新加载最后的更新
	 * 
	 */
	@SuppressWarnings("unused")
	private void reloadUpdates()
	{
		if (updateTask == null || updateTask.getStatus() == AsyncTask.Status.FINISHED)
		{
			int currentPage = (updateTask == null ? 1 : updateTask.getPage());
			updateTask = new GetUpdateMClipTask(this);
			updateTask.setPage(currentPage);
			updateTask.setNpp(clipsPerPage * 10);
			updateTask.setOnPreExecuteDelegate(this);
			updateTask.setOnPostExecuteDelegate(this);
			updateTask.execute();
		}
	}

	/**
	 * 按次付费购买片段
	 * 
	 * @param vodId
	 */
	@SuppressWarnings("unused")
	private void buyClip(int vodId)
	{
		// A buy request is ignored while an earlier one is still unfinished.
		if (buyTask == null || buyTask.getStatus() == AsyncTask.Status.FINISHED)
		{
			buyTask = new BuyClipPayPerViewTask(this, vodId);
			buyTask.setOnPreExecuteDelegate(this);
			buyTask.setOnPostExecuteDelegate(this);
			buyTask.execute();
		}
	}

	/**
	 *  获取播放地址
	 * 
	 * @param clip
	 */
	@SuppressWarnings("unused")
	private void playClip(MClip clip)
	{
		// Unlike buyClip, this replaces streamTask even if the earlier request is still running.
		// The earlier request's reply is then dropped by the handler.
		streamTask = new GetMClipStreamTask(this, clip.getId(), "movie", clip);
		streamTask.setOnPreExecuteDelegate(this);
		streamTask.setOnPostExecuteDelegate(this);
		streamTask.execute();
	}

	/**
	 * 设置模糊背景，取消仍在运行的上一个任务
	 * 
	 * @param view
	 * @param url
	 */
	@SuppressWarnings("unused")
	private void setBlurBackground(ImageView view, String url)
	{
		// An unfinished earlier load is cancelled first, so its result does not arrive after the
		// newer background load starts.
		if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED)
			backgroundTask.cancel(true);
		backgroundTask = new SetBackgroudTask(view, url);
		backgroundTask.execute();
	}

	/**
	 * 设置模糊背景，供分页适配器调用
	 * 
	 * @param activity
	 * @param view
	 * @param url
	 */
	static void setBackground(UpdateMClipActivity activity, ImageView view, String url)
	{
		// Does the same as setBlurBackground, but is static so the pager adapter can reach the
		// activity's background task.
		if (activity.backgroundTask != null && activity.backgroundTask.getStatus() != AsyncTask.Status.FINISHED)
			activity.backgroundTask.cancel(true);
		activity.backgroundTask = new SetBackgroudTask(view, url);
		activity.backgroundTask.execute();
	}

	/**
	 * 获取播放地址，供分页适配器调用
	 * 
	 * @param activity
	 * @param clip
	 */
	static void startStream(UpdateMClipActivity activity, MClip clip)
	{
		// Does the same as playClip, but is static so a grid click in the pager adapter can start
		// it. It also replaces any earlier stream request.
		activity.streamTask = new GetMClipStreamTask(activity, clip.getId(), "movie", clip);
		activity.streamTask.setOnPreExecuteDelegate(activity);
		activity.streamTask.setOnPostExecuteDelegate(activity);
		activity.streamTask.execute();
	}

	/**
	 * 初始化视图
	 */
	@SuppressWarnings("unused")
	private void initViews()
	{
		parentLayout = (FrameLayout) findViewById(R.id.fl_parent);
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		payDialog = new PayDialog(getParent());
	}

	/**
	 * 计算图片宽度并加载更新
	 */
	@SuppressWarnings("unused")
	private void loadUpdates()
	{
		int firstPage = 1;
		itemImageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources()
				.getDimension(R.dimen.itemUpdateImageWidthClip), getResources().getDisplayMetrics());
		if (updateTask == null || updateTask.getStatus() == AsyncTask.Status.FINISHED)
		{
			// Page numbering starts at 1. If an earlier task has finished, its page is reused
			// instead.
			int currentPage = (updateTask != null ? updateTask.getPage() : firstPage);
			updateTask = new GetUpdateMClipTask(this);
			updateTask.setPage(currentPage);
			updateTask.setNpp(clipsPerPage * 10);
			updateTask.setOnPreExecuteDelegate(this);
			updateTask.setOnPostExecuteDelegate(this);
			updateTask.execute();
		}
	}
}
