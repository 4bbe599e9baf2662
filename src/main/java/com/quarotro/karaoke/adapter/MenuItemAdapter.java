/*
 * Adapts a list of MenuEntry items to rows showing an icon and a title, reusing recycled rows
 * through a MenuItemHolder stored as a view tag. Each item's id is its position.
 */
package com.quarotro.karaoke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotro.karaoke.model.MenuEntry;
import com.solmedor.stb.R;

import java.util.List;

public final class MenuItemAdapter extends BaseAdapter {
	Context context;
	List<MenuEntry> items;

	public MenuItemAdapter(Context context, List<MenuEntry> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated and its holder tagged under the layout id; a recycled row gets its
	 * holder back from that tag. A null extra hides the icon, otherwise extra is used as the image
	 * resource.
	 */
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		MenuItemHolder holder;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.view_menu_item, null);
			holder = new MenuItemHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(R.layout.view_menu_item, holder);
		} else {
			holder = (MenuItemHolder) view.getTag(R.layout.view_menu_item);
		}
		if (items.get(position).getExtra() == null) {
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setImageResource(items.get(position).getExtra());
		}
		holder.title.setText(items.get(position).getLabel());

		return view;
	}

}
