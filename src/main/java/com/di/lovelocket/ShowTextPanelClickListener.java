/*
 * Click handler for AddTextActivity that switches to the text panel. textPanel becomes visible,
 * stylePanel is hidden, and the soft keyboard tied to editText is closed.
 */
package com.di.lovelocket;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowTextPanelClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowTextPanelClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.textPanel.setVisibility(View.VISIBLE);
        this.activity.stylePanel.setVisibility(View.GONE);
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
    }
}
