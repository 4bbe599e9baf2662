/*
 * An on-screen grid keyboard that builds six rows of six letter and digit keys in code and edits
 * an EditText that shows the typed input. Every key click goes to onClick, which rebuilds the
 * field text by clearing it, dropping its last character, or appending a space or the clicked
 * key's label. Each text change reaches the listener through onTextChanged, and the OK key calls
 * onDone. Focus changes on keys run through onFocusChange, which swaps an orange highlight
 * background and remembers the last focused view.
 */
package com.quarotro.onebox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarotro.onebox.common.MeLog;
import com.solmedor.stb.R;

public class VirtualKeyboard extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {

	/**
	 * Set through setOnKeyboardListener; onInputChanged receives the whole field text after each
	 * change, not just the typed character.
	 */
	public interface OnKeyboardListener {

		public void onDone();

		public void onInputChanged(String text);
	}

	public static final String TAG = VirtualKeyboard.class.getSimpleName();

	/**
	 * Each array fills one six-key row, A to Z then 0 to 9, in row order.
	 */
	private static String[] lettersAtoF = { "A", "B", "C", "D", "E", "F" };
	private static String[] lettersGtoL = { "G", "H", "I", "J", "K", "L" };
	private static String[] lettersMtoR = { "M", "N", "O", "P", "Q", "R" };
	private static String[] lettersStoX = { "S", "T", "U", "V", "W", "X" };
	private static String[] lettersYtoZAnd0to3 = { "Y", "Z", "0", "1", "2", "3" };
	private static String[] digits4to9 = { "4", "5", "6", "7", "8", "9" };

	/**
	 * Static, so each new keyboard reloads the font from assets and replaces the instance shared
	 * by all keyboards.
	 */
	private static Typeface typeface;

	private View rootView;
	/**
	 * Holds the last view that gained or lost focus through onFocusChange; addLetterRow first sets
	 * it to the A key.
	 */
	private View focusedKey;
	private LinearLayout row1;
	private LinearLayout row2;
	private LinearLayout row3;
	private LinearLayout row4;
	private LinearLayout row5;
	private LinearLayout row6;
	private TextView spaceKey;
	private TextView deleteKey;
	private TextView clearKey;
	private TextView okKey;
	private RadioGroup segmentGroup;
	private SegmentedControlButton recentSegment;
	private SegmentedControlButton specialSegment;
	private SegmentedControlButton wordSegment;
	private EditText inputField;
	TextView lastKey;
	Context context;
	int viewId;
	private OnKeyboardListener keyboardListener;

	public VirtualKeyboard(Context context) {
		super(context);
		this.init(context);
	}

	public VirtualKeyboard(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.init(context);
	}

	private void appendDigit(int digit) {
		// Concatenation turns the int into its decimal text, e.g. field "AB" and 7 give "AB7".
		this.inputField.setText(this.inputField.getText().toString() + digit);
	}

	@SuppressLint("HandlerLeak")
	private void init(Context context) {
		this.context = context;
		// With this as root and attachToRoot true, the layout's children are added to this
		// LinearLayout and the call returns this view, so rootView is the keyboard itself.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.view_virtual_keyboard, this, true);

		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Condensed.ttf");

		this.rootView.setOnFocusChangeListener(this);

		this.row1 = (LinearLayout) findViewById(R.id.keyboard_row_1);
		this.row2 = (LinearLayout) findViewById(R.id.keyboard_row_2);
		this.row3 = (LinearLayout) findViewById(R.id.keyboard_row_3);
		this.row4 = (LinearLayout) findViewById(R.id.keyboard_row_4);
		this.row5 = (LinearLayout) findViewById(R.id.keyboard_row_5);
		this.row6 = (LinearLayout) findViewById(R.id.keyboard_row_6);
		this.spaceKey = (TextView) findViewById(R.id.keyboard_space);
		this.spaceKey.setFocusable(true);
		this.clearKey = (TextView) findViewById(R.id.keyboard_clear);
		this.clearKey.setFocusable(true);
		this.deleteKey = (TextView) findViewById(R.id.keyboard_delete);
		this.deleteKey.setFocusable(true);
		this.okKey = (TextView) findViewById(R.id.keyboard_ok);
		this.okKey.setFocusable(true);

		this.segmentGroup = (RadioGroup) findViewById(R.id.segmentKeyboard);
		// The segment row is hidden from the start, and its checked-change handler only logs.
		segmentGroup.setVisibility(View.GONE);

		this.recentSegment = (SegmentedControlButton) findViewById(R.id.segmentRecent);
		this.specialSegment = (SegmentedControlButton) findViewById(R.id.segmentSpecial);
		this.wordSegment = (SegmentedControlButton) findViewById(R.id.segmentWord);
		
		this.segmentGroup.setOnCheckedChangeListener(this);
		this.segmentGroup.setOnFocusChangeListener(this);
		this.recentSegment.setOnFocusChangeListener(this);
		this.specialSegment.setOnFocusChangeListener(this);
		this.wordSegment.setOnFocusChangeListener(this);
		
		this.inputField = (EditText) findViewById(R.id.keyboard_input);
		// TYPE_NULL keeps the system soft keyboard from opening for the field, while the visible
		// cursor still shows where text goes.
		this.inputField.setInputType(InputType.TYPE_NULL);
		this.inputField.setCursorVisible(true);
		this.inputField.addTextChangedListener(this);
		this.clearKey.setOnClickListener(this);
		this.clearKey.setOnFocusChangeListener(this);
		this.clearKey.setSoundEffectsEnabled(true);
		
		this.spaceKey.setOnClickListener(this);
		this.spaceKey.setOnFocusChangeListener(this);
		this.spaceKey.setSoundEffectsEnabled(true);
		this.deleteKey.setSoundEffectsEnabled(true);
		this.deleteKey.setOnFocusChangeListener(this);
		this.deleteKey.setOnClickListener(this);
		this.okKey.setOnFocusChangeListener(this);
		this.okKey.setOnClickListener(this);
		this.okKey.setSoundEffectsEnabled(true);

		// Rows must be filled after the font is loaded above, because addLetterRow applies the
		// static typeface to every key.
		this.addLetterRow(this.row1, lettersAtoF);
		this.addLetterRow(this.row2, lettersGtoL);
		this.addLetterRow(this.row3, lettersMtoR);
		this.addLetterRow(this.row4, lettersStoX);
		this.addLetterRow(this.row5, lettersYtoZAnd0to3);
		this.addLetterRow(this.row6, digits4to9);
		this.rootView.setOnFocusChangeListener(this);
	}

