/*
 * Shows the songs held in DownloadState's id map in a ViewPager with a circle indicator, nine per
 * page. onCreate binds the views and calls loadFavorites, which copies the map values, computes
 * the page count and slices the list through splitPages. The pages then go to KaraokePagerAdapter.
 * Selecting a page stores its index through DownloadState.setRetryCount, which loadFavorites first
 * resets to 0 to match the pager's initial page.
 */
package com.quarotro.karaoke;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.quarotro.karaoke.adapter.KaraokePagerAdapter;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ztv.karaoke.helper.Logger;

public class FavoriteActyvity extends Activity{
    private CirclePageIndicator indicator;
    private ViewPager pager;
    private List<SongInfo> items = new ArrayList<SongInfo>();
    private List<List<SongInfo>> pages = new ArrayList<List<SongInfo>>();
    /**
     * This single page size drives both the page count and the slicing in splitPages, so changing
     * it keeps them consistent.
     */
    private int itemsPerPage = 9;
    private int pageCount;
  
    private void bindViews() {

        indicator = (CirclePageIndicator) findViewById(R.id.indicatorMainKara);
        pager = (ViewPager) findViewById(R.id.pagerMainKara);
    }
    
    private void loadFavorites(){
    	 DownloadState.getInstance().setRetryCount(0);
        items = new ArrayList<SongInfo>();
   
            HashMap<Integer, SongInfo> songsById = DownloadState.getInstance().getSongsById();
         
             // HashMap values have no defined order, so songs may land on different pages from one
             // run to the next.
             items.addAll(songsById.values());
        
        if (items != null) {
            Logger.e(getClass(), "" + items.size());
            // Ceiling division: 23 songs give 23 / 9 = 2 with remainder 5, so 3 pages; 18 songs
            // give exactly 2; an empty list gives 0.
            if (items.size() % itemsPerPage == 0) {
                pageCount = items.size() / itemsPerPage;
            } else {
                pageCount = (items.size() / itemsPerPage) + 1;
            }
            splitPages();
            KaraokePagerAdapter adapter = new KaraokePagerAdapter(this, pages);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            indicator.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int paramInt) {
                    // The selected page index is kept in shared DownloadState rather than in this
                    // activity.
                    DownloadState.getInstance().setRetryCount(paramInt);
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

            });
        }
    }
    private void setupPager() {

        Logger.e(getClass(), "" + items.size());
        // Recomputes paging for the current items without reloading them from DownloadState, using
        // the same formula as loadFavorites.
        if (items.size() % itemsPerPage == 0) {
            pageCount = items.size() / itemsPerPage;
        } else {
            pageCount = (items.size() / itemsPerPage) + 1;
        }
        splitPages();
        KaraokePagerAdapter adapter = new KaraokePagerAdapter(this, pages);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int paramInt) {
                DownloadState.getInstance().setRetryCount(paramInt);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
   
   
    }
    
    /**
     * With zero or one page, the whole list becomes a single page, even when empty. Otherwise each
     * page is a subList view of items; for 23 items the pages cover [0,9), [9,18) and [18,23).
     * Because the views are backed by items, a later structural change to items makes page access
     * throw ConcurrentModificationException.
     */
    private void splitPages() {
        pages = new ArrayList<List<SongInfo>>();
        if (pageCount <= 1) {
            pages.add(items);
        } else {
            for (int i = 0; i < pageCount; i++) {
                if (i < pageCount - 1) {
                    pages.add(items.subList(i * itemsPerPage, (i + 1)
                            * itemsPerPage));
                } else if (i == pageCount - 1) {
                    // When the size is a multiple of nine, the last page is full and uses the same
                    // bounds as the earlier pages. Otherwise it ends at i * 9 + size % 9, which is
                    // 18 + 5 = 23 for 23 items.
                    if (items.size() % itemsPerPage == 0) {
                        pages.add(items.subList(i * itemsPerPage, (i + 1)
                                * itemsPerPage));
                    } else {
                        pages.add(items.subList(i * itemsPerPage, i
                                * itemsPerPage + items.size() % itemsPerPage));
                    }

                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.kara_general_menu);
    	 // The views must be bound before loadFavorites, which sets the adapter and listener on
    	 // them.
    	 indicator = (CirclePageIndicator) findViewById(R.id.indicatorMainKara);
         pager = (ViewPager) findViewById(R.id.pagerMainKara);
         loadFavorites();
    }
}
