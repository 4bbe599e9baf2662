/*
 * Builds a row of clip cards inside a given LinearLayout and reports clicks, focus moves, arrival
 * at the last card, and row-level focus gain or loss to the listeners inherited from
 * HorizontalListViewHolder. setMClips takes a list and rebuilds every card through createItemView,
 * which binds one card and installs its click and focus handlers. All cards' handlers share the
 * focused, previousPosition, currentPosition, callbackArmed and lastFocusTime fields, so the row
 * acts as one focus unit. The focus-change listener hears gain once when focus enters the row, and
 * loss once, after focusDelay, when focus leaves it.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.ztv.karaoke.helper.Logger;

public class HorizontalMClipRelationManager extends HorizontalListViewHolder {
	/**
	 * Card i in the container matches index i here, because cards are built and replaced in list
	 * order.
	 */
	List<MClip> mClips = new ArrayList<MClip>();
	private LinearLayout container;
	private HorizontalScrollView horizontalScrollView;
	private int selectedPosition;
	/**
	 * True while any card holds focus; the delayed loss task reads it, so moving from one card to
	 * the next is not reported as the row losing focus.
	 */
	boolean focused = false;
	/**
	 * previousPosition lets the end-of-list check fire only when moving forward onto the last
	 * card.
	 */
	int previousPosition = 0;
	int currentPosition = 0;
	/**
	 * Cleared when a gain is reported and set again only by the delayed loss report, so moving
	 * focus between cards reports gain once.
	 */
	boolean callbackArmed = true;
	/**
	 * Time of the latest focus gain on any card, read by the delayed hide task.
	 */
	long lastFocusTime = 0;
	public Context context;

	public HorizontalMClipRelationManager(Context context,
			LinearLayout container) {
		this.context = context;
		this.container = container;
		this.container.setFocusable(false);
	}
	/**
	 * Inflates and binds card `position`, which must be a valid index into mClips; the cover image
	 * loads asynchronously through ImageLoader with the horizontal config.
	 */
	@SuppressWarnings("deprecation")
	private View createItemView(final int position) {
		View view = ViewInflater.inflate(context,
				R.layout.mclip_relation_view_posterhoz_item);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		TextView textView = (TextView) view.findViewById(R.id.textView);
		TextView clipContent = (TextView) view
				.findViewById(R.id.tv_clip_content);
		Button tv_price = (Button) view.findViewById(R.id.bt_price);
		Button tv_view_total = (Button) view.findViewById(R.id.bt_view_total);
		// The description goes through Html.fromHtml with a bold label, so any markup inside it is
		// rendered as well.
		String content = "<b>Nội dung:</b> "
				+ mClips.get(position).getDescription();
		textView.setText(mClips.get(position).getName());
		clipContent.setText(Html.fromHtml(content));
		Logger.d("CONCRETE",
				position + " | Like = "
						+ mClips.get(position).getLikeCount());
		Logger.d("CONCRETE",
				position + " |View = " + mClips.get(position).getViews());
		Logger.d("CONCRETE", "================");
		tv_price.setText(mClips.get(position).getPrice() + " VNĐ");
		tv_view_total.setText(mClips.get(position).getViews() + "");
		Logger.d("COVER", "mMovies.get(position).getCover() = "
				+ mClips.get(position).getCover());
		ImageLoader.getInstance().displayImage(mClips.get(position).getCover(), imageView,
				LoaderConfig.getLoaderHorizontalConfig());

		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View clickedView) {
				if (itemClickedListener != null) {
					itemClickedListener.onItemClicked(HorizontalMClipRelationManager.this,
							position);
				}
			}
		});
		view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
			@SuppressWarnings("deprecation")
			public void onFocusChange(View focusedView, boolean hasFocus) {
				final TextView v = (TextView) focusedView
						.findViewById(R.id.tv_clip_content);

				if (hasFocus) {
					focused = true;
					lastFocusTime = System.currentTimeMillis();
					// Shows the description after 300 ms only if this card still has focus, so
					// passing quickly over cards does not flash their text.
					focusedView.postDelayed(new Runnable() {
						public void run() {
							if (focusedView.isFocused()) {
								v.setVisibility(View.VISIBLE);
								Animation anim = new AlphaAnimation(0.0f, 1.0f);
								anim.setDuration(1000); // You can manage
														// the time of the
														// blink with this
														// parameter
								anim.setInterpolator(new DecelerateInterpolator());
								v.startAnimation(anim);
							}
						}
					}, 300);
					// With the 300 ms delay and the 1000 ms fade-in, the text stays fully shown
					// for about 4000 ms before this task fades it out.
					focusedView.postDelayed(new Runnable() {
						public void run() {
							// lastFocusTime is shared, so a gain on any card skips this hide; e.g.
							// if focus leaves at 2 s and returns at 3 s, the task at 5.3 s sees
							// 2.3 s elapsed and does nothing, and the 8.3 s task hides the text.
							if (focusedView.isFocused()) {
								// hide only if the item has kept focus since the last focus gain
								if ((System.currentTimeMillis() - lastFocusTime) >= 5300) {
									v.setVisibility(View.INVISIBLE);
									Animation anim = new AlphaAnimation(1.0f,
											0.0f);
									anim.setDuration(1000); // You can manage
															// the time of the
															// blink with this
															// parameter
									anim.setInterpolator(new DecelerateInterpolator());
									v.startAnimation(anim);
								}
							}
						}
					}, 5300);
					// Positions only advance when a selection listener is set.
					if (itemSelectedListener != null) {
						previousPosition = currentPosition;
						currentPosition = position;
						itemSelectedListener.onItemSelected2(
								HorizontalMClipRelationManager.this, view,
								position);
					}
					// E.g. with 10 clips, moving focus from index 8 to 9 fires this; refocusing 9
					// while previousPosition is already 9 does not.
					if ((scrollEndListener != null)
							&& (position > previousPosition)
							&& (position == (mClips.size() - 1))) {
						scrollEndListener.onScrollEnd(
								HorizontalMClipRelationManager.this);

					}
					if (focusChangeListener != null && callbackArmed) {
						callbackArmed = false;
						focusChangeListener.onFocusChanged(
								HorizontalMClipRelationManager.this, focused);
					}
				} else {
					// The text hides at once, but the loss report waits focusDelay; if another
					// card gains focus first, focused is true again and both the report and
					// re-arming are skipped.
					focused = false;
					v.setVisibility(View.INVISIBLE);
					focusedView.postDelayed(new Runnable() {
						public void run() {
							if ((focusChangeListener != null) && (!focused)) {
								callbackArmed = true;
								focusChangeListener
										.onFocusChanged(HorizontalMClipRelationManager.this,
												focused);
							}
						}
					}, focusDelay);

				}
			}
		});

		// With at most 6 clips, scroll end fires as soon as the last card is built; e.g. 4 clips
		// fire at position 3, while 10 clips fire nothing here.
		if ((position == (mClips.size() - 1)) && (position < 6))
		// limit 6 item loading
		{
			if (scrollEndListener != null) {
				scrollEndListener.onScrollEnd(this);
			}
		}
		return view;
	}

	private boolean isFocused() {
		return focused;
	}

	/**
	 * Requests focus on the card at currentPosition.
	 */
	private void focusCurrent() {
		String message = "currentPosition = " + currentPosition;
		MeLog.log();
		container.getChildAt(currentPosition).requestFocus();
	}

	private void focusPosition(int position) {
		String message = "currentPosition = " + currentPosition;
		MeLog.log();
		container.getChildAt(position).requestFocus();
	}

	private void clearClips() {
		if (mClips != null) {
			mClips.clear();
		}
	}

	/**
	 * Keeps the caller's list object itself, so appendClips later adds into that same list; resets
	 * focus and position state and builds one card per clip, which may fire scroll end for lists
	 * of six or fewer.
	 */
	public final void setMClips(List<MClip> m) {
		mClips = m;
		selectedPosition = 0;
		focused = false;
		previousPosition = 0;
		currentPosition = 0;
		callbackArmed = true;
		if ((selectedPosition < 0) || (selectedPosition > mClips.size())) {
			selectedPosition = 0;
		}
		container.removeAllViews();
		// The scroll view becomes focusable only when there is at least one clip; an empty list
		// leaves its focusability unchanged.
		if (m.size() > 0) {
			if (horizontalScrollView != null)
				horizontalScrollView.setFocusable(true);
		}
		for (int i = 0; i < m.size(); i++) {
			container.addView(this.createItemView(i));
		}

	}

	/**
	 * Builds cards only for the new indices, starting at the old size; e.g. 8 existing and 4 new
	 * clips build cards 8 to 11.
	 */
	private void appendClips(List<MClip> ml) {

		int position = mClips.size();
		for (int i = 0; i < ml.size(); i++) {
			mClips.add(ml.get(i));
		}
		for (int i = position; i < mClips.size(); i++) {
			container.addView(this.createItemView(i));
		}

	}

	public int getCount() {
		if (mClips != null)
			return mClips.size();
		return 0;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public List<MClip> getMClips() {
		return mClips;
	}

	/**
	 * Sets the shared flag that the delayed loss task checks before reporting.
	 */
	public void setFocus(boolean focused) {
		this.focused = focused;
	}

	public void setHorizontalScrollView(HorizontalScrollView scrollView) {
		this.horizontalScrollView = scrollView;
	}

	/**
	 * Rebuilds the card at `position` in place from the current mClips entry; the position must be
	 * a valid child index.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		container.removeViewAt(position);
		container.addView(this.createItemView(position), position);
		container.invalidate();

	}
}
