/*
 * Shows music categories in a left-hand list and the songs of the chosen category in a paged grid,
 * loading both from REST tasks. initViews starts the category fetch if the network is up. Both the
 * category task and the song task report back to this activity through onPreExecute2 and
 * onPostExecuteSuper. The category result fills the list and requests the songs of the first
 * category. The song result is cut into pages of eight for the pager. The key handlers decide
 * which D-pad presses are swallowed while songs are missing or loading, and onStop/onRestart pause
 * and resume any unfinished fetch.
 */
package com.quarotro.onebox.music;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarotro.onebox.adapter.lossless.CategoryAdapter;
import com.quarotro.onebox.adapter.lossless.SongInCategoryAdapter;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.model.lossless.CategoryModel;
import com.quarotro.onebox.model.lossless.GeneralSongModel;
import com.quarotro.onebox.model.lossless.ListCategoryModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.music.GetAllCategoryTask;
import com.quarotro.onebox.rest.task.music.GetSongIncCategoryTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.ztv.karaoke.helper.base.Logger;

public class CategoryActivity extends MusicBaseActivity implements
		RestClientTask.OnPostExecuteSuperDelegate, RestClientTask.OnPreExecuteDelegate
{   
	
	public CategoryActivity()
	{
		// itemsPerPage is final, so it can only be set here; every page-count and sublist
		// calculation depends on it.
		itemsPerPage = 8;
		songs = new ArrayList<SongModel>();
		songPages = new ArrayList<List<SongModel>>();
	}
	
	ListView categoryList;
	private LinearLayout networkLayout;
	private RelativeLayout noNetworkLayout;
	RelativeLayout categoryLayout;
	private FrameLayout gridContainer;
	private ProgressBar progressBar;
	TextView selectedCategoryLabel;
	SongInCategoryAdapter songAdapter;
	private ViewPager songPager;
	private CirclePageIndicator pageIndicator;
	private CategoryPagerAdapter pagerAdapter;
	
	/**
	 * Sampled once in initViews; it is not refreshed later.
	 */
	private boolean hasNetwork;
	
	private int pageCount;
	// number of songs shown on one pager page
	private final int itemsPerPage;
	private List<SongModel> songs;
	List<List<SongModel>> songPages;
	
	GetSongIncCategoryTask songTask;
	private GetAllCategoryTask categoryTask;
	/**
	 * Set by onStop when it cancels an unfinished task, so that onRestart knows which fetch to
	 * issue again.
	 */
	private boolean songTaskStopped = false;
	private boolean categoryTaskStopped = false;
	boolean songsLoading = false;
	
	SongModel selectedSong;
	
	List<CategoryModel> categories;
	private CategoryAdapter categoryAdapter;
	
	FocusView categoryFocus;
	FocusView songFocus;
	private Handler focusHandler;
	private boolean autoSelect = true;
	
	QuickMenuPlayingDialog quickMenuDialog;
	
	/**
	 * Starts at -1 so that the first loadSongs call with any other id passes the change check and
	 * fetches.
	 */
	private int selectedCategoryId = -1;
	
	Handler selectionHandler;
	
	int selectedPosition = 0;
	
	int selectDelay = 1500;
	
	private int fetchSize = 80;
	
	boolean navigating = true;
	
	boolean focusRestored = false;
	
	@SuppressLint("HandlerLeak")
	private void initViews()
	{
		focusHandler = new CategoryListFocusEnableHandler(this);
		
		categoryList = (ListView) findViewById(R.id.lvCategory);
		// The list starts non-focusable; focusHandler gets a message 1000 ms after categories
		// arrive.
		categoryList.setFocusable(false);
		categoryList.setFocusableInTouchMode(false);
		songPager = (ViewPager) findViewById(R.id.pagerCateMusic);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicatorCateMusic);
		networkLayout = (LinearLayout) findViewById(R.id.CategoryNetwork);
		noNetworkLayout = (RelativeLayout) findViewById(R.id.CategoryNoNetwork);
		categoryLayout = (RelativeLayout) findViewById(R.id.RlCategory);
		gridContainer = (FrameLayout) findViewById(R.id.flGridCate);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		hasNetwork = ConnectManager.getInstance(this).isNetworkAvailable();
		// Without a network the category task is never created, so categoryTask stays null and the
		// no-network layout is shown instead.
		if(hasNetwork){
			networkLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			categoryTask = new GetAllCategoryTask(this);
			categoryTask.setOnPreExecuteDelegate(this);
			categoryTask
					.setOnPostExecuteSuperDelegate(this);
			categoryTask.execute();
		}else{
			networkLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
		
		selectionHandler = new CategorySelectionLoadHandler(this);
	}
	
	/**
	 * Requests songs only when the id differs from the current one, so repeated selection of the
	 * same category costs nothing. A still-running task for the old category is cancelled first,
	 * so the previous category's result is not delivered to this activity after the new request
	 * starts. The new task is built with the id, 0 and fetchSize (80).
	 */
	void loadSongs(int categoryId) {
		
		if (selectedCategoryId != categoryId) {
			if (songTask != null && songTask.getStatus() != AsyncTask.Status.FINISHED) {
				songTask.cancel(true);
			} 
			// Recorded before execute, so a second call with the same id while this fetch runs is
			// ignored.
			selectedCategoryId = categoryId;
			songTask = new GetSongIncCategoryTask(this, selectedCategoryId, 0, fetchSize);
			songTask.setOnPreExecuteDelegate(this);
			songTask.setOnPostExecuteSuperDelegate(this);
			songTask.execute();
		}
	}
	
	private void bindListeners()
	{
		categoryList.setOnItemSelectedListener(new CategoryItemSelectedListener(this));
		categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
		categoryList.setOnFocusChangeListener(new CategoryListFocusListener(this));
	}
	
	/**
	 * Same request as the one in initViews, used by onRestart to re-run a category fetch that
	 * onStop cancelled.
	 */
	private void loadCategories() 
	{
		categoryTask = new GetAllCategoryTask(this);
		categoryTask.setOnPreExecuteDelegate(this);
		categoryTask
				.setOnPostExecuteSuperDelegate(this);
		categoryTask.execute();
	}
	
	private void setupPager() 
	{
		// Rounds up. For example, 20 songs with 8 per page give 20 % 8 = 4, so pageCount = 2 + 1 =
		// 3.
		if (songs.size() % itemsPerPage == 0) {
			pageCount = songs.size() / itemsPerPage;
		} else {
			pageCount = (songs.size() / itemsPerPage) + 1;
		}
		
		songPages = new ArrayList<List<SongModel>>();
		
		// Zero songs also gives pageCount 0 and lands here, so the pager still gets one page, and
		// that page is empty.
		if (pageCount <= 1)
		{
			songPages.add(songs);
		} 
		else
		{
			for (int i = 0; i < pageCount; i++)
			{
				if (i < pageCount - 1)
				{
					songPages.add(songs.subList((i * itemsPerPage), (i + 1)
							* itemsPerPage));
				} 
				else if (i == pageCount - 1)
				{
					if (songs.size() % itemsPerPage == 0)
					{
						songPages.add(songs.subList((i * itemsPerPage), (i + 1)
								* itemsPerPage));
					} else {
						songPages.add(songs.subList((i * itemsPerPage), (i
								* itemsPerPage + (songs.size() % itemsPerPage))));
					}
				}
			}
		} 

		pagerAdapter = new CategoryPagerAdapter(this, getParent());
		songPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(songPager);
	}
	
	/**
	 * Needs pageCount computed from the current songs first; onPostExecuteSuper does that just
	 * before calling it. Pages are subList views into songs, not copies. With 20 songs and
	 * pageCount 3 they are [0,8), [8,16), and, since 20 % 8 = 4, a last page of [16,20).
	 */
	private void splitSongPages()
	{
		songPages = new ArrayList<List<SongModel>>();
		
		if (pageCount <= 1)
		{
			songPages.add(songs);
		} 
		else
		{
			for (int i = 0; i < pageCount; i++)
			{
				if (i < pageCount - 1)
				{
					songPages.add(songs.subList((i * itemsPerPage), (i + 1)
							* itemsPerPage));
				} 
				else if (i == pageCount - 1)
				{
					if (songs.size() % itemsPerPage == 0)
					{
						songPages.add(songs.subList((i * itemsPerPage), (i + 1)
								* itemsPerPage));
					} else {
						songPages.add(songs.subList((i * itemsPerPage), (i
								* itemsPerPage + (songs.size() % itemsPerPage))));
					}
				}
			}
		} 
	}
	
	@Override
	public final void onPreExecute2(RestClientTask task)
	{
		// Called for both task types, so the single progress bar covers category and song loading
		// alike.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onPostExecuteSuper(RestClientTask task, Object result)
	{
		progressBar.setVisibility(View.GONE);
		// A null result only hides the progress bar; the list and pager keep whatever they showed
		// before.
		if (result != null) {
			if (task instanceof GetAllCategoryTask) {
				// Once set, this flag makes the right-arrow handlers below consume the key.
				songsLoading = true;
				ListCategoryModel categoryRet = (ListCategoryModel) result;
				categories = new ArrayList<CategoryModel>();
				categories = categoryRet.getArrCategory();
				// If the response has no category array, an empty adapter is installed, so the
				// list is never left without an adapter.
				if (categories != null) {
					categoryAdapter = new CategoryAdapter(this, categories);
					categoryList.setAdapter(categoryAdapter);
					focusHandler.sendEmptyMessageDelayed(0, 1000);
					if (!categories.isEmpty()) {
						// Loads songs of the first category right away. This goes through
						// loadSongs, so its id check and cancelling still apply.
						loadSongs(categories.get(0).getId());
					}
				}
				else {
					categoryAdapter = new CategoryAdapter(this,
							new ArrayList<CategoryModel>());
					categoryList.setAdapter(categoryAdapter);
				}
			} else if (task instanceof GetSongIncCategoryTask) {
				GeneralSongModel songRet = (GeneralSongModel) result;
				songs = new ArrayList<SongModel>();
				songs = songRet.getArrSong();				
				// A null song array leaves the previous songs, pages and pager adapter in place.
				if (songs != null) {
					if (songs.size() % itemsPerPage == 0) {
						pageCount = songs.size() / itemsPerPage;
					} else {
						pageCount = (songs.size() / itemsPerPage) + 1;
					}
					splitSongPages();
					pagerAdapter = new CategoryPagerAdapter(this, getParent());
					songPager.setAdapter(pagerAdapter);
					pageIndicator.setViewPager(songPager);
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.music_activity_category);

		initViews();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The base class sees every key first; its result is returned unless a branch below
		// consumes the key.
		boolean isHandled = super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT: {
			navigating = false;
			Logger.d("CONCRETE", "onKeyDown | LEFT");
			break;
		}

		case KeyEvent.KEYCODE_DPAD_RIGHT: {
			navigating = false;
			Logger.d("CONCRETE", "onKeyDown | RIGHT");

			// Right is consumed while the song task is unfinished, songsLoading is set, or there
			// are no pages. This keeps focus from moving to an empty or changing grid.
			if ((songTask != null && songTask.getStatus() != AsyncTask.Status.FINISHED)
					|| songsLoading || songPages.size() == 0) {
				return true;
			}
			break;
		}

		case KeyEvent.KEYCODE_DPAD_UP: {
			navigating = false;

			// Handles up when neither the list nor the pager has focus, or when the first category
			// row is selected and the pager lacks focus.
			if ((!categoryList.isFocused() && !songPager.isFocused())
					|| (selectedPosition == 0 && !songPager.isFocused()))
			{
				Log.e("vao day", "ok");
				navigating = true;
				focusRestored = true;
				// Re-requests the first category's songs. loadSongs skips this if that category is
				// already the current one.
				if (selectedPosition == 0 && categories != null && !categories.isEmpty()) {
					loadSongs(categories.get(0).getId());
				}
				
				// Both focus views are reset and dropped, so no highlight remains after the jump.
				if (categoryFocus != null) {
					categoryFocus.reset();
					categoryFocus = null;
				}

				if (songFocus != null) {
					songFocus.reset();
					songFocus = null;
				}

				return isHandled;
			} 

			break;
		}

		case KeyEvent.KEYCODE_DPAD_DOWN: {
			navigating = false;
			Logger.d("CONCRETE", "onKeyDown | DOWN");

			break;
		}

		}
		return isHandled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isHandled = super.onKeyUp(keyCode, event);

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT: {
			navigating = false;
			Logger.d("CONCRETE", "onKeyUp | LEFT");
			return isHandled;
		}

		case KeyEvent.KEYCODE_DPAD_RIGHT: {
			navigating = false;

			// Mirrors onKeyDown so the key-up of a blocked right press is also consumed.
			if ((songTask != null && songTask.getStatus() != AsyncTask.Status.FINISHED)
					|| songsLoading || songPages.size() == 0) {
				return true;
			}
			return isHandled;
		}

		case KeyEvent.KEYCODE_DPAD_UP: {
			navigating = false;
			return isHandled;
		}

		case KeyEvent.KEYCODE_DPAD_DOWN: {
			navigating = false;

			// With no song pages, down has nowhere to go. Restoring the category selection is
			// posted to the list's queue, so it runs after the current key event finishes.
			if (songPages == null || songPages.size() == 0) {
				categoryList.post(new CategoryRestoreSelectionRunnable(this));
				return true;
			}
			return isHandled;
		}

		}

		return isHandled;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		if (categoryTaskStopped) {
			categoryTaskStopped = false;
			loadCategories();
		}
		if (songTaskStopped) {
			songTaskStopped = false;
			// selectedCategoryId is cleared to -1 before the call; otherwise loadSongs would see
			// the same id and skip the reload.
			int categoryId = selectedCategoryId;
			selectedCategoryId = -1;
			loadSongs(categoryId);
		}
	}

	@Override
	protected void onStop() 
	{
		// Only unfinished tasks are stopped and flagged. A finished one needs no reload, because
		// its result was already applied.
		if (songTask != null && songTask.getStatus() != AsyncTask.Status.FINISHED) 
		{
			songTask.shutdownAndCancel();
			songTaskStopped = true;
		}

		if (categoryTask != null && categoryTask.getStatus() != AsyncTask.Status.FINISHED) {
			categoryTask.shutdownAndCancel();
			categoryTaskStopped = true;
		}
		super.onStop();
	}

}
