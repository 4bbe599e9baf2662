/*
 * An on-screen keyboard meant for focus navigation: a six-by-six grid of letter and digit keys
 * plus space, delete and clear keys, all editing a TextView input. init inflates the layout, finds
 * the fixed keys, builds the grid rows in code and registers this one view as the click and focus
 * listener for every key. Each text change posts a delayed message carrying the current text to a
 * handler, which is given this view, and the delay gets shorter as the text grows. Focus handling
 * highlights the focused key and sends focus that reaches the root back to the last focused key.
 */
package com.quarotro.onebox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarotro.onebox.common.MeLog;
import com.solmedor.stb.R;

public class KeyboardView extends LinearLayout implements TextWatcher, android.view.View.OnClickListener,
		android.view.View.OnFocusChangeListener, android.widget.RadioGroup.OnCheckedChangeListener {

	public static final String TAG = KeyboardView.class.getSimpleName();
	/**
	 * Bounds and step for the delay in onTextChanged; see there for the worked values.
	 */
	private static final long MAX_DELAY_MS = 2500L;
	private static final long MIN_DELAY_MS = 1000L;
	private static final long DELAY_STEP_MS = 500L;
	/**
	 * Six rows of six labels. addKeys turns each label into one key in this order, and clicking a
	 * key appends its label text to the input.
	 */
	private static String row1Keys[] = { "A", "B", "C", "D", "E", "F" };
	private static String row2Keys[] = { "G", "H", "I", "J", "K", "L" };
	private static String row3Keys[] = { "M", "N", "O", "P", "Q", "R" };
	private static String row4Keys[] = { "S", "T", "U", "V", "W", "X" };
	private static String row5Keys[] = { "Y", "Z", "1", "2", "3", "4" };
	private static String row6Keys[] = { "5", "6", "7", "8", "9", "0" };
	Context context;
	/**
	 * May be null; onClick checks it before calling onClear.
	 */
	KeyboardView$OnSearchListener searchListener;
	/**
	 * The key that gets focus back when the root view gets a focus event. It starts as the "A" key
	 * picked in addKeys.
	 */
	private View lastFocusedView;
	/**
	 * Created last in init, after the text watcher is registered; onTextChanged skips posting
	 * while this is still null.
	 */
	private Handler handler;
	private View rootView;
	private LinearLayout keyboardRow1;
	private LinearLayout keyboardRow2;
	private LinearLayout keyboardRow3;
	private LinearLayout keyboardRow4;
	private LinearLayout keyboardRow5;
	private LinearLayout keyboardRow6;
	private TextView spaceKey;
	private TextView deleteKey;
	private TextView clearKey;
	TextView inputView;
	private RadioGroup segmentGroup;
	private SegmentedControlButton wordSegment;
	private SegmentedControlButton specialSegment;
	private SegmentedControlButton recentSegment;

	public KeyboardView(Context context) {

		super(context);
		init(context);
	}

	public KeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Drops the final character; empty text is left unchanged.
	 */
	private void deleteLastChar() {
		String s = inputView.getText().toString();
		if (s.length() > 0) {
			inputView.setText(s.substring(0, s.length() - 1));
		}
	}

	@SuppressLint("HandlerLeak")
	private void init(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.vod_view_keyboard, this, true);
		rootView.setOnFocusChangeListener(this);

		keyboardRow1 = (LinearLayout) findViewById(R.id.keyboard_row_1);
		keyboardRow2 = (LinearLayout) findViewById(R.id.keyboard_row_2);
		keyboardRow3 = (LinearLayout) findViewById(R.id.keyboard_row_3);
		keyboardRow4 = (LinearLayout) findViewById(R.id.keyboard_row_4);
		keyboardRow5 = (LinearLayout) findViewById(R.id.keyboard_row_5);
		keyboardRow6 = (LinearLayout) findViewById(R.id.keyboard_row_6);

		spaceKey = (TextView) findViewById(R.id.keyboard_space);
		spaceKey.setFocusable(true);

		clearKey = (TextView) findViewById(R.id.keyboard_clear);
		clearKey.setFocusable(true);

		deleteKey = (TextView) findViewById(R.id.keyboard_delete);
		deleteKey.setFocusable(true);

		segmentGroup = (RadioGroup) findViewById(R.id.segmentKeyboard);
		// The segment group is hidden but still wired to this view's listeners below.
		segmentGroup.setVisibility(View.GONE);
		recentSegment = (SegmentedControlButton) findViewById(R.id.segmentRecent);
		specialSegment = (SegmentedControlButton) findViewById(R.id.segmentSpecial);
		wordSegment = (SegmentedControlButton) findViewById(R.id.segmentWord);

		segmentGroup.setOnCheckedChangeListener(this);
		segmentGroup.setOnFocusChangeListener(this);

		wordSegment.requestFocus();
		recentSegment.setOnFocusChangeListener(this);
		specialSegment.setOnFocusChangeListener(this);

		wordSegment.setOnFocusChangeListener(this);

		inputView = (TextView) findViewById(R.id.keyboard_input);
		inputView.setCursorVisible(true);
		inputView.addTextChangedListener(this);

		clearKey.setOnClickListener(this);
		clearKey.setOnFocusChangeListener(this);
		clearKey.setSoundEffectsEnabled(true);

		spaceKey.setOnClickListener(this);
		spaceKey.setOnFocusChangeListener(this);
		spaceKey.setSoundEffectsEnabled(true);

		deleteKey.setSoundEffectsEnabled(true);
		deleteKey.setOnFocusChangeListener(this);

		deleteKey.setOnClickListener(this);

		// The rows are filled in order, so the "A" key in the first row becomes the initial
		// lastFocusedView.
		addKeys(keyboardRow1, row1Keys);
		addKeys(keyboardRow2, row2Keys);
		addKeys(keyboardRow3, row3Keys);
		addKeys(keyboardRow4, row4Keys);
		addKeys(keyboardRow5, row5Keys);
		addKeys(keyboardRow6, row6Keys);
		rootView.setOnFocusChangeListener(this);

		handler = new KeyboardSearchHandler(this);
	}

	private void addKeys(LinearLayout keyboardRow, String keys[]) {
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];

			// Keys are 50 dp squares with 5 dp margins. At density 1.5 that is 75 px, and the
			// margin is 7.5, truncated to 7 px.
			float density = getContext().getResources().getDisplayMetrics().density;
			int width = (int) (50F * density);
			int margin = (int) (5F * density);
			LayoutParams params = new LayoutParams(width, width);

			// Inflated with no parent, so the key's size and margins come only from the params
			// passed to addView.
			TextView keyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.vod_view_keyboard_letter, null);
			keyView.setText(key);
			keyView.setOnClickListener(this);
			keyView.setSoundEffectsEnabled(true);
			keyView.setFocusable(true);
			keyView.setOnFocusChangeListener(this);

			if (key.equalsIgnoreCase("A")) {
				keyView.requestFocus();
				MeLog.logObject();
				lastFocusedView = keyView;
			}

			params.setMargins(margin, margin, margin, margin);
			keyboardRow.addView(keyView, params);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// do nothing
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// do nothing
	}

	public String getInputContent() {
		return inputView.getText().toString();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.segmentWord: {
			MeLog.logObject();
			break;
		}
		case R.id.segmentRecent: {
			MeLog.logObject();
			break;
		}
		case R.id.segmentSpecial: {
			MeLog.logObject();
			break;
		}

		}
	}

	@Override
	public void onClick(View view) {
		// The clicked view is matched by identity. Clear empties the input and notifies the
		// listener. Delete drops the last character and does nothing on empty text. Space appends
		// one space. Any other view is treated as a letter key and its text is appended, so every
		// other view registered here must be a TextView or the cast fails.
		String inputString = inputView.getText().toString();

		if (clearKey.equals(view)) {
			inputView.setText("");
			if (searchListener != null) {
				searchListener.onClear();
			}
		} else if (deleteKey.equals(view)) {
			if (inputString.length() > 0) {
				inputView.setText(inputString.substring(0, inputString.length() - 1));
			}
		} else if (spaceKey.equals(view)) {
			inputString += " ";
			inputView.setText(inputString);
		} else {
			TextView key = (TextView) view;
			inputString += key.getText();

			inputView.setText(inputString);
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// A focus event on the root, whether gained or lost, sends focus back to the last focused
		// key. Any other TextView gets the blue background when it gains focus and a transparent
		// one when it loses it. That view is recorded as lastFocusedView in both cases.
		if (view.equals(rootView)) {
			if (lastFocusedView != null) {
				lastFocusedView.requestFocus();
			}
		} else {
			if (view.equals(rootView)) {
				if (hasFocus && lastFocusedView != null) {
					lastFocusedView.requestFocus();
				}
			} else if (view instanceof TextView) {
				if (hasFocus) {
					view.setBackgroundResource(R.drawable.vod_round_rectangle_blue_bg_black);
				} else {
					view.setBackgroundResource(android.R.color.transparent);
				}
			}

			lastFocusedView = view;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The message carries the text itself plus its hash code. Earlier messages are not removed
		// here, so each change queues another one. The delay is max(1000, 2500 − (length − 1) ×
		// 500): length 1 gives 2500 ms, 2 gives 2000, 3 gives 1500, 4 or more gives 1000, and
		// empty text gives 3000.
		Message msg = new Message();
		msg.what = s.toString().hashCode();
		msg.obj = s.toString();
		long delay = Math.max(MIN_DELAY_MS, MAX_DELAY_MS - (s.length() - 1) * DELAY_STEP_MS);

		if (handler != null) {
			handler.sendMessageDelayed(msg, delay);
		}
	}

	public void setOnKeyboardListener(KeyboardView$OnSearchListener listener) {
		searchListener = listener;
	}
}
