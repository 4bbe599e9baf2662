/*
 * Shows movies related to one Meta in a poster grid, loading them 15 per page, and draws an
 * animated focus frame over the selected poster. onStart builds an empty PosterGridAdapter, wires
 * the grid's listeners and requests page 1. EndlessScrollListener calls loadNextPage for later
 * pages, and each finished GetMovieRelateTask passes its parsed list to onPostExecuteSuper, which
 * appends it to the adapter. focusView is shared between onFocusChange, which builds the frame
 * when the grid gains focus and resets it on loss, and onItemSelected, which moves the frame and
 * sets the activity background from the selected movie's cover. A click opens MovieDetailActivity
 * and finishes the host activity with RESULT_OK.
 */
package com.quarotro.onebox.fragment.movie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.PosterGridAdapter;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.impl.EndlessScrollListener;
import com.quarotro.onebox.model.movie.Meta;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.ViewHolderPosterGridMovie;
import com.quarotro.onebox.movie.activity.MasterFragmentActivity;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.movie.GetMovieRelateTask;
import com.quarotro.onebox.service.movie.LogTrackingManager;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

import org.json.JSONObject;
import org.ztv.karaoke.helper.Logger;

/**
 * The Meta is passed through newInstance and kept in the arguments Bundle too, so a recreated
 * fragment reads it back. The lint check for fragments with other constructors is suppressed for
 * the private one that newInstance uses.
 */
