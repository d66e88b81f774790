/*
 * Click handler for AddTextActivity that hides the soft keyboard bound to editText. It then shows
 * stylePanel and hides textPanel, which switches the editor to its styling controls.
 */
package com.di.lovelocket;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    HideKeyboardClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
        this.activity.stylePanel.setVisibility(View.VISIBLE);
        this.activity.textPanel.setVisibility(View.GONE);
    }
}
