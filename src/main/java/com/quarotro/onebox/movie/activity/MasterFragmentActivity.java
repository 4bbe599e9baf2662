/*
 * Hosts a RelationListFragment for the Movie passed in the launching Intent's "movie" extra. It
 * chooses the container by checking whether the layout has a visible fragment_grid view. The
 * fragment is created and added only when none is already attached to that container.
 * setBackground keeps one blur-background task running at a time, and onKeyUp turns D-pad up on
 * the fragment's first row into a back press.
 */
package com.quarotro.onebox.movie.activity;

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
    private RelationListFragment relationFragment;
    private SetBackgroudTask backgroundTask;
    private ImageView blurBackground;
    private Movie movie;

    public final void setBackground(String url) {
        // Cancels an unfinished earlier load so that only the latest URL's task keeps running.
        if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new SetBackgroudTask(blurBackground, url);
        backgroundTask.execute();
    }

    @Override
    public final void onConnected() {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_master);
        blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
        View isTablet = findViewById(R.id.fragment_grid);
        // dualPane is true only when the layout contains fragment_grid and that view is VISIBLE.
        // Otherwise the fragment goes into fragment_master.
        boolean dualPane = (isTablet != null) && (isTablet.getVisibility() == View.VISIBLE);
        int containerId = dualPane ? R.id.fragment_list : R.id.fragment_master;
        movie = (Movie) getIntent().getSerializableExtra("movie");
        relationFragment = (RelationListFragment) getSupportFragmentManager().findFragmentById(containerId);
        // Reuses a fragment the fragment manager already holds in that container, so a recreated
        // activity does not add a second one.
        if (relationFragment == null) {
            relationFragment = RelationListFragment.newInstance(dualPane, movie);
            getSupportFragmentManager().beginTransaction().add(containerId, relationFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // relationFragment is always assigned in onCreate, so it is non-null here.
            if (relationFragment.isFirstRowSelected()) {
                onBackPressed();
            }
        }
        // The key event still goes to the superclass even after onBackPressed has been called.
        return super.onKeyUp(keyCode, event);
    }
}
