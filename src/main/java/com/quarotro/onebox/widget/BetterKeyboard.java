/*
 * A self-contained on-screen keyboard that inflates its own layout and fills three panels with key
 * views built from static six-entry string arrays: uppercase letters with digits, lowercase
 * letters with digits, and symbols. Three segment buttons pick which panel is visible. Each key
 * and control button sends its clicks to onClick, which rebuilds the whole string in the input
 * field. The field's TextWatcher then passes every change to the OnKeyboardListener. onFocusChange
 * swaps key backgrounds, records the last focused view and sends focus back to it when the
 * keyboard root gains or loses focus. A listener can be set at any time, and callbacks are skipped
 * while none is set.
 */
package com.quarotro.onebox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarotro.onebox.untils.TypeFace;
import com.solmedor.stb.R;

public class BetterKeyboard extends LinearLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Callback contract: onDonePressed fires on an OK click, and onInputChanged receives the
     * complete field text after every change, including changes made through setInput or the clear
     * key.
     */
    public interface OnKeyboardListener {
        void onDonePressed();

        void onInputChanged(String s);
    }

    public static final String TAG = BetterKeyboard.class.getSimpleName();
    /**
     * Each row array holds six labels and becomes one row of six key views; the static block below
     * fills the rows that close each letter panel with the last two letters and the digits 0 to 9.
     */
    private static String[] upperDigitRow;
    private static String[] digitRow1;
    private static String[] digitRow2;
    private static String[] lowerDigitRow;
    private static String[] lowerRow1 = {
            "a", "b", "c", "d", "e", "f"
    };

    private static String[] lowerRow2 = {
            "g", "h", "i", "j", "k", "l"
    };

    private static String[] lowerRow3 = {
            "m", "n", "o", "p", "q", "r"
    };

    private static String[] lowerRow4 = {
            "s", "t", "u", "v", "w", "x"
    };
    private static String[] symbolRow1;
    private static String[] symbolRow3;
    private static String[] symbolRow4;
    private static String[] symbolRow2;

    /**
     * Shared by all instances and reloaded by every init call; it must be loaded before addKeyRow
     * runs because each key view takes it.
     */
    private static Typeface typeface;
    private static String[] upperRow1 = {
            "A", "B", "C", "D", "E", "F"
    };

    private static String[] upperRow2 = {
            "G", "H", "I", "J", "K", "L"
    };

    private static String[] upperRow3 = {
            "M", "N", "O", "P", "Q", "R"
    };

    private static String[] upperRow4 = {
            "S", "T", "U", "V", "W", "X"
    };


    static {
        // The uppercase panel has four letter rows and then these two rows: Y, Z and 0 to 3,
        // followed by 4 to 9. lowerDigitRow and digitRow2 repeat the layout with lowercase y and
        // z.
        upperDigitRow = new String[]{
                "Y", "Z", "0", "1", "2", "3"
        };
        digitRow1 = new String[]{
                "4", "5", "6", "7", "8", "9"
        };
        lowerDigitRow = new String[]{
                "y", "z", "0", "1", "2", "3"
        };
        digitRow2 = new String[]{
                "4", "5", "6", "7", "8", "9"
        };
        symbolRow1 = new String[]{
                "@", "#", "-", "_", ",", "."
        };
        symbolRow3 = new String[]{
                "(", ")", "+", "/", "*", "="
        };
        symbolRow4 = new String[]{
                "[", "]", ";", "?", "<", ">"
        };

        symbolRow2 = new String[]{
                "`", "!", "$", "%", "^", "&"
        };

    }
    private Button clearButton;
    private Button deleteButton;
    private Button okButton;
    private EditText inputField;
    private View lastFocusedView;
    private LinearLayout keyboardRow1;
    private LinearLayout keyboardRow2;
    private LinearLayout keyboardRow3;
    private LinearLayout keyboardRow4;
    private LinearLayout keyboardRow5;
    private LinearLayout keyboardRow6;
    private LinearLayout keyboardRow7;
    private LinearLayout miniRow1;
    private LinearLayout miniRow2;
    private LinearLayout miniRow3;
    private LinearLayout miniRow4;
    private LinearLayout miniRow5;
    private LinearLayout miniRow6;
    private LinearLayout miniRow7;
    private LinearLayout specialRow1;
    private LinearLayout specialRow2;
    private LinearLayout specialRow3;
    private LinearLayout specialRow4;
    private OnKeyboardListener keyboardListener;
    private View rootView;
    private Button spaceButton;
    private Button wordSegmentButton;
    private View wordPanel;
    private Button miniWordSegmentButton;
    private View miniWordPanel;
    private Button specialSegmentButton;
    private View specialPanel;
    Context context;
    int viewId;
    TextView lastPressedView;

    public BetterKeyboard(Context context) {
        super(context);
        init(context);
    }

    public BetterKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Appends the decimal form of the int, so text "AB" with value 7 becomes "AB7"; the text is
     * replaced as a whole, which fires onTextChanged once.
     */
    private void appendValue(int value) {
        String str = inputField.getText().toString() + value;
        inputField.setText(str);
    }

    @SuppressLint("HandlerLeak")
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the given root, so rootView is this keyboard
        // itself, and the focus listener below watches the whole keyboard.
        rootView = inflater.inflate(R.layout.view_keyboard, this, true);
        // Loaded before the addKeyRow calls at the end of init, which apply it to every key.
        typeface = TypeFace.loadTypeface(this.context, "Roboto-Condensed");
        rootView.setOnFocusChangeListener(this);
        wordPanel = (LinearLayout) findViewById(R.id.view_word);
        miniWordPanel = (LinearLayout) findViewById(R.id.view_miniword);
        specialPanel = (LinearLayout) findViewById(R.id.view_special);
        keyboardRow1 = (LinearLayout) findViewById(R.id.keyboard_row_1);
        keyboardRow2 = (LinearLayout) findViewById(R.id.keyboard_row_2);
        keyboardRow3 = (LinearLayout) findViewById(R.id.keyboard_row_3);
        keyboardRow4 = (LinearLayout) findViewById(R.id.keyboard_row_4);
        keyboardRow5 = (LinearLayout) findViewById(R.id.keyboard_row_5);
        keyboardRow6 = (LinearLayout) findViewById(R.id.keyboard_row_6);
        keyboardRow7 = (LinearLayout) findViewById(R.id.keyboard_row_7);
        miniRow1 = (LinearLayout) findViewById(R.id.keyboard_row_mini_1);
        miniRow2 = (LinearLayout) findViewById(R.id.keyboard_row_mini_2);
        miniRow3 = (LinearLayout) findViewById(R.id.keyboard_row_mini_3);
        miniRow4 = (LinearLayout) findViewById(R.id.keyboard_row_mini_4);
        miniRow5 = (LinearLayout) findViewById(R.id.keyboard_row_mini_5);
        miniRow6 = (LinearLayout) findViewById(R.id.keyboard_row_mini_6);
        miniRow7 = (LinearLayout) findViewById(R.id.keyboard_row_mini_7);
        specialRow1 = (LinearLayout) findViewById(R.id.keyboard_row_special_1);
        specialRow2 = (LinearLayout) findViewById(R.id.keyboard_row_special_2);
        specialRow3 = (LinearLayout) findViewById(R.id.keyboard_row_special_3);
        specialRow4 = (LinearLayout) findViewById(R.id.keyboard_row_special_4);

        spaceButton = (Button) findViewById(R.id.keyboard_space);
        clearButton = (Button) findViewById(R.id.keyboard_clear);
        deleteButton = (Button) findViewById(R.id.keyboard_delete);
        okButton = (Button) findViewById(R.id.keyboard_ok);

        miniWordSegmentButton = (Button) findViewById(R.id.segmentMiniWord);
        miniWordSegmentButton.setOnClickListener(this);
        wordSegmentButton = (Button) findViewById(R.id.segmentWord);
        wordSegmentButton.setOnClickListener(this);
        specialSegmentButton = (Button) findViewById(R.id.segmentSpecial);
        specialSegmentButton.setOnClickListener(this);
        // Initial focus goes to the uppercase segment button; the later addKeyRow calls also
        // request focus on the A keys and record them in lastFocusedView.
        wordSegmentButton.requestFocus();
        wordSegmentButton.setFocusable(true);

        inputField = (EditText) findViewById(R.id.keyboard_input);
        // Input type 0 (TYPE_NULL) keeps the system input method from editing the field; text
        // changes only through the keys here or setInput, while the cursor stays visible.
        inputField.setInputType(0);
        inputField.setCursorVisible(true);
        inputField.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        clearButton.setSoundEffectsEnabled(true);
        spaceButton.setOnClickListener(this);
        spaceButton.setSoundEffectsEnabled(true);
        deleteButton.setSoundEffectsEnabled(true);
        deleteButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        okButton.setSoundEffectsEnabled(true);

        // Each panel receives its rows in top-to-bottom order; keys appear in the same order as in
        // each array.
        addKeyRow(keyboardRow1, upperRow1);
        addKeyRow(keyboardRow2, upperRow2);
        addKeyRow(keyboardRow3, upperRow3);
        addKeyRow(keyboardRow4, upperRow4);
        addKeyRow(keyboardRow5, upperDigitRow);
        addKeyRow(keyboardRow6, digitRow1);

        addKeyRow(miniRow1, lowerRow1);
        addKeyRow(miniRow2, lowerRow2);
        addKeyRow(miniRow3, lowerRow3);
        addKeyRow(miniRow4, lowerRow4);
        addKeyRow(miniRow5, lowerDigitRow);
        addKeyRow(miniRow6, digitRow2);

        addKeyRow(specialRow1, symbolRow1);
        addKeyRow(specialRow2, symbolRow2);
        addKeyRow(specialRow3, symbolRow3);
        addKeyRow(specialRow4, symbolRow4);

        rootView.setOnFocusChangeListener(this);
    }

    /**
     * Builds one key per label, sized in density-independent units, and registers this view as its
     * click and focus listener, so onClick and onFocusChange handle every key.
     */
    private void addKeyRow(LinearLayout parent, String[] values) {
        for (int i = 0; i < values.length; i++) {
            String value = values[i];

            // Converts dp to pixels and truncates: at density 2.0 the key is 100 px square with 14
            // px margins; at 1.5 it is 75 px with 10 px margins (10.5 cut down).
            int buttonSize = (int) (50 * (getContext().getResources().getDisplayMetrics().density));
            int buttonMargin = (int) (7 * (getContext().getResources().getDisplayMetrics().density));

            // Inflated with no parent, so any layout params in the key layout are not applied; the
            // params built below alone set the key's size.
            TextView keyboardButton = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard_letter,
                    null);
            keyboardButton.setText(value);
            keyboardButton.setOnClickListener(this);
            keyboardButton.setSoundEffectsEnabled(true);
            keyboardButton.setTypeface(typeface);
            keyboardButton.setFocusable(true);
            keyboardButton.setOnFocusChangeListener(this);

            // The match ignores case, so both the uppercase A key and the lowercase a key take
            // this branch; the lowercase rows are built later, so the a key is the one left in
            // lastFocusedView.
            if (value.equalsIgnoreCase("A")) {
                keyboardButton.requestFocus();
                lastFocusedView = keyboardButton;
            }


            android.widget.LinearLayout.LayoutParams keyboardButtonParams = new LinearLayout.LayoutParams(
                    buttonSize, buttonSize);
            keyboardButtonParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

            parent.addView(keyboardButton, keyboardButtonParams);
        }
    }

    /**
     * Drops the last character; an empty field is left untouched, so nothing is removed past the
     * start.
     */
    private void backspace() {
        String str = inputField.getText().toString();
        if (str.length() > 0)
            inputField.setText(str.substring(0, str.length() - 1));
    }

    /**
     * Same effect as backspace, using the field's length to skip the empty case.
     */
    private void deleteLastCharacter() {
        if (inputField.length() > 0) {
            inputField.setText(inputField.getText().toString().substring(0, inputField.getText().toString().length() - 1));
        }
    }

    /**
     * Setting empty text still fires onTextChanged, so the listener is told the input is now "".
     */
    private void clearInput() {
        inputField.setText("");
    }

    /**
     * Lets callers send focus back to the uppercase segment button, the same view init focuses
     * first.
     */
    public final void requestInitialFocus() {
        wordSegmentButton.requestFocus();
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Returns the current field text as a String copy, the same value sent to onInputChanged.
     */
    public String getInputContent() {
        return inputField.getText().toString();
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * Compares v to each control button in turn; any other view is taken to be a key built by
     * addKeyRow, the only other views given this listener, and its label is appended. For example,
     * text "AB" and a click on key C give "ABC".
     */
    public void onClick(View v) {
        String str = inputField.getText().toString();

        if (clearButton.equals(v)) {
            inputField.setText("");
        } else if (deleteButton.equals(v)) {
            // Delete on an empty field does nothing; otherwise one character is removed, so "ABC"
            // becomes "AB".
            if (str.length() > 0)
                inputField.setText(str.substring(0, str.length() - 1));
        } else if (spaceButton.equals(v)) {
            str = str + " ";
            inputField.setText(str);
        } else if (okButton.equals(v)) {
            if (keyboardListener != null) {
                keyboardListener.onDonePressed();
            }
        } else if (miniWordSegmentButton.equals(v)) {
            // Hidden panels are set INVISIBLE rather than GONE, so they keep their layout space
            // and the visible panel does not shift.
            miniWordPanel.setVisibility(VISIBLE);
            wordPanel.setVisibility(INVISIBLE);
            specialPanel.setVisibility(INVISIBLE);
        } else if (wordSegmentButton.equals(v)) {
            wordPanel.setVisibility(VISIBLE);
            miniWordPanel.setVisibility(INVISIBLE);
            specialPanel.setVisibility(INVISIBLE);
        } else if (specialSegmentButton.equals(v)) {
            specialPanel.setVisibility(VISIBLE);
            miniWordPanel.setVisibility(INVISIBLE);
            wordPanel.setVisibility(INVISIBLE);
        } else {
            // Keeps the last pressed key so other code can read which label was added last.
            lastPressedView = (TextView) v;
            str = str + lastPressedView.getText();
            inputField.setText(str);
        }

    }

    /**
     * When the keyboard root gains or loses focus, focus is sent back to the last recorded view.
     * Any other view gets a focused or unfocused background, and is then recorded.
     */
    public void onFocusChange(View view, boolean focus) {
        if (view.equals(rootView)) {
            if (lastFocusedView != null) {
                lastFocusedView.requestFocus();
            }
        } else {
            if (view.equals(rootView)) {
                if (focus && lastFocusedView != null) {
                    lastFocusedView.requestFocus();
                }
            } else if (view instanceof TextView) {
                if (focus) {
                    view.setBackgroundResource(R.drawable.selector_account_letter);
                } else {
                    view.setBackgroundResource(android.R.color.transparent);

                }
            } else if (view instanceof Button) {
                if (focus) {
                    view.setBackgroundResource(R.drawable.bg_button_keyboard_focus);
                } else
                    view.setBackgroundResource(R.drawable.bg_button_keyboard);
            }
            // Recorded on both gaining and losing focus, so when focus moves from one key to
            // another the view from whichever callback arrives last is kept.
            lastFocusedView = view;
        }

    }

    /**
     * Fires for every text change, whether from keys, setInput or clearing, and always passes the
     * whole text rather than the changed range.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (keyboardListener != null) {
            keyboardListener.onInputChanged(charsequence.toString());
        }
    }

    public void setDoneButtonHidden(boolean hidden) {
        if (hidden) {
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }
    }

    public void setHint(String hint) {
        inputField.setHint(hint);
    }

    public void setInput(String str) {
        this.inputField.setText(str);
    }

    /**
     * Hides the input field, the OK button and the top divider; keys still edit the hidden field
     * and onInputChanged still fires.
     */
    public void setInviableInputSearch() {
        inputField.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        findViewById(R.id.keyboard_view_line_top).setVisibility(View.GONE);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;

    }
}
