/*
 * Click handler for AddTextActivity that forces the soft keyboard open on editText with
 * SHOW_FORCED. It also hides both textPanel and stylePanel, so neither panel stays visible while
 * the user types.
 */
package com.di.lovelocket;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowKeyboardClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.editText, InputMethodManager.SHOW_FORCED);
        this.activity.textPanel.setVisibility(View.GONE);
        this.activity.stylePanel.setVisibility(View.GONE);
    }
}
