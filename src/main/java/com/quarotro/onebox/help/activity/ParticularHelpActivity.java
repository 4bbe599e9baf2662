/*
 * Pages through the images of one help topic in a ViewPager, with the topic taken from the
 * "idHelp" extra (0 when absent). onCreate builds an empty list, gives it to the adapter, then
 * starts GetHelpImagesTask, which later appends to that same list and notifies the adapter.
 */
package com.quarotro.onebox.help.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quarotro.onebox.help.adapter.ParticularHelpAdapter;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class ParticularHelpActivity extends Activity {

    private ViewPager viewPager;
    /**
     * Package-visible, like particularAdapter, so the task's onPostExecute can append results and
     * refresh the pager.
     */
    List<String> helpImages;
    private ParticularHelpActivity$GetHelpImagesTask imagesTask;
    ParticularHelpAdapter particularAdapter;

    private int helpId = 0;

    private void loadHelpId() {
        this.helpId = getIntent().getIntExtra("idHelp", 0);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        helpImages = new ArrayList<String>();
    }

    private void setupAdapter() {
        particularAdapter = new ParticularHelpAdapter(helpImages);
        viewPager.setAdapter(particularAdapter);
    }

    private void loadImages() {
        imagesTask = new ParticularHelpActivity$GetHelpImagesTask(this, helpId);
        imagesTask.execute();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity_particular);
        
        helpId = getIntent().getIntExtra("idHelp", 0);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        helpImages = new ArrayList<String>();
        particularAdapter = new ParticularHelpAdapter(helpImages);
        viewPager.setAdapter(particularAdapter);
        
        // The task starts only after the adapter is set, since onPostExecute uses
        // particularAdapter.
        imagesTask = new ParticularHelpActivity$GetHelpImagesTask(this, helpId);
        imagesTask.execute();
    }
}
