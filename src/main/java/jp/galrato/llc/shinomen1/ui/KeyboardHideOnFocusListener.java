/*
 * Hides the soft keyboard when the watched view loses focus, using the BbsWritingFragment's
 * activity to get the input method service.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideOnFocusListener implements View.OnFocusChangeListener {
    final BbsWritingFragment fragment;

    KeyboardHideOnFocusListener(BbsWritingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
