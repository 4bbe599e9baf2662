/*
 * Lists the actors, directors and studios of one Movie. In two-panel mode it swaps a
 * RelationGridFragment into R.id.fragment_grid for the chosen entry. getRelateMeta parses the
 * movie's three JSON strings into a Section of header labels and item groups, which RelateAdapter
 * displays. Row 0 is a title row, so the selection starts at 1. Moving the selection animates a
 * focus frame and posts a delayed message to RelationListShowGridHandler, while a click calls
 * showRelatedGrid at once. The handler is created in onStart and emptied in onStop.
 */
package com.quarotro.onebox.fragment.movie;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quarotro.onebox.adapter.movie.RelateAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.model.movie.Actor;
import com.quarotro.onebox.model.movie.Director;
import com.quarotro.onebox.model.movie.Meta;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.Production;
import com.quarotro.onebox.model.movie.Section;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelationListFragment extends BaseFragment implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private View rootView;
    private FrameLayout containerLayout;
    private Movie movie;
    /**
     * Comes from the "due_panel" argument. When false, showRelatedGrid never replaces the grid
     * fragment.
     */
    private boolean duePanel;
    private RelateAdapter adapter;
    private FocusView focusView;
    private Handler handler;
    /**
     * The last row passed to showRelatedGrid. onSaveInstanceState saves it and onActivityCreated
     * restores it.
     */
    private int currentChoice;
    private int shownChoice;
    ListView listView;
    /**
     * Starts true. It is set while the list is focused in showRelatedGrid, cleared when the list
     * loses focus, and read through isFirstRowSelected.
     */
    private boolean firstRowSelected = true;
    /**
     * Both arguments are read back in onCreate, before any view exists.
     */
    public static RelationListFragment newInstance(boolean duaAble, Movie movie) {
        RelationListFragment fragment = new RelationListFragment();
        Bundle bun = new Bundle();
        bun.putBoolean("due_panel", duaAble);
        bun.putSerializable("movie", movie);
        fragment.setArguments(bun);
        return fragment;
    }

    void showRelatedGrid(int position) {
        currentChoice = position;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The grid is replaced only in two-panel mode, with a non-empty adapter, and when the item
        // at that position is a Meta. Any other kind of item leaves the current grid in place.
        if (duePanel && adapter.getCount() > 0 && adapter.getItem(position) instanceof Meta) {
            RelationGridFragment fragment = RelationGridFragment.newInstance((Meta) adapter.getItem(position));
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_grid, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        }
        if (listView.isFocused()) {
            // True only when row 1, the first row under the title, is selected.
            this.firstRowSelected = listView.getSelectedItemPosition() == 1;
        }
    }

    private void setupAdapter() {
        adapter = new RelateAdapter(getActivity(), getRelateMeta());
        listView.setAdapter(adapter);
        // Position 0 is the title row, so the selection starts on the first real entry.
        listView.setSelection(1);
    }

    public final boolean isFirstRowSelected() {
        return firstRowSelected;
    }

    /**
     * Each non-empty array adds one header label to items and one list to groups. For example, 2
     * actors, no directors and 1 studio give two labels, with groups [[actor1, actor2],
     * [studio1]]. Each kind gets its own VOD type and id type. Any exception stops parsing and
     * returns the Section built so far, so bad director JSON keeps the actors but drops the
     * directors and studios.
     */
    public Section getRelateMeta() {
        Section moreMeta = new Section();
        try {
            JSONArray jAs = new JSONArray(movie.getActor());
            if (jAs.length() > 0) {
                moreMeta.items.add("Diễn viên");
                List<Object> actors = new ArrayList<Object>();
                for (int i = 0; i < jAs.length(); i++) {
                    JSONObject jA = jAs.getJSONObject(i);
                    Actor actor = new Actor();
                    actor.setId(jA.getInt("id"));
                    actor.setName(jA.getString("name"));
                    actor.setVODType("by_person");
                    actor.setIdType(4);
                    actors.add(actor);
                }
                moreMeta.groups.add(actors);
            }

            JSONArray jDs = new JSONArray(movie.getDirector());
            if (jDs.length() > 0) {
                moreMeta.items.add("Đạo diễn");
                List<Object> directors = new ArrayList<Object>();
                for (int i = 0; i < jDs.length(); i++) {
                    JSONObject jAct = jDs.getJSONObject(i);
                    Director d = new Director();
                    d.setId(jAct.getInt("id"));
                    d.setName(jAct.getString("name"));
                    d.setVODType("by_person");
                    d.setIdType(5);
                    directors.add(d);
                }
                moreMeta.groups.add(directors);
            }
            JSONArray jPs = new JSONArray(movie.getProduction());
            if (jPs.length() > 0) {
                moreMeta.items.add("Hãng phim");
                List<Object> productions = new ArrayList<Object>();
                for (int i = 0; i < jPs.length(); i++) {
                    JSONObject jP = jPs.getJSONObject(i);
                    Production p = new Production();
                    p.setId(jP.getInt("id"));
                    p.setName(jP.getString("name"));
                    p.setVODType("by_production");
                    p.setIdType(6);
                    productions.add(p);
                }
                moreMeta.groups.add(productions);
            }
            String message = "Section: " + moreMeta.items.size();
            MeLog.logDebug();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moreMeta;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null) {
            // Restores the values that onSaveInstanceState wrote. The defaults are 0 and -1 when a
            // key is missing.
            currentChoice = savedInstanceState.getInt("curChoice", 0);
            shownChoice = savedInstanceState.getInt("shownChoice", -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newInstance; the movie read here feeds getRelateMeta in
        // onStart.
        duePanel = getArguments().getBoolean("due_panel");
        movie = (Movie) getArguments().getSerializable("movie");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, null);
        listView = (ListView) rootView.findViewById(R.id.listview);
        containerLayout = (FrameLayout) rootView.findViewById(R.id.container);
        return rootView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && focusView != null) {
            firstRowSelected = false;
            // Reset focus
            focusView.reset();
            focusView = null;
            // When focus leaves, the last framed row gets the green background back, so it still
            // shows which entry was chosen.
            ViewGroup vg = (ViewGroup) listView.getChildAt(lastFocusedPosition);
            vg.setBackgroundColor(getResources().getColor(R.color.green_ztv));
        } else {
            // Show focusView when the list gains focus
            if (view instanceof ListView && focusView == null) {
                int currentSelectedPosition = listView.getSelectedItemPosition();
                // With no selection (-1) or the title row (0), the frame goes to row 1 instead.
                if (currentSelectedPosition <= 0) {
                    currentSelectedPosition = 1;
                }
                lastFocusedPosition = currentSelectedPosition - listView.getFirstVisiblePosition();
                ViewGroup vg = (ViewGroup) listView.getChildAt(lastFocusedPosition);
                if (vg != null) {
                    // The row is made transparent while the frame covers it, and onFocusChange
                    // colours it again when focus leaves.
                    vg.setBackgroundColor(getResources().getColor(R.color.transparent));
                    focusView = new FocusView(getActivity(), containerLayout);
                    focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                    focusView.setStartCoordinate(vg.getX(), vg.getY());
                    focusView.setLayoutParams(vg.getWidth(), vg.getHeight());
                    listView.setSelection(currentSelectedPosition);
                    focusView.animateTo(currentSelectedPosition, vg.getX(), vg.getY(), vg.getWidth(), vg.getHeight(), vg.getWidth(), vg.getHeight());
                    // The message's what carries the row. RelationListShowGridHandler acts on it only
                    // if that row is still selected after the delay.
                    handler.sendEmptyMessageDelayed(currentSelectedPosition, 1000);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click skips the one-second wait and replaces the grid immediately.
        showRelatedGrid(position);
    }
    /**
     * The visible-child index of the row framed last, starting at row 1. onFocusChange uses it to
     * recolour that row on focus loss.
     */
    private int lastFocusedPosition = 1;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (listView.hasFocus()) {
            // Converts the adapter position to a visible child index, so position 5 with first
            // visible 3 is child 2. Position 0 is the title row and is moved to 1.
            int screenPosition = position - listView.getFirstVisiblePosition();
            if (position == 0) {
                screenPosition++; // exclude title position
            }
            // Saved so that losing focus can recolour this row.
            lastFocusedPosition = screenPosition;
            ViewGroup vg = (ViewGroup) parent.getChildAt(screenPosition);
            if (vg != null && vg.getChildCount() != 0) {
                if (parent.equals(listView)) {
                    if (focusView == null) {
                        focusView = new FocusView(getActivity(), containerLayout);
                        focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                        focusView.setStartCoordinate(vg.getX(), vg.getY());
                        focusView.setLayoutParams(view.getWidth(), view.getHeight());
                    }
                    // The frame is sized from the selected view and positioned at the child found
                    // at screenPosition.
                    focusView.animateTo(position, vg.getX(), vg.getY(), view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
                    // The one-second delay lets the grid change only once the selection rests.
                    // RelationListShowGridHandler compares what with the current selected position.
                    handler.sendEmptyMessageDelayed(position, 1000);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the keys that onActivityCreated reads.
        outState.putInt("curChoice", currentChoice);
        outState.putInt("shownChoice", shownChoice);
    }

    @Override
    public void onStart() {
        super.onStart();
        listView.setOnItemClickListener(this);
        listView.setOnItemSelectedListener(this);
        listView.setOnFocusChangeListener(this);
        // A new handler is created on each start, and onStop clears it, so a delayed show-grid
        // message never outlives a stop.
        handler = new RelationListShowGridHandler(this);
        // The Section is rebuilt from the movie on every start, and the selection returns to row
        // 1.
        adapter = new RelateAdapter(getActivity(), getRelateMeta());
        listView.setAdapter(adapter);
        listView.setSelection(1);
    }

    @Override
    public void onStop() {
        // A null token removes every pending callback and message, including the delayed messages
        // from the selection and focus handlers.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
