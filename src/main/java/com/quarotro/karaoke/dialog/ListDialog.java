/*
 * A plain Dialog that shows a ListView from view_list with no title and lets the user cancel it.
 * Each constructor resets index, queueTab and loaded, then init sets the content view and finds
 * the list, so listView exists before any setter runs. setCountAdapter binds a menu adapter to the
 * list directly, while setAdapter and setSource only store their adapter together with a shared
 * index. All constructors and methods are private.
 */
package com.quarotro.karaoke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quarotro.karaoke.adapter.MenuItemAdapter;
import com.quarotro.karaoke.adapter.SongListAdapter;
import com.quarotro.karaoke.adapter.KaraokeSettingAdapter;
import com.solmedor.stb.R;

public final class ListDialog extends Dialog {

    protected KaraokeSettingAdapter source;
    protected SongListAdapter adapter;
    protected ListView listView;
    protected int index;
    protected boolean loaded;
    protected boolean queueTab;

    /**
     * @param context
     */
    private ListDialog(Context context) {
        super(context);
        index = 0;
        queueTab = false;
        loaded = false;
        init();
    }

    /**
     * @param context
     * @param theme
     */
    private ListDialog(Context context, int theme) {
        super(context, theme);
        index = 0;
        queueTab = false;
        loaded = false;
        init();
    }

    /**
     * @param context
     * @param cancelable
     * @param cancelListener
     */
    private ListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        index = 0;
        queueTab = false;
        loaded = false;
        init();
    }

    private void init() {
        // Android requires requestWindowFeature to come before setContentView, and reversing them
        // throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_list);
        setCancelable(true);
        // Depends on view_list containing a view with id listview. If it is missing, this is null
        // and the setters that use listView fail.
        listView = (ListView) findViewById(R.id.listview);
    }

    /**
     * @param itemClickListener the itemClickListener to set
     */
    private void setItemClickListener(final AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    private void setCountAdapter(final MenuItemAdapter adapter) {
        // Unlike setAdapter, this attaches the adapter to the list at once.
        listView.setAdapter(adapter);
    }

    /**
     * @param adapter       the adapter to set
     */
    private void setAdapter(SongListAdapter adapter, int p) {
        // setAdapter and setSource write the same index, so the later call wins.
        index = p;
        this.adapter = adapter;

    }

    /**
     * @param adapter the adapter to set
     */
    private void setSource(KaraokeSettingAdapter adapter, int p) {
        index = p;
        source = adapter;
    }

    /**
     * @param loaded the loaded to set
     */
    private void setLoaded(final boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * @return the adapter
     */
    private SongListAdapter getAdapter() {
        return adapter;
    }

    /**
     * @param queueTab the queueTab to set
     */
    private void setQueueTab(final boolean queueTab) {
        this.queueTab = queueTab;
    }

    /**
     * @return the source
     */
    private KaraokeSettingAdapter getSource() {
        return source;
    }

    /**
     * @return the index
     */
    private int getIndex() {
        return index;
    }

    /**
     * @return the position
     */
    private int getPosition() {
        // Returns the same value as getIndex.
        return index;
    }

    /**
     * @return the loaded
     */
    private boolean isLoaded() {
        return loaded;
    }

    /**
     * @return the queueTab
     */
    private boolean isQueueTab() {
        return queueTab;
    }
}
