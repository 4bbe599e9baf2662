/*
 * Shows one movie's details, loaded by id, and lets the user play the trailer or the movie (or a
 * chosen chapter), rate it, mark it as a favourite, open a more-details screen and browse related
 * movies. onCreate binds the views and disables the actions; setupListeners then resolves the id
 * from the intent and starts the info request. Every request reports back through onPreExecute2
 * and onPostExecuteSuper, which dispatch on the task's class. The info result fills the views,
 * enables the actions and chains the related-movies request. The favourite button only changes a
 * local tag; the server is updated when the user leaves, and that request's completion closes the
 * screen.
 */
package com.quarotro.onebox.movie.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.adapter.movie.ChapterAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.AddFavoriteStatusVODTask;
import com.quarotro.onebox.rest.task.movie.BuyMoviePayPerViewTask;
import com.quarotro.onebox.rest.task.movie.GetMovieInfoTask;
import com.quarotro.onebox.rest.task.movie.GetMovieStreamTask;
import com.quarotro.onebox.rest.task.movie.GetRelateMovieTask;
import com.quarotro.onebox.rest.task.movie.RemoveFavoriteStatusVODTask;
import com.quarotro.onebox.service.movie.LogTrackingManager;
import com.quarotro.onebox.widget.DescriptionDialog;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalFilmPosterManager;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemClickedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.onebox.widget.PayDialog;
import com.quarotro.vod.util.FadeAnimator;
import com.solmedor.stb.R;

import java.util.List;
import java.util.Locale;

import org.ztv.karaoke.helper.Logger;
import org.ztv.onebox.help.MToast;

/**
 * Listens to its own clicks, focus changes and spinner selections, and is the focus, selection and
 * click delegate for the related-movies row, so every callback below arrives on this one instance.
 */
