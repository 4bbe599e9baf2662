/*
 * Builds the full-screen account area as a TabActivity with five tabs, each hosting one of the
 * ActivityGroup tab managers in this package. onCreate requests a title-less full-screen window,
 * sets the layout, prepares the tab host, adds the tabs through setupTabs, then opens the tab
 * whose index arrives in the "tabSelected" extra. The launching extras and the host are kept in
 * static fields, and onBackPressed reads those extras when deciding whether to store the
 * "account_back" preference.
 */
package com.quarotro.onebox.account.tabs;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.quarotro.onebox.common.Prefs;
import com.solmedor.stb.R;

import java.util.Locale;

public class HomeAccountTabManager extends TabActivity {

    /**
     * Extras of the intent that started the most recently created instance; null when that intent
     * carried no extras.
     */
    public static Bundle extras;
    public static TabHost tabHost;

    private static TabHost.TabSpec infoTab;
    private static TabHost.TabSpec paymentTab;
    private static TabHost.TabSpec serviceTab;
    private static TabHost.TabSpec historyTab;
    private static TabHost.TabSpec barcodeTab;

    private View createTabIndicator(Context cx, int resId) {
        View indicator = LayoutInflater.from(cx).inflate(R.layout.vod_view_tab_item, null);
        TextView tvTextView = (TextView) indicator.findViewById(R.id.textView);
        // Upper-casing with Locale.US keeps the label from following the device locale's casing
        // rules.
        tvTextView.setText(getString(resId).toUpperCase(Locale.US));

        return indicator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.account_activity_hometabs);
        tabHost = getTabHost();
        tabHost.setup();

        setupTabs();
        extras = getIntent().getExtras();

        if (extras != null) {
            // Indices follow the addTab order in setupTabs: 0 InfoTabManager, 1 PaymentTabManager,
            // 2 ServiceTabManager, 3 TransactionHistoryTabManager, 4 BarcodeDownloadTabManager; a
            // bundle without this key yields 0, the first tab.
            int tabSelected = extras.getInt("tabSelected");
            tabHost.setCurrentTab(tabSelected);
        }
    }

    private static void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    private void setupTabs() {
        // Clearing first keeps a repeated setup from adding the five tabs a second time.
        tabHost.clearAllTabs();

        // Each tab's tag is the same localized string that, upper-cased, becomes its indicator
        // text.
        infoTab = tabHost.newTabSpec(getString(R.string.tab1))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab1))
                .setContent(new Intent(this, InfoTabManager.class));

        paymentTab = tabHost.newTabSpec(getString(R.string.tab2))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab2))
                .setContent(new Intent(this, PaymentTabManager.class));

        serviceTab = tabHost.newTabSpec(getString(R.string.tab4))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab4))
                .setContent(new Intent(this, ServiceTabManager.class));

        historyTab = tabHost.newTabSpec(getString(R.string.tab8))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab8))
                .setContent(new Intent(this, TransactionHistoryTabManager.class));

        barcodeTab = tabHost.newTabSpec(getString(R.string.tab5))
                .setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab5))
                .setContent(new Intent(this, BarcodeDownloadTabManager.class));

        tabHost.addTab(infoTab);
        tabHost.addTab(paymentTab);
        tabHost.addTab(serviceTab);
        tabHost.addTab(historyTab);

        tabHost.addTab(barcodeTab);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is written only when the screen was launched with extras and the
        // "account_livetv" preference reads false.
        if (HomeAccountTabManager.extras != null && !Prefs.getBoolean2(this, "account_livetv"))
            Prefs.putValue(this, "account_back", Boolean.valueOf(true));
    }
}
