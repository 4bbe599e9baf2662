/*
 * Implements press twice to exit: the first call shows a centered custom toast with the message,
 * and a second call within two seconds finishes the activity.
 */
package com.quarotro.onebox.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solmedor.stb.R;

public class CenterToast
{
  private static long lastBackPressTime = 0L;

  public static void toastOrExit(Context context, String message)
  {
    long now = System.currentTimeMillis();
    // The gap is measured from the last shown toast, since lastBackPressTime is set only after
    // showing; this branch needs an Activity context or the cast throws.
    if (now - lastBackPressTime < 2000L)
    {
      ((Activity)context).finish();
      return;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.vod_layout_toast, null);
    ((ImageView)view.findViewById(R.id.toast_image)).setImageResource(R.drawable.vod_ic_launcher);
    ((TextView)view.findViewById(R.id.toast_text)).setText(message);
    Toast toast = new Toast(context);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(0);
    toast.setView(view);
    toast.show();
    lastBackPressTime = now;
  }
}
