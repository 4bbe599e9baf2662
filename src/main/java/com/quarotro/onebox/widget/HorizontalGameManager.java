/*
 * Builds a row of focusable app tiles inside a caller-supplied LinearLayout, one inflated child
 * per App. Clicks, focus moves, reaching the last tile and the row gaining or losing focus go to
 * the delegates inherited from HorizontalListViewHolder. setItems must run first: it adopts the
 * list and rebuilds every child, so child index matches list index. The tiles' focus listeners
 * share currentPosition, previousPosition, hasFocus and focusNotifyPending, so moving focus
 * between tiles gives no row-level notification at all.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.untils.GStoreVersion;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.List;

public class HorizontalGameManager extends HorizontalListViewHolder {

	private LinearLayout container;
	public Context context;
	List<App> apps;
	private int selectedIndex;
	private HorizontalScrollView scrollView;
	boolean hasFocus = false;
	int previousPosition = 0;
	int currentPosition = 0;

	/**
	 * Set while the row has not yet reported gaining focus. The first tile gain clears it and
	 * reports true, and only the delayed loss check sets it again, so the next gain report comes
	 * only when focus re-enters the row.
	 */
	boolean focusNotifyPending = true;

	private ImageLoader imageLoader;

	/**
	 * Focus goes to the tiles rather than to the container, which is made non-focusable.
	 */
	public HorizontalGameManager(Context context, LinearLayout container) {
		this.context = context;
		this.container = container;
		this.container.setFocusable(false);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
	}

	private void requestChildFocus(int selectedPosition2) {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(selectedPosition2).requestFocus();
	}

	private View createItemView(final int i) {
		View convertView = ViewInflater.inflate(context,
				R.layout.item_home_game);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.imageView);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView price = (TextView) convertView.findViewById(R.id.price);

		imageLoader.displayImage(apps.get(i).getIcon(), imageView,
				LoaderConfig.getLoaderVerticalConfig());
		name.setText(apps.get(i).getName());

		// Installed apps show 'Cập nhật' when the market version is newer than the installed one,
		// and 'Đã cài' otherwise. For other apps, a bought value of "true" shows 'Đã mua' and any
		// other bought value shows the price. If bought is null, the label keeps whatever text the
		// layout gives it.
		if (AppParser.isPackageInstalled(apps.get(i).getPkgid(), context)) {
			String v_installed = GStoreVersion.getAppVersion(
					apps.get(i).getPkgid(), context);
			if (AppParser.getInstance().isVersionNewer(
					apps.get(i).getMarketverion(), v_installed)) {
				price.setText("Cập nhật");
			} else {
				price.setText("Đã cài");
			}
		} else if (apps.get(i).getBought() != null) {

			if (apps.get(i).getBought().equals("true")) {
				price.setText("Đã mua");
			} else {
				if (apps.get(i).getPrice() == 0) {
					price.setText("Giá : Miễn phí");
				} else {
					price.setText("Giá : " + apps.get(i).getPrice().toString()
							+ " VND");
				}

			}
		}

		convertView.setFocusable(true);
		convertView.setFocusableInTouchMode(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				apps.get(i);
				if (itemClickedListener != null) {
					itemClickedListener.onItemClicked(
							HorizontalGameManager.this, i);
				}
			}
		});

		convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean focus) {
				MeLog.logDebug();
				if (focus) {
					hasFocus = true;
					if (itemSelectedListener != null) {
						previousPosition = currentPosition;
						currentPosition = i;
						itemSelectedListener.onItemSelected2(
								HorizontalGameManager.this, view, i);
					}

					// Scroll end fires only when focus moves rightward onto the last tile. With 10
					// apps, moving from index 8 to 9 fires it, but refocusing 9 while it is
					// already the current tile does not.
					if (scrollEndListener != null && i > previousPosition) {
						if (i == (apps.size() - 1)) {
							scrollEndListener
									.onScrollEnd(HorizontalGameManager.this);
						}
					}

					if (focusChangeListener != null && focusNotifyPending) {
						focusNotifyPending = false;
						focusChangeListener.onFocusChanged(
								HorizontalGameManager.this, hasFocus);
					}

				} else {
					hasFocus = false;

					// The check is delayed by focusDelay. When focus only moves to a neighbouring
					// tile, that tile's gain sets hasFocus back to true first, so no loss is
					// reported.
					view.postDelayed(new Runnable() {
						public void run() {
							if (focusChangeListener != null && !hasFocus) {
								focusNotifyPending = true;
								focusChangeListener.onFocusChanged(
										HorizontalGameManager.this, hasFocus);
							}
						}
					}, focusDelay);

				}
			}
		});

		return convertView;
	}

	/**
	 * Adds the items to apps, then inflates views only for the new indices: with 5 apps and 3
	 * appended, tiles 5 to 7 are built.
	 */
	private void appendItems(List<App> items) {
		int idx1 = apps.size();
		for (int i = 0; i < items.size(); i++) {
			apps.add(items.get(i));
		}
		for (int idx2 = idx1; idx2 < apps.size(); idx2++) {
			container.addView(createItemView(idx2));
		}
	}

	private boolean isFocused() {
		return hasFocus;
	}

	private void clearItems() {
		if (apps != null) {
			this.apps.clear();
		}
	}

	public final void requestCurrentFocus() {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(currentPosition).requestFocus();
	}

	/**
	 * Keeps the caller's list object itself, so the tiles' index lookups see later changes the
	 * caller makes to it. All focus bookkeeping is reset before every tile is rebuilt.
	 */
	public final void setItems(List<App> items) {
		this.apps = items;
		selectedIndex = 0;
		hasFocus = false;
		previousPosition = 0;
		currentPosition = 0;
		focusNotifyPending = true;
		if (selectedIndex < 0 || selectedIndex > apps.size()) {
			selectedIndex = 0;
		}
		container.removeAllViews();
		if (items.size() > 0 && scrollView != null) {
			scrollView.setFocusable(true);
		}
		for (int i = 0; i < items.size(); i++) {
			container.addView(createItemView(i));
		}
	}

	public int getCount() {
		return this.apps != null ? this.apps.size() : 0;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	public void setHorizontalScrollView(HorizontalScrollView sv) {
		this.scrollView = sv;
	}

	/**
	 * Replaces the tile at that index with a freshly built one, which re-reads install, version
	 * and purchase state for its label.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedIndex = selectedPosition;
		container.removeViewAt(selectedPosition);
		container.addView(createItemView(selectedPosition), selectedPosition);
		container.invalidate();
	}

}
