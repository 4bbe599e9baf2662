/*
 * Builds the full-screen music home screen as a TabActivity with six tabs, and each tab hosts its
 * own activity group. onCreate must set the layout before fetching the TabHost, and setupTabs then
 * creates the tab specs with uppercase text indicators. The starting tab depends on network
 * availability. The host and the specs are kept in static fields.
 */
package com.quarotro.onebox.music.tab;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.quarotro.onebox.common.network.ConnectManager;
import com.solmedor.stb.R;

import java.util.Locale;

public class HomeLossless extends TabActivity {
    private TextView tabTitle;
    /**
     * Being static, this holds the host of the instance created most recently. It is assigned in
     * onCreate before setupTabs uses it.
     */
    public static TabHost tabHost;
    private static TabHost.TabSpec downloadTabSpec;
    private static TabHost.TabSpec mainTabSpec;
    private static TabHost.TabSpec categoryTabSpec;
    private static TabHost.TabSpec settingTabSpec;
    private static TabHost.TabSpec searchTabSpec;
    private static TabHost.TabSpec playTabSpec;


    /**********************************************************
     ***********************  Private  ***********************
     **********************************************************/

    private View createTabIndicator(Context context, int stringId) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.music_item_tab, null);
        // Overwritten on each call. After setupTabs it refers to the play tab's text view, because
        // that indicator is created last.
        tabTitle = (TextView) rootView.findViewById(R.id.textView);
        // Using Locale.US makes the uppercasing the same on every device locale.
        tabTitle.setText((getString(stringId)).toUpperCase(Locale.US));

        return rootView;
    }

    private void setupTabs() {
        // Clearing first means that repeating the setup replaces the tabs rather than adding a
        // second set.
        tabHost.clearAllTabs();
        downloadTabSpec = tabHost.newTabSpec(getString(R.string.tab_download))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_download))
                .setContent(new Intent(this, DownloadTab.class));
        mainTabSpec = tabHost.newTabSpec(getString(R.string.music_tab_main))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.music_tab_main))
                .setContent(new Intent(this, MainTab.class));
        categoryTabSpec = tabHost.newTabSpec(getString(R.string.tab_category))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_category))
                .setContent(new Intent(this, CategoryTab.class));
        searchTabSpec = tabHost.newTabSpec(getString(R.string.tab_search))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_search))
                .setContent(new Intent(this, SearchTab.class));
        settingTabSpec = tabHost.newTabSpec(getString(R.string.tab_setting))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_setting))
                .setContent(new Intent(this, SettingTab.class));
        playTabSpec = tabHost.newTabSpec(getString(R.string.music_tab_play))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.music_tab_play))
                .setContent(new Intent(this, PlayTab.class));

        // Tab indices follow the add order, not the order the specs were built in: 0 download, 1
        // main, 2 category, 3 play, 4 search, 5 setting.
        tabHost.addTab(downloadTabSpec);
        tabHost.addTab(mainTabSpec);
        tabHost.addTab(categoryTabSpec);
        tabHost.addTab(playTabSpec);
        tabHost.addTab(searchTabSpec);
        tabHost.addTab(settingTabSpec);

        // Open the main tab when online, the download tab otherwise
        if (ConnectManager.getInstance(this).isNetworkAvailable()) {
            // Index 1 is the main tab because it was added second.
            tabHost.setCurrentTab(1);
        } else {
            tabHost.setCurrentTab(0);
        }
    }
    /**********************************************************
     ***********************  END : Private  ******************
     **********************************************************/


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Window features have to be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.music_tab_home);

        // getTabHost looks the host up in the layout, so setContentView must have run first.
        tabHost = getTabHost();
        tabHost.setup();
        setupTabs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

}
