/*
 * Wraps an Android PopupWindow so that subclasses can supply content and display it. The
 * constructor creates the window and installs a touch interceptor that dismisses it on outside
 * touches. setContentView must run before show, which then applies the background, wrap-content
 * sizing and the focus and outside-touch flags. show only configures the window, so positioning
 * and displaying it are left to its callers.
 */
package com.quarotro.onebox.quickaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindows
{
  protected Context context;
  protected PopupWindow popupWindow;
  protected WindowManager windowManager;
  protected View contentView;
  protected Drawable backgroundDrawable = null;

  public PopupWindows(Context context)
  {
    this.context = context;
    this.popupWindow = new PopupWindow(context);
    this.popupWindow.setTouchInterceptor(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event)
      {
        boolean handled = false;
        // ACTION_OUTSIDE: a touch outside the popup closes it
        if (event.getAction() == 4)
        {
          PopupWindows.this.popupWindow.dismiss();
          handled = true;
        }
        return handled;
      }
    });
    this.windowManager = ((WindowManager)context.getSystemService("window"));
  }

  private static void initDefaults()
  {
  }

  private static void releaseDefaults()
  {
  }

  protected final void show()
  {
    if (this.contentView == null)
      throw new IllegalStateException("setContentView was not called with a view to display.");
    // An empty BitmapDrawable still counts as a background, which PopupWindow needs for outside
    // touches and back-key dismissal to work.
    if (this.backgroundDrawable == null)
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    else
      this.popupWindow.setBackgroundDrawable(this.backgroundDrawable);
    // -2 is WRAP_CONTENT, so the popup sizes itself to the content view.
    this.popupWindow.setWidth(-2);
    this.popupWindow.setHeight(-2);
    this.popupWindow.setFocusable(true);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setContentView(this.contentView);
  }

  public final void dismiss()
  {
    this.popupWindow.dismiss();
  }

  public void setBackgroundDrawable(Drawable drawable)
  {
    this.backgroundDrawable = drawable;
  }

  /**
   * Inflates with a null root, so layout params on the layout's root are not applied. The result
   * goes through setContentView(View), so both the field and the window are updated.
   */
  public void setContentView(int layoutId)
  {
    setContentView(((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(layoutId, null));
  }

  public void setContentView(View view)
  {
    this.contentView = view;
    this.popupWindow.setContentView(view);
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener listener)
  {
    this.popupWindow.setOnDismissListener(listener);
  }
}
