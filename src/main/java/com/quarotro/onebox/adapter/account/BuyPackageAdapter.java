/*
 * Adapts a list of BuyPackage models, held as given, to the platform's two-line list rows and
 * sends a row click to the PurchaseCallback passed at construction. Changes to that list show
 * after notifyDataSetChanged.
 */
package com.quarotro.onebox.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.account.BuyPackage;

import org.phemedia.helper.FormatCore;

import java.util.ArrayList;

/**
 * Rows of the packages for sale: name, then price, duration and expiry. Clicking a row asks the
 * callback to buy its package.
 */
public class BuyPackageAdapter extends BaseAdapter {

	public interface PurchaseCallback {
		void onPurchaseRequested(BuyPackage buyPackage);
	}

	private final Context context;
	private final ArrayList<BuyPackage> packages;
	private final PurchaseCallback callback;

	public BuyPackageAdapter(Context context, ArrayList<BuyPackage> packages, PurchaseCallback callback) {
		this.context = context;
		this.packages = packages;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public BuyPackage getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the package's own id rather than the position, so an id stays with its package if
		// the list is reordered.
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when there is one. Inflating with attachToRoot false leaves
		// attaching the row to the list.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		final BuyPackage buyPackage = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(buyPackage.getName());
		((TextView) row.findViewById(android.R.id.text2)).setText(FormatCore.priceWithoutDecimal(buyPackage.getPrice())
				+ " VNĐ - " + buyPackage.getDuration() + " - " + buyPackage.getExpiredActive());
		row.setFocusable(true);
		// A new listener is set on each bind, so a recycled row never keeps the package it showed
		// before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onPurchaseRequested(buyPackage);
			}
		});
		return row;
	}
}