public class MovieDetailActivity extends BaseMovieActivity implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener,
		HorizontalListViewHolder.OnFocusChangeListenerDelegate, HorizontalListViewHolder.OnItemClickedListenerDelegate, HorizontalListViewHolder.OnItemSelectedListenerDelegate {

	private TextView cast;
	private TextView chapter;
	private TextView description;
	private TextView director;
	private TextView genre;
	private TextView release;
	private TextView runtime;
	private TextView title;
	private TextView viewCount;
	private TextView production;
	private ImageView posterView;
	private ImageButton reviewButton;
	private Button rentButton;
	private ImageButton favouriteButton;
    private ImageButton rateButton;
	private ImageButton moreButton;
	private RatingBar ratingBar;
	private LinearLayout moreView;
	private LinearLayout horizontalRelationView;
	private FocusView focusView;
	private View fadeOutView;
	private ImageView blurBackground;
	private FrameLayout relationLayout;
	private ChapterAdapter chapterAdapter;
	private ProgressBar progressBar;
	private Spinner chapterSpinner;
	private PayDialog payDialog;
	private HorizontalFilmPosterManager posterManager;
	/**
	 * Two-step gate for DPAD_DOWN on the related row. The first key-up only arms it and the second
	 * opens the more-details screen. Losing focus on the row clears it.
	 */
	private boolean moreOpened = false;

	/**
	 * Null until either the serialized intent extra or the info result sets it; the info result
	 * replaces it whole. Action handlers read it, which is why their buttons stay disabled until
	 * that result arrives.
	 */
	Movie movie;
	com.solmedor.image.ImageLoader imageLoader;

	/**
	 * Kept in fields so finish can cancel whichever of these is still pending or running. Each new
	 * request overwrites its field, so only the latest request of each kind is tracked.
	 */
	private GetMovieInfoTask movieInfoTask;
	private GetRelateMovieTask relateMovieTask;
	private BuyMoviePayPerViewTask buyTask;
	private GetMovieStreamTask streamTask;

	/**
	 * Request codes for activities started from here; only REQUEST_MORE_DETAIL is acted on in
	 * onActivityResult.
	 */
	public static final int REQUEST_PLAY_MOVIE = 0;
	public static final int REQUEST_PLAY_STREAM = 1;
	public static final int REQUEST_MORE_DETAIL = 3;

	/**
	 * Must run after setContentView and before setupListeners, which registers listeners on these
	 * references.
	 */
	private void initViews() {
		cast = (TextView) findViewById(R.id.cast);
		chapter = (TextView) findViewById(R.id.chapter);
		description = (TextView) findViewById(R.id.description);
		director = (TextView) findViewById(R.id.director);
		genre = (TextView) findViewById(R.id.genre);
		viewCount = (TextView) findViewById(R.id.view);
		production = (TextView) findViewById(R.id.production);
		release = (TextView) findViewById(R.id.release);
		runtime = (TextView) findViewById(R.id.runtime);
		ratingBar = (RatingBar) findViewById(R.id.rattebar);
		title = (TextView) findViewById(R.id.title);
		posterView = (ImageView) findViewById(R.id.imageView);
		reviewButton = (ImageButton) findViewById(R.id.btnReview);
		rentButton = (Button) findViewById(R.id.btnRent);
		favouriteButton = (ImageButton) findViewById(R.id.btnFavourite);
		moreButton = (ImageButton) findViewById(R.id.btnMore);
        rateButton = (ImageButton) findViewById(R.id.btnRate);
		
		relationLayout = (FrameLayout) findViewById(R.id.fl_parent_releation_movie);
		horizontalRelationView = (LinearLayout) findViewById(R.id.ll_horizontal_relation_view);
		
		chapterSpinner = (Spinner) findViewById(R.id.chapter_spinner);
		progressBar= (ProgressBar) findViewById(R.id.progress_bar);
		chapterSpinner.setOnItemSelectedListener(this);
		// Stays hidden until an info result that lists chapters makes it visible.
		chapterSpinner.setVisibility(View.GONE);
		
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		moreView = (LinearLayout) findViewById(R.id.ll_more_view);
		
		fadeOutView = findViewById(R.id.view_fade_out);
		// Built once here and shown only when a stream or purchase result carries code 900.
		payDialog = new PayDialog(this);
		
	}

	private void loadMovieInfo(int id) {
		movieInfoTask = new GetMovieInfoTask(this, id);
		movieInfoTask.setOnPreExecuteDelegate(this);
		movieInfoTask.setOnPostExecuteSuperDelegate(this);
		movieInfoTask.execute();
	}

	/**
	 * The speed preference falls back to the id of the movie's first stream type. The movie must
	 * therefore be loaded and list at least one stream type, and that fallback is evaluated even
	 * when the preference is set. The result is handled in onPostExecuteSuper.
	 */
	private void loadMovieStream(int id, String type) {
		streamTask = new GetMovieStreamTask(MovieDetailActivity.this, id, type,
				Prefs.getDefaultPrefs(this).getInt("vod_speed",movie.getListStreamTypes().get(0).getId()));
		streamTask.setOnPreExecuteDelegate(this);
		streamTask.setOnPostExecuteSuperDelegate(this);
		streamTask.execute();
	}

	private void showMovie(Movie movie) {

		cast.setText(Html.fromHtml(movie.getActorHtml()));
		chapter.setText(movie.getChapter() + "" + "/" + movie.getEclipsode());
		description.setText(movie.getDescription());
		director.setText(Html.fromHtml(movie.getDirectorHtml()));
		genre.setText(Html.fromHtml(movie.getGenres()));
		production.setText(Html.fromHtml(movie.getProductionHtml()));
		runtime.setText((movie.getDuration() / 60000) + " phút");
		title.setText(Html.fromHtml(movie.getName().replace(")", "").replace("(", "<br/>").toUpperCase(Locale.US)));
		viewCount.setText(movie.getViews() + " lượt xem");
		release.setText(movie.getReleaseTime());
		ratingBar.setRating(movie.getRating());

		rentButton.setText("");
		rentButton.setBackgroundResource(R.drawable.vod_selector_bg_view);
		
		if (this.movie.isLiked()) {
			favouriteButton.setBackgroundResource(R.drawable.vod_selector_bg_favorited);
			favouriteButton.setTag(true);
		} else {
			favouriteButton.setBackgroundResource(R.drawable.vod_selector_bg_unfavorited);
			favouriteButton.setTag(false);
		}
		
		favouriteButton.setEnabled(true);
		this.reviewButton.setEnabled(true);
		this.rentButton.setEnabled(true);
		this.moreButton.setEnabled(true);
        this.rateButton.setEnabled(true);
        this.description.setEnabled(true);
		
		ImageLoader.getInstance().displayImage(movie.getPoster(), posterView, LoaderConfig.getLoaderVerticalConfig());
		posterView.setPadding(10, 10, 0, 0);
		ImageLoader.getInstance().displayImage(movie.getCover(), blurBackground, LoaderConfig.getLoaderVerticalConfig());
		
		// Load Spinner 
		if (movie.getListChapter().size() > 0) {
			chapterSpinner.setVisibility(View.VISIBLE);
			chapterAdapter = new ChapterAdapter(MovieDetailActivity.this, movie.getListChapter());
			chapterSpinner.setAdapter(chapterAdapter);
			this.movie.setSeason(true); // Series movie
		} else {
			chapterSpinner.setVisibility(View.GONE);
		}
		
		FadeAnimator.fadeOut(fadeOutView);
	}

	/**
	 * Wires the listeners, disables every action, builds the related-row manager and starts the
	 * info request. The id is looked up in three places in turn: the POSTER_HOME string, then the
	 * movie_id int, then a serialized Movie.
	 */
	private void setupListeners() {

		imageLoader = new com.solmedor.image.ImageLoader(this);

		reviewButton.setOnClickListener(this);
		reviewButton.setOnFocusChangeListener(this);

		rentButton.setOnClickListener(this);
		rentButton.setOnFocusChangeListener(this);
		rentButton.requestFocus();

        rateButton.setOnClickListener(this);
        rateButton.setOnFocusChangeListener(this);

		favouriteButton.setOnClickListener(this);
		favouriteButton.setEnabled(false);

		moreButton.setOnClickListener(this);

		// Not focusable, so D-pad navigation passes over the display bar; rating is done through
		// the rate dialog instead.
		ratingBar.setFocusable(false);
		
		// These stay disabled because their handlers read movie. The info result enables them
		// again.
		reviewButton.setEnabled(false);
		rentButton.setEnabled(false);
		moreButton.setEnabled(false);
        rateButton.setEnabled(false);
		favouriteButton.setEnabled(false);
		
		description.setOnClickListener(this);
		description.setEnabled(false);
		
		posterManager = new HorizontalFilmPosterManager(this, horizontalRelationView); 
		posterManager.setOnItemSelectedListenerDelegate(this);
		posterManager.setOnFocusChangeListenerDeleagate(this);
		posterManager.setOnItemClickedListenerDelegate(this);
		
		// POSTER_HOME carries the id as text and must parse as an integer. When it is absent the
		// value becomes -1 and the next source is tried; an explicit "-1" falls through the same
		// way.
		Integer movieId = Integer.valueOf(((getIntent().getStringExtra("POSTER_HOME") != null) ? getIntent()
					.getStringExtra("POSTER_HOME") : "-1"));
		Logger.d("CONCRETE", "id = " + movieId);
		
		if (movieId == -1) {
			movieId = getIntent().getIntExtra("movie_id", -1);
		}
		// Last resort: the intent must then carry a serialized Movie under "movie". Its id is
		// used, and movie is set before the request completes.
		if (movieId == -1) {
			movie = (Movie) getIntent().getExtras().getSerializable("movie");
			movieId = movie.getId();
		}
	
		movieInfoTask = new GetMovieInfoTask(this, movieId);
		movieInfoTask.setOnPreExecuteDelegate(this);
		movieInfoTask.setOnPostExecuteSuperDelegate(this);
		movieInfoTask.execute();
	}
	
	private void loadRelatedMovies() {
		relateMovieTask = new GetRelateMovieTask(this, movie);
		relateMovieTask.setOnPostExecuteSuperDelegate(this);
		relateMovieTask.setOnPreExecuteDelegate(this);
		relateMovieTask.execute();
	}

    /**
     * Builds the dialog on the parent activity when this one is hosted in one, otherwise on
     * itself. The title is rate_message formatted with the movie name. The positive button hands
     * the dialog's rating bar to MovieRateDialogClickListener, which acts on the chosen value.
     */
    private void showRateDialog(){
        AlertDialog.Builder builder;
        if (getParent() != null) {
            builder = new AlertDialog.Builder(getParent());
        } else {
            builder = new AlertDialog.Builder(this);
        }
        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.vod_view_rate_dialog, null);
        RatingBar rateBar = (RatingBar) view.findViewById(R.id.rattebar);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(String.format(getString(R.string.rate_message), movie.getName()));
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.rate), new MovieRateDialogClickListener(this, rateBar));
        builder.show();
    }

	/**
	 * Sends the state the tag asks for: true adds the favourite and false removes it, each with a
	 * tracking log. Callers invoke it only when the tag differs from movie.isLiked(). Completion
	 * of either request finishes the activity in onPostExecuteSuper.
	 */
	private void toggleFavorite() {
		if ((Boolean) favouriteButton.getTag()) {
			AddFavoriteStatusVODTask task = new AddFavoriteStatusVODTask(this, movie.getId());
			task.setOnPreExecuteDelegate(this);
			task.setOnPostExecuteSuperDelegate(this);
			task.execute();
			
			// Send log tracking
			LogTrackingManager.getInstance().logAddFavorite(this, movie.getId());
		} else {
			RemoveFavoriteStatusVODTask task = new RemoveFavoriteStatusVODTask(this, movie.getId());
			task.setOnPreExecuteDelegate(this);
			task.setOnPostExecuteSuperDelegate(this);
			task.execute();
			
			LogTrackingManager.getInstance().logRemoveFavorite(this, movie.getId());
		}
	}

	@Override
	public final void onPreExecute2(final RestClientTask task) {
		super.onPreExecute2(task);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPostExecuteSuper(final RestClientTask task, final Object result) {
		super.onPostExecuteSuper(task, result);
		
		progressBar.setVisibility(View.GONE);
		
		if (result == null) {
			Logger.e(getClass(), "SOMETHING WRONG!");
			Toast.makeText(this, "Có lỗi xảy ra trong quá trình lấy dữ liệu", Toast.LENGTH_SHORT).show();
		} else {
			// Info result: replaces movie, fills every view, enables the actions, then starts the
			// related request and logs the view.
			if (task instanceof GetMovieInfoTask) {
				movie = new Movie();
				Movie result1 = (Movie) result;
				movie = result1;
				cast.setText(Html.fromHtml(result1.getActorHtml()));
				// Shown as chapter/episodes; for example 3 and 16 give "3/16".
				chapter.setText(result1.getChapter() + "" + "/" + result1.getEclipsode());
				description.setText(result1.getDescription());
				director.setText(Html.fromHtml(result1.getDirectorHtml()));
				genre.setText(Html.fromHtml(result1.getGenres()));
				production.setText(Html.fromHtml(result1.getProductionHtml()));
				// Integer division turns milliseconds into whole minutes, so 5,430,000 ms shows
				// 90.
				runtime.setText((result1.getDuration() / 60000) + " phút");
				// ")" is dropped, "(" becomes a line break tag, and everything is upper-cased, tag
				// included. "Name (2010)" becomes "NAME <BR/>2010", which renders as NAME and 2010
				// on two lines.
				title.setText(Html.fromHtml(result1.getName().replace(")", "").replace("(", "<br/>").toUpperCase(Locale.US)));
				viewCount.setText(result1.getViews() + " lượt xem");
				release.setText(result1.getReleaseTime());
				ratingBar.setRating(result1.getRating());

				rentButton.setText("");
				rentButton.setBackgroundResource(R.drawable.vod_selector_bg_view);
				
				// The tag starts out mirroring the server's liked state. onClick flips only the
				// tag, and leaving compares it with isLiked to decide whether to sync.
				if (movie.isLiked()) {
					favouriteButton.setBackgroundResource(R.drawable.vod_selector_bg_favorited);
					favouriteButton.setTag(true);
				} else {
					favouriteButton.setBackgroundResource(R.drawable.vod_selector_bg_unfavorited);
					favouriteButton.setTag(false);
				}
				
				favouriteButton.setEnabled(true);
				this.reviewButton.setEnabled(true);
				this.rentButton.setEnabled(true);
				// A disabled button takes no focus, so the one asked for in setupListeners is given now.
				this.rentButton.requestFocus();
				this.moreButton.setEnabled(true);
                this.rateButton.setEnabled(true);
                this.description.setEnabled(true);
				
				ImageLoader.getInstance().displayImage(result1.getPoster(), this.posterView, LoaderConfig.getLoaderVerticalConfig());
				this.posterView.setPadding(10, 10, 0, 0);
				ImageLoader.getInstance().displayImage(result1.getCover(), this.blurBackground, LoaderConfig.getLoaderVerticalConfig());
				
				// Load Spinner 
				if (result1.getListChapter().size() > 0) {
					chapterSpinner.setVisibility(View.VISIBLE);
					chapterAdapter = new ChapterAdapter(MovieDetailActivity.this, result1.getListChapter());
					chapterSpinner.setAdapter(chapterAdapter);
					movie.setSeason(true); // Series movie
				} else {
					chapterSpinner.setVisibility(View.GONE);
				}

				FadeAnimator.fadeOut(fadeOutView);

				// Chained here because the related request needs the loaded movie.
				relateMovieTask = new GetRelateMovieTask(this, movie);
				relateMovieTask.setOnPostExecuteSuperDelegate(this);
				relateMovieTask.setOnPreExecuteDelegate(this);
				relateMovieTask.execute();
					
				// Send log tracking
				LogTrackingManager.getInstance().logViewMovie(this, movie.getId());
			} else {
			
				// Stream and purchase requests share a MovieParser result. Code 900 opens the pay
				// dialog, code 902 does nothing, and otherwise play proceeds only when the result
				// has JSON.
				if (task instanceof GetMovieStreamTask || task instanceof BuyMoviePayPerViewTask) {
					MovieParser mRes = (MovieParser) result; 
					if (mRes.getCode() == 900) {
						
						payDialog.show();

					} else if (mRes.getCode() == 902) {
						
					} else if (mRes.hasJson()) {
						
						// The success toast is for purchases only; both kinds then go on to play.
						if (task instanceof BuyMoviePayPerViewTask) {
							new MToast(this, getString(R.string.message_buy_movie_successful), Toast.LENGTH_LONG).show();
						}
						
						String streamUrl = mRes.getStreamUrl();
						
						// With no stream URL nothing further happens.
						if (streamUrl != null) {
							movie.setStreamUri(streamUrl);
							movie.setBitrateUri(mRes.getBitrateUrl());
							// True for every purchase result, and for stream results whose task
							// does not report isTrailer. The flag travels to the player as the
							// isMovie extra and chooses the request code.
							boolean isMovie = task instanceof GetMovieStreamTask ? !((GetMovieStreamTask) task).isTrailer() : true;
							
							if (isMovie) {
								// For a series, the spinner position is stored on the movie so the
								// player receives the chosen chapter with the movie extra.
								if (movie.hasChapter()) {
									movie.setChapterSelectedPosition(chapterSpinner.getSelectedItemPosition());
								}
								
								Intent i = new Intent(MovieDetailActivity.this, VideoPlayerActivity.class);
								i.putExtra("movie", movie);
								i.putExtra("isMovie", true);
								this.startActivityForResult(i, REQUEST_PLAY_MOVIE);
							} else {
								Intent i = new Intent(MovieDetailActivity.this, VideoPlayerActivity.class);
								i.putExtra("movie", movie);
								i.putExtra("isMovie", false);
								this.startActivityForResult(i, REQUEST_PLAY_STREAM);
							}
						}
					}
				} else {
					// The related list is handed to the row manager, which builds the poster row.
					if (task instanceof GetRelateMovieTask) {
						List<Movie> result1 = (List<Movie>) result;
						this.posterManager.setMovies(result1);
					} else if (task instanceof AddFavoriteStatusVODTask) {
						// Favourite syncs are sent only on leaving, so their completion closes the
						// screen, both after back and after a related-item click.
						finish();
						} else if (task instanceof RemoveFavoriteStatusVODTask) {
						Log.e("RESULT UNLIKE MOVIE-----", movie.getId() + "");
						finish();
					}
				}
			}
		}
	}

	@Override
	public void finish() {
		
		if (movieInfoTask != null && movieInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
			movieInfoTask.shutdownAndCancel();
		}
		
		if (relateMovieTask != null && relateMovieTask.getStatus() != AsyncTask.Status.FINISHED) {
			relateMovieTask.shutdownAndCancel();
		}
		
		if (buyTask != null && buyTask.getStatus() != AsyncTask.Status.FINISHED) {
			buyTask.shutdownAndCancel();
		}
		
		if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
			streamTask.shutdownAndCancel();
		}
		
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_MORE_DETAIL: {
			if (RESULT_OK == resultCode) {
				finish();
			}
		}
		}

	}

	@Override
	public void onBackPressed() {

		if (Prefs.getBoolean2(this, "login_status")) {
			if (favouriteButton.getTag() != null) {
				if (((Boolean) favouriteButton.getTag()).booleanValue() != movie.isLiked()) {
					toggleFavorite();
				} else {
					super.onBackPressed();
				}
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if (id == R.id.btnReview) {
			// The trailer always uses the movie id, whatever chapter is selected.
			loadMovieStream(movie.getId(), "trailer");
		} else if (id == R.id.btnFavourite) {
			// Flips only the local tag and icon; the server is told when the user leaves.
			if ((Boolean) favouriteButton.getTag()) {
				favouriteButton.setTag(false);
				favouriteButton.setBackgroundResource(R.drawable.vod_selector_bg_unfavorited);
			} else {
				favouriteButton.setTag(true);
				favouriteButton.setBackgroundResource(R.drawable.vod_selector_bg_favorited);
			}
		} else if (id == R.id.btnRent) {
			// For a series with the spinner on position 2, this is the third chapter's id;
			// otherwise it is the movie's own id.
			int chapterId = (movie.hasChapter() ? movie.getListChapter().get(chapterSpinner.getSelectedItemPosition())
					.getId() : movie.getId());
			loadMovieStream(chapterId, "movie");
		} else if (id == R.id.btnMore) {
			// Slides the more-details screen up; if it returns RESULT_OK, this screen closes as
			// well.
			Intent intent = new Intent(this, MasterFragmentActivity.class);
			intent.putExtra("movie", movie);
			this.startActivityForResult(intent, REQUEST_MORE_DETAIL);
			this.overridePendingTransition(R.anim.vod_slide_up_in, R.anim.vod_slide_up_out);
		} else if (id == R.id.description) {
			// Opens the full description in a dialog, since the text view itself is clickable.
			DescriptionDialog descriptionDialog = new DescriptionDialog(this, movie.getDescription());
			descriptionDialog.show();
		} else if (id == R.id.btnRate) {
			showRateDialog();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod_activity_movie);

		initViews();
		setupListeners();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		if (adapterView instanceof Spinner) {
			movie.setChapterSelectedPosition(pos);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN: {
				
				final int[] locations = new int[2];
				final View currentFocus = getCurrentFocus();
				if (currentFocus != null) {
					currentFocus.getLocationOnScreen(locations);
				}
				
				if (this.posterManager.isFocused()) {
					if (moreOpened) {
						Intent intent = new Intent(this, MasterFragmentActivity.class);
						intent.putExtra("movie", movie);
						this.startActivityForResult(intent, REQUEST_MORE_DETAIL);
						this.overridePendingTransition(R.anim.vod_slide_up_in, R.anim.vod_slide_up_out);
					} else {
						moreOpened = true;
					}
				}
				
				break;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final void onFocusChanged(HorizontalListViewHolder sender, boolean isFocused) {
		if (sender.equals(this.posterManager)) {

			String message = "Relation Movie Manager isFocused = " + isFocused;
			MeLog.logInfo();
			
			if (isFocused) {
				if (this.focusView == null) {
					focusView = new FocusView(this, relationLayout);
					this.focusView.setMargin(22, 2, 0, 0);
				}
			
				moreView.setVisibility(View.VISIBLE);
			} else {
				
				if (this.focusView != null) {
					this.focusView.reset();
					this.focusView = null;
					this.posterManager.setFocus(false);
				}
				moreOpened = false;
				moreView.setVisibility(View.GONE);
			}
			
		}
	}

	@Override
	public final void onItemSelected2(HorizontalListViewHolder sender, View view, int position) {
		String message = " position = " + position;
		MeLog.logVerbose();
		
		if (sender.equals(this.posterManager)) {
			if (focusView == null) {
				focusView = new FocusView(this, relationLayout);
				this.focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange); 
				this.focusView.setMargin(24, 2, 0, 0);
				this.focusView.setLayoutParams(160, 245);
			}
			
			// Each row item view must contain an R.id.imageView, whose measured size drives the
			// animation.
			ImageView imgView = (ImageView) view.findViewById(R.id.imageView);
			int imageWidth = imgView.getWidth();
			int imageHeight = imgView.getHeight();
			
			focusView.animateTo(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), imageWidth, imageHeight);
		}
	}

	@Override
	public final void onItemClicked(HorizontalListViewHolder sender, int position) {
		if (sender.equals(this.posterManager)) {
			if (Prefs.getBoolean2(this, "login_status")) {
				if (this.favouriteButton.getTag() != null) {
					if (((Boolean) favouriteButton.getTag()).booleanValue() != movie.isLiked()) {
						toggleFavorite();
					} 
				}
			}
			
			finish();
		}
	}
}