	private void addLetterRow(LinearLayout row, String[] letters) {
		for (int i = 0; i < letters.length; ++i) {
			final String letter = letters[i];
			// 55 and 3 are dp sizes scaled by screen density, e.g. density 2.0 gives 110 px square
			// keys with 6 px margins on every side.
			int keySize = (int) (55 * getContext().getResources().getDisplayMetrics().density);
			int keyMargin = (int) (3 * getContext().getResources().getDisplayMetrics().density);
			// Inflated with no parent, so the key's size comes from the LayoutParams built below
			// rather than from the layout file's root.
			TextView textView = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.view_keyboard_letter, null);
			textView.setText(letter);
			textView.setOnClickListener(this);
			textView.setSoundEffectsEnabled(true);
			textView.setTypeface(typeface);
			textView.setFocusable(true);
			textView.setOnFocusChangeListener(this);

			if (letter.equalsIgnoreCase("A")) {
				this.focusedKey = textView;
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keySize, keySize);
			layoutParams.setMargins(keyMargin, keyMargin, keyMargin, keyMargin);
			row.addView(textView, layoutParams);
		}
	}

	private static void doNothing() {
	}

	private void clearInput() {
		this.inputField.setText("");
	}

	public final void deleteLast() {
		String string = this.inputField.getText().toString();
		// Empty input is left unchanged, so substring never gets a negative end.
		if (string.length() > 0) {
			this.inputField.setText(string.substring(0, string.length() - 1));
		}
	}

	public final void appendText(String textToAppend) {
		this.inputField.setText(this.getInputContent() + textToAppend);
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	public final void appendWord(String textToAppend) {
		// Adds one separating space that trim removes when the field was empty, e.g. "" and "CAT"
		// give "CAT" while "THE" gives "THE CAT".
		this.inputField.setText((this.getInputContent() + " " + textToAppend).trim());
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		// noop
	}

	public String getInputContent() {
		return this.inputField.getText().toString();
	}

	public int getViewId() {
		return this.viewId;
	}

	@Override
	public void onCheckedChanged(RadioGroup rdo, int checkedId) {
		switch (checkedId) {
			case R.id.segmentWord:
				MeLog.logObject();
				break;
			case R.id.segmentRecent:
				MeLog.logObject();
				break;
			case R.id.segmentSpecial:
				MeLog.logObject();
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// Read before branching so each edit builds on the text as it was when the key was
		// pressed.
		String string = this.inputField.getText().toString();
		if (this.clearKey.equals(view)) {
			this.inputField.setText("");
		} else if (this.deleteKey.equals(view)) {
			if (string.length() > 0) {
				this.inputField.setText(string.substring(0, string.length() - 1));
			}
		} else if (this.spaceKey.equals(view)) {
			this.inputField.setText(string + " ");
		} else if (this.okKey.equals(view)) {
			if (this.keyboardListener != null) {
				this.keyboardListener.onDone();
			}
		} else {
			// Any view that is not one of the four control keys is treated as a letter key, cast
			// to TextView, and has its label appended.
			this.lastKey = (TextView) view;
			this.inputField.setText(string + this.lastKey.getText());
		}
	}

	@Override
	public void onFocusChange(final View v, boolean hasFocus) {
		if (!v.equals(this.rootView)) {

			if (v.equals(this.rootView)) {
				return;
			}

			// The OK key is not in the exclusion below, so it gets the same orange highlight as a
			// letter key.
			if (v instanceof TextView) {
				// space, delete and clear keys keep their own background
				if (v.getId() == this.spaceKey.getId() || v.getId() == this.deleteKey.getId() || v.getId() == this.clearKey.getId()) {
					// Returning here also skips recording these keys in focusedKey.
					return;
				} else {
					if (hasFocus) {
						v.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
					} else {
						v.setBackgroundResource(android.R.color.transparent);
					}
				}
			}

			// update last focused key
			this.focusedKey = v;

		}
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Fires for every setText, including those from the public setters, so the listener also
		// sees changes made in code.
		if (this.keyboardListener != null) {
			this.keyboardListener.onInputChanged(charSequence.toString());
		}
	}

	public void setDoneButtonHidden(boolean hide) {
		if (hide) {
			this.okKey.setVisibility(View.VISIBLE);
		} else {
			this.okKey.setVisibility(View.GONE);
		}
	}

	public void setInput(String input) {
		this.inputField.setText(input);
	}

	/**
	 * Hides the input field, OK key and top divider line, leaving only the key grid.
	 */
	public void setInviableInputSearch() {
		inputField.setVisibility(View.GONE);
		okKey.setVisibility(View.GONE);
		findViewById(R.id.keyboard_view_line_top).setVisibility(View.GONE);
	}

	/**
	 * Only one listener is kept, so a later call replaces the earlier one; null stops callbacks
	 * because both call sites check for it.
	 */
	public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
		this.keyboardListener = onKeyboardListener;
	}
}
