/*
 * Lays out downloaded songs as a row of focusable tiles inside a caller-supplied LinearLayout,
 * each showing cover image, name and singer. setSongs rebuilds all children in list order and
 * setSelectedPosition rebuilds one child in its slot, keeping child index equal to list index.
 * Each tile's click and focus listeners receive this adapter plus its index. The QuickAction menu
 * created in the constructor routes its item clicks back through a
 * SongDownloadQuickActionListener.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.quarotro.onebox.quickaction.QuickAction;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class SongDownloadAdapter extends HorizontalListViewHolder {
    Context context;
    /**
     * Package-visible and null until setSongs; createItemView reads it by index.
     */
    ArrayList<SongDownloadModel> songs;
    private LinearLayout layout;
    private int selectedPosition;
    private HorizontalScrollView scrollView;
    boolean focused = false;
    /**
     * Starts at 0 and is not reset by setSongs; it picks the child that focusCurrentChild focuses.
     */
    int currentPosition = 0;
    boolean delegateNotified = true;
    QuickAction quickAction;
    int clickedPosition;
    private com.d.a.a.a.b.b.a imageLoader;

    /**
     * Makes the container non-focusable so focus goes to the tiles, then builds the quick-action
     * menu before any songs exist.
     */
    public SongDownloadAdapter(Context context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
        this.layout.setFocusable(false);
        this.quickAction = new QuickAction(this.context);
        Until.getInstance().setMenuDownload(this.quickAction);
        this.quickAction.setOnActionItemClickListener(new SongDownloadQuickActionListener(this));
        imageLoader=new com.d.a.a.a.b.b.a(context);

    }

    private void focusChildAt(int position) {
        Log.e("FOCUS", "currentPosition = " + this.currentPosition);
        this.layout.getChildAt(position).requestFocus();
    }

    /**
     * Unlike the playlist tile, the name and singer labels here stay visible, and only the view
     * goes to the focus listener.
     */
    private View createItemView(final int position) {
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_lossless, null);
        final ImageView imgItemView = (ImageView) view.findViewById(R.id.imgItemView);
        final TextView lblItemName = (TextView) view.findViewById(R.id.lblItemName);
        final TextView singer = (TextView) view.findViewById(R.id.lblItemSinger);
        lblItemName.setText(this.songs.get(position).getName());
        singer.setText(this.songs.get(position).getSinger());

        // Asynchronous, so the tile is returned before its image arrives.
        ImageLoader.getInstance().displayImage(this.songs.get(position).getUrlImg(), imgItemView, LoaderConfig.getLoaderVerticalConfig());


        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Listeners capture position at creation, so a tile keeps that index until setSongs or
        // setSelectedPosition rebuilds it.
        view.setOnClickListener(new SongDownloadItemClickListener(this, position));
        view.setOnFocusChangeListener(new SongDownloadItemFocusChangeListener(this, position, view));
        return view;
    }

    private void createQuickAction() {
        this.quickAction = new QuickAction(this.context);
        Until.getInstance().setMenuDownload(this.quickAction);
        this.quickAction.setOnActionItemClickListener(new SongDownloadQuickActionListener(this));
    }

    /**
     * Needs currentPosition below the child count; on an empty row getChildAt returns null and
     * requestFocus throws NullPointerException.
     */
    public final void focusCurrentChild() {
        Log.e("FOCUS", "currentPosition = " + this.currentPosition);
        this.layout.getChildAt(this.currentPosition).requestFocus();
    }

    /**
     * songs must be non-null, since size() is called before any tile is built. For 4 songs,
     * children 0 to 3 are created in order.
     */
    public final void setSongs(ArrayList<SongDownloadModel> songs) {
        this.songs = songs;
        this.selectedPosition = 0;
        if (this.selectedPosition < 0 || this.selectedPosition > songs.size()) {
            this.selectedPosition = 0;
        }
        this.layout.removeAllViews();
        // Only a non-empty list makes the scroll view focusable; with no scroll view set this step
        // is skipped.
        if (songs.size() > 0 && this.scrollView != null) {
            this.scrollView.setFocusable(true);
        }
        for (int i = 0; i < songs.size(); i++) {
            this.layout.addView(createItemView(i));
        }
    }

    public final void removeAllItems() {
        this.layout.removeAllViews();
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Stores the delegate in the field inherited from HorizontalListViewHolder.
     */
    @Override
    public void setOnFocusChangeListenerDeleagate(HorizontalListViewHolder.OnFocusChangeListenerDelegate focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public void setOnItemSelectedListenerDelegate(HorizontalListViewHolder.OnItemSelectedListenerDelegate itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * position must index both an existing child and a song; the fresh tile goes back in at the
     * same index, so later tiles keep theirs, and it gets new listeners bound to position.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.layout.removeViewAt(position);
        this.layout.addView(createItemView(position), position);
        this.layout.invalidate();
    }
}
