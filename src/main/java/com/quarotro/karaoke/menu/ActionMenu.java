/*
 * A title-less dialog holding a ListView of icon-and-title rows built from ActionItem2 entries.
 * The inner adapter reads the items list directly. addItem must therefore notify it, or the list
 * will not show new rows. A tap dismisses the dialog first and then passes the row position to the
 * listener, if one is set. showAt positions the window next to an anchor view.
 */
package com.quarotro.karaoke.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of icon + title rows shown beside the view it was opened on; choosing a row closes
 * it and tells the listener the row's position.
 */
public class ActionMenu extends Dialog {
    /**
     * Owned by this menu. Row positions passed to the listener are indexes into this list.
     */
    private final List<ActionItem2> items = new ArrayList<ActionItem2>();
    private ItemMenuListener listener;
    private final BaseAdapter adapter;

    public ActionMenu(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the list closes the menu without telling the listener.
        setCanceledOnTouchOutside(true);
        ListView list = (ListView) LayoutInflater.from(context).inflate(R.layout.view_list, null);
        adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row keeps its layout. The icon and title are set every time, so no
                // old entry remains.
                if (view == null)
                    view = LayoutInflater.from(getContext()).inflate(R.layout.view_menu_item, parent, false);
                ((ImageView) view.findViewById(R.id.icon)).setImageResource(items.get(position).icon);
                ((TextView) view.findViewById(R.id.title)).setText(items.get(position).title);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback, so the listener can open another
                // dialog.
                dismiss();
                if (listener != null)
                    listener.onMenuItemClick(position);
            }
        });
        setContentView(list);
    }

    public void addItem(ActionItem2 item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public void setItemMenuListener(ItemMenuListener listener) {
        this.listener = listener;
    }

    /** Places the menu beside the anchor on screen, inside the screen's width. */
    public void showAt(View anchor) {
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        // This only changes the window's attributes. The dialog is shown by a separate show()
        // call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // This assumes a 240 dp menu width. At density 1.5 that is 360 px.
        int width = (int) (240 * anchor.getResources().getDisplayMetrics().density);
        // This is the anchor's horizontal centre, capped so the menu fits on screen. With a 1920
        // px root, an anchor at x 1700 that is 100 px wide gives min(1750, 1560), which is 1560.
        lp.x = Math.min(at[0] + anchor.getWidth() / 2, anchor.getRootView().getWidth() - width);
        lp.y = at[1];
        getWindow().setAttributes(lp);
    }
}
