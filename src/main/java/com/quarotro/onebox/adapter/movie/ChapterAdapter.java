/*
 * Supplies chapter rows to an Android list. The constructor sorts the given chapters by number.
 * getView inflates one row per chapter and caches its text views in a ChapterViewHolder tag, so
 * recycled rows skip the lookups. The adapter is also its own Comparator, which is how the sort
 * reaches compareChapters. Each row fills only the number text, prefixed with the fixed label "Tập
 * ".
 */
package com.quarotro.onebox.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.movie.Chapter;
import com.solmedor.stb.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChapterAdapter extends BaseAdapter implements Comparator {

    private Context context;
    private LayoutInflater inflater;

    private List<Chapter> chapters;

    public ChapterAdapter(Context context, List<Chapter> chapters) {
        // Sorts the caller's list in place, so the caller sees the new order too; e.g. chapters 3,
        // 1, 2 become 1, 2, 3.
        Collections.sort(chapters, this);
        this.chapters = chapters;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    private Chapter getChapter(int position) {
        return chapters.get(position);
    }


    @Override
    public int compare(Object object1, Object object2) {
        // This is a raw Comparator, so any element that is not a Chapter fails here with
        // ClassCastException.
        Chapter chapter1 = (Chapter) object1;
        Chapter chapter2 = (Chapter) object2;
        return compareChapters(chapter1, chapter2);
    }

    private static int compareChapters(Chapter c1, Chapter c2) {
        // Compares as integers, so chapter 10 sorts after 2 rather than before it as text would.
        return Integer.valueOf(c1.getChapterNumber()).compareTo(c2.getChapterNumber());
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return getChapter(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids shift whenever the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            holder = new ChapterViewHolder(this);
            convertView = inflater.inflate(R.layout.vod_view_item_chapter, null);
            holder.numberText = (TextView) convertView.findViewById(R.id.numChapter);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameChapter);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        holder.numberText.setText("Tập " + getChapter(position).getChapterNumber());

        return convertView;
    }
}
