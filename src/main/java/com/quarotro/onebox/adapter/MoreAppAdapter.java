/*
 * Lists activities for an add-app screen, showing each one's label, its icon from the package
 * resources and an install check mark. No per-row holder is kept. Every getView call looks up the
 * four child views again and stores them in shared adapter fields, so those fields point at the
 * row bound last. The private mode field starts at 0, and in that mode the check mark shows
 * installed apps. An entry whose ResolveInfo is null is shown as a setup row instead.
 */
package com.quarotro.onebox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarotro.onebox.model.launcher.AllApplication;
import com.solmedor.stb.R;

import java.util.List;

public class MoreAppAdapter extends BaseAdapter {

    private Context context;
    private List<AllApplication> apps;
    private PackageManager packageManager;
    private int mode;
    /**
     * Overwritten on every getView call, so these fields describe only the row bound most
     * recently.
     */
    ImageView icon, checkIcon;
    TextView label;
    RelativeLayout layout;

    public MoreAppAdapter(Context context, List<AllApplication> apps) {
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
        return i;
    }

    @SuppressLint({"NewApi", "Recycle"})
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A null ResolveInfo marks the setup entry rather than a real activity, and it takes the
        // else branch below.
        ResolveInfo resolveInfo = apps.get(i).getmResolveInfo();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            view = inflater.inflate(R.layout.ztvone_item_add_app_v1, null);
        }
        // Looked up on every bind, recycled or not, because nothing is cached in the view's tag.
        layout = (RelativeLayout) view.findViewById(R.id.lnrAddApp);
        icon = (ImageView) view.findViewById(R.id.iconADDApp);
        label = (TextView) view.findViewById(R.id.lblNameADDApp);
        checkIcon = (ImageView) view.findViewById(R.id.iconCheckIntall);

        if (resolveInfo != null) {

            Resources rsc = null;
            try {
                rsc = context.getPackageManager().getResourcesForApplication(
                        resolveInfo.activityInfo.packageName);

                if (rsc != null) {
                    Drawable adddrawable = rsc.getDrawableForDensity(
                            resolveInfo.getIconResource(), 320);

                    // A null drawable, a missing package or a missing resource leaves the icon
                    // unchanged.
                    if (adddrawable != null) {
                        icon.setImageDrawable(adddrawable);
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
            } catch (Resources.NotFoundException e) {
            }

            label.setText(resolveInfo.loadLabel(packageManager));
            // In mode 0 the check mark reflects isInstalled; in any other mode it is hidden for
            // real apps.
            if (mode == 0) {
                if (apps.get(i).isInstalled()) {
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                checkIcon.setVisibility(View.INVISIBLE);
            }

        } else {
            // The setup row gets its text from a string resource and no new icon, so its icon is
            // whatever the view already shows.
            label.setText(context.getResources().getString(R.string.setup));
            // Outside mode 0 the check mark keeps its visibility here.
            if (mode == 0) {
                checkIcon.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

}
