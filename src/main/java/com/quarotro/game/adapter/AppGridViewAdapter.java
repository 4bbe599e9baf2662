/*
 * Binds a list of App records to grid rows with a view holder kept in each row's tag, so reused
 * rows avoid repeated view lookups. For each position, getView resets the stars and then loads the
 * icon through the shared ImageLoader. It then sets the name, description, category and download
 * count. Next it picks a status or price label from install state, the purchase flag and the
 * price. Finally it lights a number of stars derived from the five rating counts. The list is kept
 * by reference, so the grid reflects changes only after notifyDataSetChanged.
 */
package com.quarotro.game.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.untils.GStoreVersion;
import com.solmedor.stb.R;

import java.util.List;

public final class AppGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. Every row and the count read from it directly, so its entries
     * must be non-null.
     */
    private List<App> apps;
    /**
     * One inflater is shared across all instances, and each new adapter overwrites it with one
     * from its own context.
     */
    static LayoutInflater inflater;
    private App getApp(int position) {
        return apps.get(position);
    }

    public AppGridViewAdapter(Context c, List<App> apps) {
        this.context = c;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int index) {
        return apps.get(index);
    }

    /**
     * Positions serve as ids, so an id does not stay with an app if items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppGridViewHolder holder = null;
        // A new row is inflated once, its child views cached in a holder, and the holder saved as
        // the tag for later reuse.
        if (convertView == null) {
            holder = new AppGridViewHolder();

            convertView = inflater.inflate(R.layout.appstore_gridview_row, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imgItemGame);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.category = (TextView) convertView.findViewById(R.id.name_category);
            holder.downloadIcon = (TextView) convertView.findViewById(R.id.ic_download);
            holder.downloadCount = (TextView) convertView.findViewById(R.id.number_download);
            // The icon font is read from assets only for newly inflated rows. Reused rows already
            // carry it on their download icon.
            Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/Awesome.ttf");
            holder.downloadIcon.setTypeface(type);
            holder.rate1 = (ImageView) convertView.findViewById(R.id.ivRate1);
            holder.rate2 = (ImageView) convertView.findViewById(R.id.ivRate2);
            holder.rate3 = (ImageView) convertView.findViewById(R.id.ivRate3);
            holder.rate4 = (ImageView) convertView.findViewById(R.id.ivRate4);
            holder.rate5 = (ImageView) convertView.findViewById(R.id.ivRate5);
            holder.rate1.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate2.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate3.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate4.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate5.setImageResource(R.drawable.appstore_star_no_vote);
            convertView.setTag(holder);
        } else {
            // Reused rows can carry lit stars from an earlier app, so every star goes back to the
            // no-vote image first.
            holder = (AppGridViewHolder) convertView.getTag();
            holder.rate1.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate2.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate3.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate4.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate5.setImageResource(R.drawable.appstore_star_no_vote);
        }
        // The icon address is handed to the shared ImageLoader with the vertical options, which
        // fills this row's image view.
        ImageLoader.getInstance().displayImage(apps.get(position).getIcon(), holder.image, LoaderConfig.getLoaderVerticalConfig());
        holder.name.setText(apps.get(position).getName());
        holder.description.setText(apps.get(position).getDescription());
        holder.category.setText(apps.get(position).getCategory());
        // The count is followed by a fixed suffix.
        holder.downloadCount.setText(apps.get(position).getDownloaded() + " L\u01b0\u1ee3t t\u1ea3i");
        // Being installed overrides purchase and price. The store version is checked against the
        // installed one to choose an update label or an installed label.
        if(AppParser.isPackageInstalled(apps.get(position).getPkgid(), context)) {
            String version  = GStoreVersion.getAppVersion(apps.get(position).getPkgid(), context);
            if(AppParser.getInstance().isVersionNewer(apps.get(position).getMarketverion(), version)) {
                holder.price.setText("C\u1eadp nh\u1eadt");
            }else{
                holder.price.setText("\u0110\u00e3 c\u00e0i");
            }
        } else if (apps.get(position).getBought() != null) {
            if (apps.get(position).getBought().equals("true")) {
                holder.price.setText("\u0110\u00e3 mua");
            } else if (apps.get(position).getPrice() == 0) {
                holder.price.setText("Mi\u1ec5n ph\u00ed");
            } else {
                holder.price.setText(apps.get(position).getPrice().toString() + " VND");
            }
        } else {
            // No purchase flag: the label is blanked, clearing whatever a recycled row showed.
            holder.price.setText("");
        }
        // Stars show the first rating level that got the most votes
        short[] listData = {apps.get(position).getRating1(),apps.get(position).getRating2(),apps.get(position).getRating3(),apps.get(position).getRating4(),apps.get(position).getRating5()};
        // Example: counts {0, 3, 9, 9, 4} give max 9, first at index 2, so order is 3 and three
        // stars light. Order can only be 1 to 5, and all-zero counts give order 1 and one lit
        // star.
        int order=0;
        int max = listData[0];
        for (int i = 1; i < listData.length; i++) if(listData[i] > max) max = listData[i];
        for (int k = 0; k < listData.length; k++) if(listData[k] == max) { order =  k+1; break; }
        // Each branch lights stars 1 up to order, leaving the others as reset above.
        if(order ==1){
            holder.rate1.setImageResource(R.drawable.appstore_star_vote);
        }
        if(order ==2){
            holder.rate1.setImageResource(R.drawable.appstore_star_vote);
            holder.rate2.setImageResource(R.drawable.appstore_star_vote);
        }
        if(order ==3){
            holder.rate1.setImageResource(R.drawable.appstore_star_vote);
            holder.rate2.setImageResource(R.drawable.appstore_star_vote);
            holder.rate3.setImageResource(R.drawable.appstore_star_vote);
        }

        if(order ==4){
            holder.rate1.setImageResource(R.drawable.appstore_star_vote);
            holder.rate2.setImageResource(R.drawable.appstore_star_vote);
            holder.rate3.setImageResource(R.drawable.appstore_star_vote);
            holder.rate4.setImageResource(R.drawable.appstore_star_vote);
        }
        if(order ==5){
            holder.rate1.setImageResource(R.drawable.appstore_star_vote);
            holder.rate2.setImageResource(R.drawable.appstore_star_vote);
            holder.rate3.setImageResource(R.drawable.appstore_star_vote);
            holder.rate4.setImageResource(R.drawable.appstore_star_vote);
            holder.rate5.setImageResource(R.drawable.appstore_star_vote);
        }
        return convertView;
    }

}
