/*
 * Supplies one row per resolved activity to a list or grid, showing the activity's label and its
 * icon read from the owning package's resources. getView inflates the item layout only when no
 * recycled view is offered. It stores an AllAppViewHolder in the view's tag and, on later calls,
 * reads that holder back so only the icon and title are rebound. The list passed in is kept by
 * reference, so callers that change it must notify the adapter themselves.
 */
package com.quarotro.onebox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarotro.onebox.model.launcher.AllApplication;
import com.solmedor.stb.R;

import java.util.List;

public class AllAppAdapter extends BaseAdapter {
    private Context context;
    private List<AllApplication> apps;
    /**
     * Fetched once in the constructor and used for the label lookup; the icon lookup in getView
     * asks the context for its package manager again.
     */
    private PackageManager packageManager;

    public AllAppAdapter(Context context, List<AllApplication> apps) {
        this.context = context;
        this.apps = apps;
        packageManager = context.getPackageManager();
    }

    private AllApplication getApplication(int position) {
        return apps.get(position);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id follows the slot rather than the
        // application when the list is reordered.
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        AllAppViewHolder allApphodler;
        // A null view means no recycled row is available, so a fresh one is inflated and its
        // holder stored as the tag; otherwise the tag is taken to be an AllAppViewHolder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.ztvone_item_add_app, null);
            allApphodler = new AllAppViewHolder(this, view);
            view.setTag(allApphodler);
        } else {
            allApphodler = (AllAppViewHolder) view.getTag();
        }

        ResolveInfo resolveInfo = apps.get(i).getmResolveInfo();

        try {
            // Requests the 320 dpi variant of the icon from the package's own resources; if the
            // package is not found, the trace is printed and the icon keeps whatever the recycled
            // row showed before.
            Drawable adddrawable = context.getPackageManager()
                    .getResourcesForApplication(
                            resolveInfo.activityInfo.packageName)
                    .getDrawableForDensity(
                            resolveInfo.getIconResource(), 320);

            allApphodler.icon.setImageDrawable(adddrawable);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        allApphodler.title.setText(resolveInfo.loadLabel(packageManager));

        return view;
    }
}
