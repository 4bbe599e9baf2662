/*
 * Binds AplicationModel entries to launcher tiles that show a name and an icon taken from a
 * drawable resource id. A HomeAppViewHolder is stored in each new view's tag and read back when
 * the view is recycled.
 */
package com.quarotro.onebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotro.onebox.launcher.model.AplicationModel;
import com.solmedor.stb.R;

import java.util.List;

public class HomeAppAdapter extends BaseAdapter {

	private List<AplicationModel> models;
	private Context context;
	
	public HomeAppAdapter(Context context,List<AplicationModel> models){
		this.context=context;
		this.models=models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not tied to a particular model.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeAppViewHolder holder=null;
		AplicationModel model=models.get(position);
		if(convertView==null){
			holder=new HomeAppViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.ztvone_item_app, null);
			holder.icon=(ImageView)convertView.findViewById(R.id.iconApp);
			holder.label=(TextView)convertView.findViewById(R.id.lblNameApp);	
			convertView.setTag(holder);  
		}else{
			holder=(HomeAppViewHolder)convertView.getTag();
		}
		holder.label.setText(model.getName());		
		// getImage is treated as a drawable resource id and set directly, with no asynchronous
		// loading.
		holder.icon.setImageResource(model.getImage());

		return convertView;
	}

	/**
	 * Returns the same value as getCount, the size of the backing list.
	 */
	public int getRealSize() {
		return models.size();
	
	}

}
