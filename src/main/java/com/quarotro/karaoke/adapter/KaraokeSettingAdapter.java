/*
 * A list adapter for the background videos. Each cell shows the video's name and one of three
 * states. A video is in use when "<name>.mp4" equals the name KaraUtil saved. Otherwise it is
 * downloaded when that file exists under VideoKaraoke on external storage, and not downloaded when
 * it doesn't.
 */
package com.quarotro.karaoke.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.karaoke.api.VideoItem;
import com.quarotro.karaoke.background.KaraUtil;

import java.io.File;
import java.util.List;

/**
 * The background videos: each cell shows the name and whether the video is the background,
 * downloaded, or not on the box yet.
 */
public class KaraokeSettingAdapter extends BaseAdapter {
    private final Context context;
    private final List<VideoItem> videos;

    public KaraokeSettingAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Returns the adapter's own list, so changes made through it show after the next refresh.
     */
    public List<VideoItem> getSongs() {
        return videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids aren't stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Cells are recycled. A new two-line system row is inflated only when none is offered.
        if (view == null)
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        String file = videos.get(position).getName() + ".mp4";
        String state;
        // The saved name is checked first, so a video that is in use and on disk still shows as in
        // use.
        if (file.equals(KaraUtil.getInstance().getVideoName(context)))
            state = "Đang dùng";
        else if (new File(Environment.getExternalStorageDirectory(), "VideoKaraoke/" + file).exists())
            state = "Đã tải";
        else
            state = "Chưa tải";
        ((TextView) view.findViewById(android.R.id.text1)).setText(videos.get(position).getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(state);
        return view;
    }
}
