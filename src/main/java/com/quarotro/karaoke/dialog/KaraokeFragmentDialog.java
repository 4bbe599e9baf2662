/*
 * A support-library DialogFragment that shows a song list inside an AlertDialog. onCreateDialog
 * inflates view_list as a ListView, binds whatever SongListAdapter the adapter field holds at that
 * moment and wraps the list in the built dialog. Setting the field after creation does not reach
 * the ListView. setSource stores a settings adapter and an index, and setCountAdapter stores a
 * menu adapter. The loaded and queueTab flags are only stored and returned.
 */
package com.quarotro.karaoke.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quarotro.karaoke.adapter.MenuItemAdapter;
import com.quarotro.karaoke.adapter.SongListAdapter;
import com.quarotro.karaoke.adapter.KaraokeSettingAdapter;
import com.solmedor.stb.R;

import org.ztv.karaoke.helper.Logger;

public class KaraokeFragmentDialog extends DialogFragment {

    protected KaraokeSettingAdapter source;
    protected SongListAdapter adapter;
    protected int index;
    protected ListView listView;
    protected boolean loaded;
    protected boolean queueTab;
    MenuItemAdapter countAdapter;

    /**
     * Only stores the menu adapter and logs its item count, so a null adapter throws at the log
     * call. The adapter is not attached to the list.
     */
    public final void setCountAdapter(MenuItemAdapter adapter) {
        countAdapter = adapter;
        Logger.e(getClass(), "xxx: " + adapter.getCount());
    }

    public KaraokeFragmentDialog() {
        super();
        index = 0;
        loaded = false;
        queueTab = false;
    }

    /**
     * @return the adapter
     */
    private SongListAdapter getAdapter() {
        return adapter;
    }

    /**
     * @param itemClickListener the itemClickListener to set
     */
    private void setItemClickListener(final AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * @param adapter       the adapter to set
     */
    private void setAdapter(SongListAdapter adapter, int index) {
        this.index = index;
        this.adapter = adapter;
    }

    /**
     * @param queueTab the queueTab to set
     */
    private void setQueueTab(final boolean queueTab) {
        Logger.e(getClass(), "set queue tab >> " + queueTab);
        this.queueTab = queueTab;
    }

    /**
     * @param adapter the adapter to set
     * @param index
     */
    public final void setSource(KaraokeSettingAdapter adapter, int index) {
        // Shares the index field with setAdapter, so whichever of the two runs last decides the
        // index.
        this.index = index;
        source = adapter;
    }

    /**
     * @return the source
     */
    private KaraokeSettingAdapter getSource() {
        return source;
    }

    /**
     * @param loaded the loaded to set
     */
    private void setLoaded(final boolean loaded) {
        this.loaded = loaded;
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
        // Returns the same field as getIndex.
        return index;
    }


    /**
     * @return the queueTab
     */
    private boolean isQueueTab() {
        return queueTab;
    }

    /**
     * @return the loaded
     */
    private boolean isLoaded() {
        return loaded;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so each dialog gets a new ListView that replaces any
        // previous one in listView.
        listView = (ListView) inflater.inflate(R.layout.view_list, null);
        listView.setAdapter(adapter);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(listView);

        return builder.create();
    }
}
