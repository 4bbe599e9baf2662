/*
 * Shows a grid of help topics from a string array and opens ParticularHelpActivity with the
 * clicked position as "idHelp". A FocusView drawn over the root layout is created on the first
 * focus or selection event and then animated to the selected cell, sized to that cell's first
 * child. When the grid gains or loses focus, the highlight moves to the first cell, offset
 * downward by the large margin.
 */
package com.quarotro.onebox.help.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.quarotro.onebox.help.adapter.HelpAdapter;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import org.ztv.karaoke.helper.base.Logger;

public class HelpDeskActivity extends Activity implements View.OnFocusChangeListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    private FrameLayout rootLayout;
    private FocusView focusView;

    private GridView helpGrid;
    private HelpAdapter helpAdapter;
    private String[] helpItems;

    /**
     * Pixel sizes read from dimension resources and truncated to int; itemWidth serves as both
     * width and height for the highlight on a focus change.
     */
    private int largeMargin = 0;
    private int itemWidth = 0;

    private void bindViews() {

        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        helpGrid = (GridView) findViewById(R.id.gv_help);
        largeMargin = (int) getResources().getDimension(R.dimen.large);
        itemWidth = (int) getResources().getDimension(R.dimen.widthHelpDeskItem);
    }

    private void setupGrid() {
        helpItems = getResources().getStringArray(R.array.list_helpdesk);
        helpAdapter = new HelpAdapter(helpItems);

        helpGrid.setAdapter(helpAdapter);
        helpGrid.setOnItemClickListener(this);
        helpGrid.setOnItemSelectedListener(this);
        helpGrid.setOnFocusChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity_main);
        
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        helpGrid = (GridView) findViewById(R.id.gv_help);
        largeMargin = (int) getResources().getDimension(R.dimen.large);
        itemWidth = (int) getResources().getDimension(R.dimen.widthHelpDeskItem);
        helpItems = getResources().getStringArray(R.array.list_helpdesk);
        helpAdapter = new HelpAdapter(helpItems);

        helpGrid.setAdapter(helpAdapter);
        helpGrid.setOnItemClickListener(this);
        helpGrid.setOnItemSelectedListener(this);
        helpGrid.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Whichever comes first, this or onItemSelected, builds the highlight once; its first
        // margin value is the large margin plus 5.
        if (focusView == null) {
        	focusView = new FocusView(this, rootLayout);
            focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
            focusView.setMargin(largeMargin + 5, 0, 0, 0);
        }
        // The grid's first child is a cell whose own first child is measured; with no cells, or an
        // empty cell, no animation runs.
        ViewGroup parent = (ViewGroup) helpGrid.getChildAt(0);
        if (parent == null || parent.getChildCount() == 0)
            return;
        View convertView = parent.getChildAt(0);
        if (convertView != null) {
        	// Index 0 and the y offset by largeMargin place the highlight on the first cell
        	// whether focus was gained or lost.
        	focusView.animateTo(0, convertView.getX(), convertView.getY() + largeMargin, itemWidth, itemWidth, itemWidth,
                    itemWidth);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        Intent it = new Intent(this, ParticularHelpActivity.class);
        // The adapter position doubles as the help id that the detail screen puts in its request
        // URL.
        it.putExtra("idHelp", position);
        startActivity(it);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View convertView, int position, long id) {
        Logger.e("setOnItemSelectedListener GridView | position = " + position);
        // The highlight takes its position from the selected view and its size from the first
        // child of the grid's child at the same index.
        ViewGroup parentView = (ViewGroup) parent.getChildAt(position);
        final View child = parentView.getChildAt(0);
        if (focusView == null) {
        	focusView = new FocusView(this, rootLayout);
            focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
            focusView.setMargin(largeMargin + 5, 0, 0, 0);
        }
        focusView.animateTo(position, convertView.getX(), convertView.getY(), child.getWidth(), child.getHeight(),
        		child.getWidth(), child.getHeight());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
