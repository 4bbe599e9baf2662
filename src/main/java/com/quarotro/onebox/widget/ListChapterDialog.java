/*
 * A dialog with no window title that lists Chapter items through a ChapterAdapter and shows its
 * own title text. Clicking a row stores that chapter as current, calls the change listener if one
 * is set, and dismisses the dialog. The constructor and the listener setter are private, so only
 * code inside this class can create an instance or attach the listener. The playable flag is only
 * stored and returned.
 */
package com.quarotro.onebox.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.ChapterAdapter;
import com.quarotro.onebox.model.movie.Chapter;
import com.solmedor.stb.R;

import java.util.List;

public class ListChapterDialog extends Dialog implements AdapterView.OnItemClickListener {
	
	private TextView titleView;
	private ListView chapterList;
	private ChapterAdapter adapter;
	/**
	 * Static, so every instance shares one list. Each construction replaces it, and onItemClick
	 * reads the shared list.
	 */
	private static List<Chapter> chapters;
	private Chapter currentChapter;
	private boolean chapterPlayable = false;
	private ListChapterDialog$IChapterChangeListener chapterChangeListener = null;
	
	/**
	 * requestWindowFeature has to come before setContentView, as Android requires. The adapter and
	 * the click handler are attached to the list here.
	 */
	private ListChapterDialog(Context context, List<Chapter> data) {
        super(context);
        chapters = data;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vod_dialog_list_chapter);
        
        titleView = (TextView) findViewById(R.id.tvTitle);
        chapterList = (ListView) findViewById(R.id.lvChapter);
        
        adapter = new ChapterAdapter(context, chapters);
        chapterList.setAdapter(adapter);
        chapterList.setOnItemClickListener(this);
         
    }
	
	private void initViews(Context context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vod_dialog_list_chapter);
        
        titleView = (TextView) findViewById(R.id.tvTitle);
        chapterList = (ListView) findViewById(R.id.lvChapter);
        
        adapter = new ChapterAdapter(context, chapters);
       
         
    }
	private void setCurrentChapter(Chapter chapter){
		this.currentChapter = chapter;
	}
	private void setChapterChangeListener(ListChapterDialog$IChapterChangeListener listener){
		this.chapterChangeListener = listener;
	}
	private boolean isChapterPlayable(){
		return this.chapterPlayable;
	}
	
	private void setupList() {
		chapterList.setAdapter(adapter);
		chapterList.setOnItemClickListener(this);
		
	}
	/**
	 * The chapter clicked most recently, or null if no row has been clicked yet.
	 */
	public Chapter getCurrentChpater (){
		return this.currentChapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The row position indexes the same list the adapter was built from, so the stored chapter
		// is the one shown in that row.
		currentChapter = chapters.get(position);
		if(chapterChangeListener!= null)
			chapterChangeListener.onChapterChanged();
		dismiss();
		
	}

	public void setChapterPlayable(boolean b) {
	
		this.chapterPlayable = b;
	}

	/**
	 * Works on any dialog built by the constructor, since that is where titleView is found.
	 */
	public void setChapterTitleDialog(String title) {
		titleView.setText(title);
		
	}

}
