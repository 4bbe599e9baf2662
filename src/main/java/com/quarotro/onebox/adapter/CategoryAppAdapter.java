/*
 * Shows category rows, each with a name and an image, and highlights a single focused row.
 * Positions 0 and 1 use fixed drawables, while later positions load their thumbnail URL through
 * Picasso. setFocusItem records the highlighted position and calls notifyDataSetChanged. Every
 * visible row then rebinds and switches between the white, fully opaque focused style and the grey
 * style with a 0.3 alpha image.
 */
package com.quarotro.onebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quarotro.onebox.launcher.model.CategoryAppModel;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class CategoryAppAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	private ArrayList<CategoryAppModel> models;
	/**
	 * Starts at 0, so the first category is highlighted until setFocusItem is called.
	 */
	private int focusPosition = 0;

	private CategoryAppAdapter(Context context,
			ArrayList<CategoryAppModel> models) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.models = models;
	}

	private CategoryAppModel getModel(int position) {
		return models.get(position);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int pos) {
		return getModel(pos);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		View v = view;

		CategoryAppModel model = models.get(i);
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.ztvone_item_category, null);

			holder = new ViewHolder();
			holder.layout = (RelativeLayout) v.findViewById(R.id.rll_category_app);
			holder.image = (ImageView) v.findViewById(R.id.img_app);
			holder.name = (TextView) v.findViewById(R.id.tv_name_app);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Gán giá trị
		holder.name.setText(model.getName());
		// The image is chosen by position, not by the model, so reordering the list moves the two
		// fixed images onto whichever categories land in slots 0 and 1.
		if (i == 0) {
			holder.image.setImageResource(R.drawable.cate_da_cai);
		} else if (i ==1) {
			holder.image.setImageResource(R.drawable.cate_all);
		} else {
			Picasso.with(context).load(getModel(i).getImgThumb())
					.into(holder.image);
		}

		// Both branches set the text color, size, backgrounds and image alpha, so a recycled row
		// never keeps the other state's styling; the size is 18sp either way.
		if (focusPosition == i) {
			holder.name.setTextColor(Color.WHITE);
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			holder.name.setBackgroundResource(R.color.bg_list_category);
			holder.layout.setBackgroundResource(R.color.bg_list_category2);
			holder.image.setAlpha(1f);
		} else {
			holder.name.setTextColor(Color.GRAY);
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			holder.layout.setBackgroundResource(R.color.bg_icon_category);
			holder.name.setBackgroundResource(R.color.title_gray);
			holder.image.setAlpha(0.3f);
		}
		return v;
	}

	public class ViewHolder {
		public RelativeLayout layout;
		public ImageView image;
		public TextView name;
	}

	/**
	 * Any int is accepted; a value outside 0 to getCount() - 1 leaves no row highlighted after the
	 * refresh.
	 */
	public void setFocusItem(int focusPosition) {
		this.focusPosition = focusPosition;
		notifyDataSetChanged();
	}
}
