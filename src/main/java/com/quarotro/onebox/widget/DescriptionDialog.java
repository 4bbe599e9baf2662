package com.quarotro.onebox.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows a whole text, such as a movie's description, in a scrolling dialog; BACK closes it.
 */
public class DescriptionDialog extends Dialog {

	private final String text;

	public DescriptionDialog(Context context, String text) {
		super(context);
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView textView = new TextView(getContext());
		textView.setPadding(30, 30, 30, 30);
		textView.setText(text);
		ScrollView scrollView = new ScrollView(getContext());
		scrollView.addView(textView);
		setContentView(scrollView);
	}
}
