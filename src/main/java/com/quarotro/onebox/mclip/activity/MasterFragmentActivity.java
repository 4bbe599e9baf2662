/*
 * Shows the related-movie list for the movie in the "movie" intent extra, over a blurred
 * background view. onCreate picks a container based on whether the layout shows a grid frame, then
 * reuses the RelationListFragment already in that container or adds a new one. Releasing UP while
 * the fragment reports its first row selected acts as a back press. setBackground cancels an
 * unfinished earlier image load, so only the latest one keeps running.
 */
package com.quarotro.onebox.mclip.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.fragment.movie.RelationListFragment;
import com.quarotro.onebox.model.movie.Movie;
import com.solmedor.stb.R;

import org.ztv.onebox.help.SetBackgroudTask;

public class MasterFragmentActivity extends BaseActivity {

    private ImageView backgroundView;
    private RelationListFragment relationFragment;
    private Movie movie;
    private SetBackgroudTask backgroundTask;

    private void setBackground(String url) {
        if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new SetBackgroudTask(backgroundView, url);
        backgroundTask.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_master);
        backgroundView = (ImageView) findViewById(R.id.iv_blur_background);
        View fragmentFrame = findViewById(R.id.fragment_grid);
        // isGrid is true only when the layout has a visible fragment_grid view; the list then goes
        // into fragment_list, and otherwise into fragment_master.
        boolean isGrid = fragmentFrame != null && fragmentFrame.getVisibility() == View.VISIBLE ? true : false;
        int master = isGrid ? R.id.fragment_list : R.id.fragment_master;
        movie = (Movie) getIntent().getSerializableExtra("movie");
        relationFragment = (RelationListFragment) getSupportFragmentManager().findFragmentById(master);
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when none is found, which avoids a second copy.
        if (relationFragment == null) {
            relationFragment = RelationListFragment.newInstance(isGrid, movie);
            getSupportFragmentManager().beginTransaction().add(master, relationFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    @Override
    public final void onConnected() {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // onCreate always sets relationFragment. The UP event still reaches super after the back
        // press.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && relationFragment.isFirstRowSelected()) {
            onBackPressed();
        }
        return super.onKeyUp(keyCode, event);
    }


}
