/*
 * Contract for an indicator bound to a ViewPager. It takes page changes as a listener, can forward
 * them to another listener, can be set to a current item, and can be refreshed.
 */
package com.quarotro.onebox.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * View contract tied to a ViewPager; it also extends OnPageChangeListener.
 */
public interface PageIndicator
	extends OnPageChangeListener
{
	public abstract void refresh();
    public abstract void setCurrentItem(int i);
    public abstract void setOnPageChangeListener(OnPageChangeListener onpagechangelistener);
    public abstract void setViewPager(ViewPager viewpager);
    public abstract void setViewPager(ViewPager viewpager, int i);
}
