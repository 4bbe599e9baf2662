package com.quarotro.karaoke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarotro.karaoke.adapter.KaraokePagerAdapter;
import com.quarotro.karaoke.download.DownloadState;

/**
 * One page of the song grid: the songs of DownloadState's page, with the pager adapter's menus.
 */
public class TestFragment extends Fragment {
    private int page;

    /** The system recreates the page through this constructor; its number comes from the arguments. */
    public TestFragment() {
    }

    public TestFragment(int page) {
        this.page = page;
        Bundle args = new Bundle();
        args.putInt("page", page);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = getArguments().getInt("page");
        ViewPager holder = new ViewPager(getActivity());
        View grid = (View) new KaraokePagerAdapter(getActivity(), DownloadState.getInstance().getGroups())
                .instantiateItem(holder, page);
        holder.removeView(grid);
        return grid;
    }
}