@SuppressLint("ValidFragment")
public class RelationGridFragment extends BaseFragment implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ContinueLoadListener,
        RestClientTask.OnPostExecuteSuperDelegate {

    private View rootView;
    private FrameLayout containerLayout;
    /**
     * The Meta whose related movies are listed; onCreateView reloads it from the arguments, so the
     * copy in the arguments is the one in use once views exist.
     */
    private Meta meta;
    /**
     * Replaced in every onStart. onPostExecuteSuper appends pages to it, and the click and
     * selection handlers look up movies in it by adapter position.
     */
    private PosterGridAdapter adapter;
    /**
     * Non-null only while a frame is shown. A null value tells onFocusChange to build a new frame
     * and onItemSelected to create one before animating it.
     */
    private FocusView focusView;
    GridView gridView;
    private TextView titleView;
    /**
     * Holds only the most recently started page request, which is the one onDestroy may cancel.
     */
    private GetMovieRelateTask relateTask;


    /**
     * The system recreates the fragment through this constructor; the meta then comes back from
     * the arguments that newInstance sets.
     */
    public RelationGridFragment() {
    }

    private RelationGridFragment(Meta meta) {
        this.meta = meta;
    }

    public static RelationGridFragment newInstance(Meta meta) {
        RelationGridFragment fragment = new RelationGridFragment(meta);
        Bundle args = new Bundle();
        // The "meta" key must match the key that onCreateView reads back.
        args.putSerializable("meta", meta);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadPage(int pageIndex) {
        relateTask = new GetMovieRelateTask(getActivity(),meta);
        // Each request asks for 15 movies. Page numbers start at 1, which is the first page
        // onStart requests.
        relateTask.setNpp(15);
        relateTask.setNeedReplace(true);
        relateTask.setPage(pageIndex);
        relateTask.setOnPreExecuteDelegate(this);
        relateTask.setOnPostExecuteSuperDelegate(this);
        relateTask.execute();
        LogTrackingManager.getInstance().trackMetaEvent(getActivity(), meta);
    }


    /**
     * Called by onStart for page 1 and by the EndlessScrollListener, which receives this fragment
     * as its ContinueLoadListener. Each call replaces relateTask with a new task, registers this
     * fragment for both the pre- and post-execute callbacks, and logs a tracking event for the
     * meta.
     */
    @Override
    public final void loadNextPage(int pageIndex) {
        relateTask = new GetMovieRelateTask(getActivity(), meta);
        relateTask.setNpp(15);
        relateTask.setNeedReplace(true);
        relateTask.setPage(pageIndex);
        relateTask.setOnPreExecuteDelegate(this);
        relateTask.setOnPostExecuteSuperDelegate(this);
        relateTask.execute();
        LogTrackingManager.getInstance().trackMetaEvent(getActivity(), meta);
    }

    @Override
    public final void onPreExecute2(RestClientTask task) {

    }

    /**
     * Receives the parsed result of a finished request. A null result is only logged. A list from
     * a GetMovieRelateTask is appended to the adapter, so pages pile up in the order their tasks
     * finish.
     */
    @Override
    public final void onPostExecuteSuper(RestClientTask task, Object result) {
        super.onPostExecuteSuper(task, result);
        List<Movie> movies = (List<Movie>) result;
        if(movies == null) {
            Logger.e(getClass(), "Something wrong on Parse Task!");
        } else {
            if (task instanceof GetMovieRelateTask) {
                adapter.addMovies(movies);
            }
        }
    }

    @Override
    public final void onPostExecute2(RestClientTask task, JSONObject result) {
        // Only forwards to BaseFragment; the movies are handled in onPostExecuteSuper.
        super.onPostExecute2(task, result);

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The meta is read again here, so a fragment rebuilt through the public constructor still
        // has one before onStart uses it.
        meta = (Meta) getArguments().getSerializable("meta");
        rootView = inflater.inflate(R.layout.vod_fragment_grid, null);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        containerLayout = (FrameLayout) rootView.findViewById(R.id.container);
        // progressBar is not declared in this class, so it is the field inherited from
        // BaseFragment.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // A task that has already reached FINISHED is left alone. Only a request that is still
        // pending or running is shut down.
        if (relateTask != null && relateTask.getStatus() != AsyncTask.Status.FINISHED)
            relateTask.shutdownAndCancel();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus && focusView != null) {
            // Reset focus
            ViewHolderPosterGridMovie holder = (ViewHolderPosterGridMovie) view.getTag();
            if(holder != null) {
                holder.title.setVisibility(View.INVISIBLE);
            }
            focusView.reset();
            focusView = null;
        } else {
            // Show focusView when the grid gains focus
            if(view instanceof GridView && focusView == null) {
                int currentSelectedPosition = gridView.getSelectedItemPosition();
                // Turns the adapter position into a child index; for example, selected position 7
                // with first visible position 4 gives child 3. With no selection the index is
                // negative and the child is null, so no frame is built.
                ViewGroup vg = (ViewGroup) gridView.getChildAt(currentSelectedPosition - gridView.getFirstVisiblePosition());
                if(vg == null) {
                    return;
                }
                // Child 0 sets the frame's size, and child 1 is the TextView that receives the
                // delayed title.
                View v = vg.getChildAt(0);
                TextView tv = (TextView) vg.getChildAt(1);
                // The title appears after 300 ms, and only if the selection has not moved by then
                // (see RelationGridTitleShowRunnable).
                tv.postDelayed(new RelationGridTitleShowRunnable(this, currentSelectedPosition, tv), 300L);
                if(v != null) {
                    focusView = new FocusView(getActivity(), containerLayout);
                    focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                    focusView.setMargin(22, 0, 0, 0);
                    focusView.setStartCoordinate(vg.getX(), vg.getY());
                    // The frame starts 8 px larger than the poster in each direction; for example,
                    // a 200x300 poster gets a 208x308 frame.
                    focusView.setLayoutParams(v.getWidth()+8, v.getHeight()+8);
                    // The current position is applied again before the frame animates to that
                    // cell.
                    gridView.setSelection(currentSelectedPosition);
                    focusView.animateTo(currentSelectedPosition, vg.getX(), vg.getY(), v.getWidth(), v.getHeight(), v.getWidth(), v.getHeight());
                }
            }
        }
    }

    /**
     * Only clicks on this grid are handled. The movie goes to the detail screen under the "movie"
     * extra. The host then gets RESULT_OK and is finished, so only the detail screen remains on
     * top.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.equals(gridView)) {
            Movie movie = adapter.getMovie(position);
            Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
            intent.putExtra("movie", movie);
            startActivity(intent);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selection changes while the grid is unfocused, such as during loading or start-up, do
        // not move the frame.
        if(gridView.hasFocus()) {
            // Show focusView when focused item changes
            int screenPosition = position - gridView.getFirstVisiblePosition();
            // The grid's tag holds the holder of the previously selected poster, so its title is
            // hidden before the new one is shown.
            ViewHolderPosterGridMovie holder = (ViewHolderPosterGridMovie) gridView.getTag();
            if(holder != null) {
                holder.title.setVisibility(View.INVISIBLE);
            }
            ViewGroup vg = (ViewGroup) parent.getChildAt(screenPosition);
            if(vg != null && vg.getChildCount() != 0) {
                View v = vg.getChildAt(0);
                if(focusView == null) {
                    focusView = new FocusView(getActivity(), containerLayout);
                    focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                    focusView.setMargin(22, 0, 0, 0);
                }
                // The frame moves to the selected view's own coordinates, while its size comes
                // from that cell's first child.
                focusView.animateTo(position, view.getX(), view.getY(), v.getWidth(), v.getHeight(), v.getWidth(), v.getHeight());
                holder = (ViewHolderPosterGridMovie) view.getTag();
                final TextView tv = holder.title;
                // Stores the new holder so that the next selection can hide this title.
                gridView.setTag(holder);
                tv.postDelayed(new RelationGridTitleFadeInRunnable(this, position, tv), 300L);
                // The host must be a MasterFragmentActivity, or this cast fails.
                MasterFragmentActivity activity = (MasterFragmentActivity) getActivity();
                activity.setBackground(adapter.getMovie(position).getCover());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
    /**
     * Every start rebuilds the adapter and requests page 1 again, so the grid content resets each
     * time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        titleView.setText(meta.getName());
        // The adapter is created with no movies; pages are added to it in onPostExecuteSuper.
        adapter = new PosterGridAdapter(getActivity(), null);
        // The grid stays unfocusable for the first second after start, and RelationGridEnableFocusRunnable
        // re-enables it.
        gridView.setFocusable(false);
        gridView.setAdapter(adapter);
        gridView.postDelayed(new RelationGridEnableFocusRunnable(this), 1000L);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemSelectedListener(this);
        gridView.setOnFocusChangeListener(this);
        gridView.setOnScrollListener(new EndlessScrollListener(this));
        loadNextPage(1);
    }
}
