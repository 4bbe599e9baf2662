/*
 * Feeds a list of App records into a grid, one row per app, and uses a view holder stored as the
 * row's tag so recycled rows skip their findViewById lookups. getView fills each row from the app
 * at that position: the icon through the shared ImageLoader, the text fields, a status or price
 * label, and a star bar. The status or price label depends on install state, the purchase flag and
 * the price. The star count comes from the five rating counts. The caller's list is held by
 * reference, so changes to it show only after notifyDataSetChanged.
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

public final class AppGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and not copied: the count and every row read straight from this list. It must not
     * hold null entries, and it must not change without the adapter being notified.
     */
    public List<App> apps;
    /**
     * Static, so one inflater is shared by every instance of this class. Each constructor call
     * replaces it with one built from the newest context.
     */
    static LayoutInflater inflater;
    private App getApp(int position) {
        return apps.get(position);
    }

    public AppGridAdapter(Context c, List<App> apps) {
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
     * Ids are just the positions, so an id follows the slot and not the app when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppGridHolder holder = null;
        // First use of a row: inflate it, cache each child view in a holder and store the holder
        // as the view's tag so reuse can fetch it back.
        if (convertView == null) {
            holder = new AppGridHolder();

            convertView = inflater.inflate(R.layout.appstore_gridview_row, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imgItemGame);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.category = (TextView) convertView.findViewById(R.id.name_category);
            holder.downloadIcon = (TextView) convertView.findViewById(R.id.ic_download);
            holder.downloadCount = (TextView) convertView.findViewById(R.id.number_download);
            // The icon font is loaded from assets only when a row is created. Recycled rows keep
            // the typeface already set on their download icon.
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
            // A recycled row may still show lit stars from the app it held before, so all five are
            // reset before the new rating is drawn.
            holder = (AppGridHolder) convertView.getTag();
            holder.rate1.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate2.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate3.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate4.setImageResource(R.drawable.appstore_star_no_vote);
            holder.rate5.setImageResource(R.drawable.appstore_star_no_vote);
        }
        // The icon address goes to the shared ImageLoader with the vertical display options, which
        // loads it into this row's image view.
        ImageLoader.getInstance().displayImage(apps.get(position).getIcon(), holder.image, LoaderConfig.getLoaderVerticalConfig());
        holder.name.setText(apps.get(position).getName());
        holder.description.setText(apps.get(position).getDescription());
        holder.category.setText(apps.get(position).getCategory());
        // The download count is shown with a fixed suffix appended.
        holder.downloadCount.setText(apps.get(position).getDownloaded() + " L\u01b0\u1ee3t t\u1ea3i");
        // An installed package takes precedence over purchase and price data. The store version is
        // compared with the installed one to pick between an update label and an installed label.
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
            // Without a purchase flag the label is emptied, which also clears text left from the
            // row's previous app.
            holder.price.setText("");
        }
        // Stars show the first rating level that got the most votes
        short[] listData = {apps.get(position).getRating1(),apps.get(position).getRating2(),apps.get(position).getRating3(),apps.get(position).getRating4(),apps.get(position).getRating5()};
        // Example: counts {2, 7, 7, 1, 0} give max 7, first found at index 1, so order is 2 and
        // two stars light. Because max always comes from the array, order always ends between 1
        // and 5. When every count is 0 the first slot matches, so one star still lights.
        int order=0;
        int max = listData[0];
        for (int i = 1; i < listData.length; i++) if(listData[i] > max) max = listData[i];
        for (int k = 0; k < listData.length; k++) if(listData[k] == max) { order =  k+1; break; }
        // Each branch lights stars 1 through order. The rest keep the no-vote image set earlier in
        // this call.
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

    /**
     * Empties the list in place, so the caller's own list is cleared too, then tells the grid to
     * redraw.
     */
    private void clearApps() {
        if (apps != null) {
            this.apps.clear();
            notifyDataSetChanged();
        }
    }

}
