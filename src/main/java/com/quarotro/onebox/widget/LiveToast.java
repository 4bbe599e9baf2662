/*
 * Template base: show() is final and delegates to the subclass's doShow().
 */
package com.quarotro.onebox.widget;

import android.content.Context;

public abstract class LiveToast
{
  private Context context;

  public LiveToast(Context context)
  {
    this.context = context;
  }
  public abstract void doShow();
  public final void show() {
    doShow();
  }
}
