/*
 * Confirm handler for AddTextActivity. It takes the typed text and styles the preview TextView
 * with the chosen typeface, color and centered gravity. It then captures that view into the static
 * AddTextActivity.textBitmap through processBitmap, reports RESULT_OK, and closes the dialog and
 * the activity. Empty input stops with a toast and leaves everything open.
 */
package com.di.lovelocket;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

class ConfirmTextClickListener implements View.OnClickListener {
    final AddTextActivity activity;
    final TextView tvInsideView;

    ConfirmTextClickListener(AddTextActivity activity, TextView textView) {
        this.activity = activity;
        this.tvInsideView = textView;
    }

    @Override
    public void onClick(View v) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        String newtext = this.activity.editText.getText().toString();
        if (newtext.isEmpty()) {
            Toast.makeText(this.activity, "text empty", Toast.LENGTH_SHORT).show();
            return;
        }
        this.tvInsideView.setText(newtext);
        this.tvInsideView.setTypeface(this.activity.typeface);
        this.tvInsideView.setTextColor(this.activity.textColor);
        this.tvInsideView.setGravity(Gravity.CENTER);
        // Renders the styled text into a bitmap for the caller.
        ImageView img = new ImageView(this.activity);
        // The cache captures the view as it is now, so text, typeface, color and gravity must be
        // set before this. Caching is switched off again once the bitmap has been taken.
        this.tvInsideView.buildDrawingCache();
        img.setImageBitmap(this.tvInsideView.getDrawingCache());
        AddTextActivity.textBitmap = AddTextActivity.getBitmapFromView(img);
        AddTextActivity.textBitmap = this.activity.processBitmap(AddTextActivity.textBitmap);
        this.tvInsideView.setDrawingCacheEnabled(false);
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
        // The result is set before finish so that the caller receives RESULT_OK once textBitmap is
        // already filled.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.dialog.dismiss();
        this.activity.finish();
    }
}
