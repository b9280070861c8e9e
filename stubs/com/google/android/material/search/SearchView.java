// Stand-in for the full-screen search view of Material Components 1.8 and later
// (com.google.android.material.search.SearchView), which the served Material 1.2.1 does not have:
// a frame around its text field, with the member the code calls to focus that field and raise the
// soft keyboard.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    private final EditText editText;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Focuses the text field and, once it holds the focus, shows the soft keyboard for it. */
    public void requestFocusAndShowKeyboardIfNeeded() {
        if (editText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** Opens the search view: shows it and puts the focus and the soft keyboard on its text field. */
    public void show() {
        setVisibility(VISIBLE);
        requestFocusAndShowKeyboardIfNeeded();
    }

    /** Empties the text field. */
    public void clearText() {
        editText.setText("");
    }

    /** Closes the search view: hides the soft keyboard and the view. */
    public void hide() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        setVisibility(GONE);
    }
}
