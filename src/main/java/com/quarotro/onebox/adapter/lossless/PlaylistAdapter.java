/*
 * Fills a caller-supplied LinearLayout with one inflated, focusable tile per playlist, so the
 * layout acts as a horizontal list driven by focus and clicks instead of a ListView adapter.
 * setPlaylists rebuilds every child in list order, and setSelectedPosition rebuilds a single child
 * in its slot, which keeps each child index equal to its list index. Each tile's click and focus
 * listeners receive this adapter plus the tile's index. The QuickAction menu built in the
 * constructor sends its item clicks back here through a PlaylistQuickActionListener.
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
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.quickaction.QuickAction;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class PlaylistAdapter extends HorizontalListViewHolder {
    private LinearLayout layout;
    private Context context;
    private ArrayList<PlayList> playlists;
    private int selectedPosition;
    /**
     * Optional; setPlaylists makes it focusable only when it is set and the new list is non-empty.
     */
    private HorizontalScrollView scrollView;
    private com.d.a.a.a.b.b.a imageLoader;

    boolean focused = false;
    /**
     * Starts at 0 and is package-visible; focusCurrentChild focuses the child at this index and
     * getCurrentPosition returns it.
     */
    int currentPosition = 0;
    boolean delegateNotified = true;
    /**
     * Popup menu handed to the shared Until instance; its item clicks go to a
     * PlaylistQuickActionListener that holds this adapter.
     */
    QuickAction quickAction;
    int clickedPosition;

    /**
     * The container is made non-focusable so focus lands on the child tiles, not on the layout
     * itself.
     */
    public PlaylistAdapter(Context context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
        this.layout.setFocusable(false);
        imageLoader=new com.d.a.a.a.b.b.a(this.context);
        quickAction=new QuickAction(this.context);
        Until.getInstance().setMenuDownload(quickAction);
        quickAction.setOnActionItemClickListener(new PlaylistQuickActionListener(this));
    }

    private void focusChildAt(int position) {
        Log.e("FOCUS", "currentPosition = " + this.currentPosition);
        this.layout.getChildAt(position).requestFocus();
    }

    /**
     * Builds the tile for playlists[position], so position must be a valid index and playlists
     * must already be set.
     */
    private View createItemView(final int position) {
        // With a null parent the root's XML layout attributes are dropped, and addView gives the
        // tile the LinearLayout's default params.
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_lossless, null);
        final ImageView imgItemView = (ImageView) view.findViewById(R.id.imgItemView);
        final TextView lblItemName = (TextView) view.findViewById(R.id.lblItemName);
        // Tiles start with their name hidden; the same label is passed to the focus listener
        // below.
        lblItemName.setVisibility(View.INVISIBLE);
        lblItemName.setText(this.playlists.get(position).getName());
        ConnectManager.getInstance(context).isNetworkAvailable();
        ImageLoader.getInstance().displayImage(this.playlists.get(position).getImageUrl(), imgItemView, LoaderConfig.getLoaderVerticalConfig());

        // Both flags are set so the tile can take focus from key navigation and in touch mode
        // alike.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnClickListener(new PlaylistItemClickListener(this, position));
        view.setOnFocusChangeListener(new PlaylistItemFocusChangeListener(this, position, view, lblItemName));

        return view;
    }

    private void createQuickAction(){
        quickAction=new QuickAction(this.context);
        Until.getInstance().setMenuDownload(quickAction);
        quickAction.setOnActionItemClickListener(new PlaylistQuickActionListener(this));
    }

    /**
     * Requires currentPosition to index an existing child: on an empty layout getChildAt returns
     * null and requestFocus throws NullPointerException.
     */
    public final void focusCurrentChild() {
        Log.e("FOCUS", "currentPosition = " + this.currentPosition);
        this.layout.getChildAt(this.currentPosition).requestFocus();
    }

    /**
     * Replaces the list and rebuilds all tiles; playlists must be non-null. For 3 playlists the
     * layout ends with children 0 to 2, each bound to its own index; currentPosition is left
     * unchanged.
     */
    public final void setPlaylists(ArrayList<PlayList> playlists) {
        this.playlists = playlists;
        this.selectedPosition = 0;
        if (this.selectedPosition < 0 || this.selectedPosition > playlists.size()) {
            this.selectedPosition = 0;
        }
        // Old tiles go first so layout indices start again at 0 and match list indices.
        this.layout.removeAllViews();
        if (playlists.size() > 0 && scrollView != null) {
            scrollView.setFocusable(true);
        }
        for (int i = 0; i < playlists.size(); i++) {
            layout.addView(createItemView(i));
        }


    }

    public final void removeAllItems() {
        this.layout.removeAllViews();
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public void setFocus(boolean focused){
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
     * Rebuilds only the tile at position by removing it and inserting a fresh one at the same
     * index, so later tiles keep their indices. position must index both an existing child and a
     * playlist.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.layout.removeViewAt(position);
        this.layout.addView(createItemView(position), position);
        this.layout.invalidate();
    }

}
