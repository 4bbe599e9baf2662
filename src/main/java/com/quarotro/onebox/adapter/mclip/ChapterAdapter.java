/*
 * Feeds chapters to an Android list view in ascending chapter-number order, using the adapter
 * itself as the Comparator that the constructor applies before storing the list. Each row shows
 * only the chapter number behind a fixed label. Rows are recycled through a ChapterViewHolder kept
 * in the view's tag.
 */
package com.quarotro.onebox.adapter.mclip;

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

public class ChapterAdapter extends BaseAdapter implements Comparator{
	
	private List<Chapter> chapters;
	private LayoutInflater inflater;
	private Context context;
	
	
	public ChapterAdapter(Context context, List<Chapter> chapters) {
		// Sorts the caller's list in place, so the caller sees the new order as well; the list
		// must not be null.
		Collections.sort(chapters, this);
		this.chapters = chapters;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	private Chapter getChapter(int i) {
		return chapters.get(i);
	}
	private static int compareChapters(Chapter arg0, Chapter arg1) {
		// Boxing and compareTo order by number without the overflow a subtraction could hit. For
		// example, chapters 3 and 1 compare as positive, so 1 sorts first.
		return Integer.valueOf(arg0.getChapterNumber()).compareTo(Integer.valueOf(arg1.getChapterNumber()));
	}

	@Override
	public int compare(Object o1, Object o2) {
		// This is a raw Comparator, so any element that is not a Chapter throws ClassCastException
		// during the constructor's sort.
		return compareChapters((Chapter) o1, (Chapter) o2);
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
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ChapterViewHolder holder = null;
		// On first use a row inflates its layout and caches its TextViews in a holder stored as
		// the tag. Recycled rows reuse that holder and skip the findViewById lookups.
		if (converView == null) {
			holder = new ChapterViewHolder(ChapterAdapter.this);
			converView = inflater.inflate(R.layout.vod_view_item_chapter, null);
			holder.numberText = (TextView)converView.findViewById(R.id.numChapter);
			holder.nameText = (TextView) converView.findViewById(R.id.nameChapter);
			converView.setTag(holder);
		} else {
			holder = (ChapterViewHolder) converView.getTag();
		}

		// Chapter 5, for example, shows as the fixed label followed by 5.
		String numChapter = "Tập " + getChapter(position).getChapterNumber();
		holder.numberText.setText(numChapter);
		return converView;
	}
}
