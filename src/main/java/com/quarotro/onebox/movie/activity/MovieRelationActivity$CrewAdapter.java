/*
 * Supplies the activity's list with one row per Meta entry, each showing its name. Rows whose
 * position appears in the activity's titlePositions get a heading layout and report themselves
 * disabled, so the list won't treat them as clickable.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.movie.Meta;
import com.solmedor.stb.R;

import java.util.List;

public class MovieRelationActivity$CrewAdapter extends BaseAdapter {

    /**
     * Read on every getView and isEnabled call, so heading rows follow whatever titlePositions
     * holds at that moment.
     */
    final MovieRelationActivity activity;
    /**
     * Holds the caller's list itself, not a copy: the activity passes its metas list, so counts
     * and rows follow that list's current contents.
     */
    private List<Meta> items;

    MovieRelationActivity$CrewAdapter(MovieRelationActivity activity, List<Meta> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set text and index accordingly to the views
        Meta meta = items.get(position);
        final String name = meta.getName();
        int index = position;

        boolean isTitle = false;
        // Linear scan in which the Integer entries unbox for ==. With titlePositions [0, 4],
        // position 4 gets the heading layout.
        for (int i = 0; i < activity.titlePositions.size(); i++) {
            if (index == activity.titlePositions.get(i)) {
                isTitle = true;
                break;
            }
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        TextView tvCrewName = null;
        if (isTitle) {
            // A fresh view is inflated on every call and convertView is ignored; both layouts
            // expose their text under R.id.title.
            view = inflater.inflate(R.layout.vod_view_item_actor_title, null);
            tvCrewName = (TextView) view.findViewById(R.id.title);
        } else {
            view = inflater.inflate(R.layout.vod_view_item_actor, null);
            tvCrewName = (TextView) view.findViewById(R.id.title);
        }
        tvCrewName.setText(name);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        for (int i = 0; i < activity.titlePositions.size(); i++) {
            if (position == activity.titlePositions.get(i)) {
                return false;
            }
        }
        return super.isEnabled(position);
    }

}
