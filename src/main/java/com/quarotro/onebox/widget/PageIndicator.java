package com.quarotro.onebox.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.cy;

/**
 * View contract tied to a ViewPager; it also extends cy.
 */
public interface PageIndicator
	extends cy
{
	public abstract void refresh();
    public abstract void setCurrentItem(int i);
    public abstract void setOnPageChangeListener(cy onpagechangelistener);
    public abstract void setViewPager(ViewPager viewpager);
    /**
     * Also takes an item index i, as setCurrentItem does.
     */
    public abstract void setViewPager(ViewPager viewpager, int i);
}
