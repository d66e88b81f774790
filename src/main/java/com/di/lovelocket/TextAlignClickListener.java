/*
 * Alignment toggle for AddTextActivity that reads and writes the activity's alignMode. On each
 * click it swaps the button icon and applies the same gravity to editText and to the preview
 * TextView.
 */
package com.di.lovelocket;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class TextAlignClickListener implements View.OnClickListener {
    final AddTextActivity activity;
    final TextView tvInsideView;

    TextAlignClickListener(AddTextActivity activity, TextView textView) {
        this.activity = activity;
        this.tvInsideView = textView;
    }

    // Cycles the alignment: center -> right -> left -> center.
    @Override
    public void onClick(View v) {
        // alignMode 0 means center, 1 means right and 2 means left. Any other value matches no
        // branch, so the click then changes nothing.
        if (this.activity.alignMode == 0) {
            this.activity.alignMode = 1;
            this.activity.alignButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.alignright));
            this.activity.editText.setGravity(Gravity.RIGHT);
            this.tvInsideView.setGravity(Gravity.RIGHT);
        } else if (this.activity.alignMode == 1) {
            this.activity.alignButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.alignleft));
            this.activity.editText.setGravity(Gravity.LEFT);
            this.tvInsideView.setGravity(Gravity.LEFT);
            // In this branch alignMode is updated after the views rather than before. The order
            // has no effect, because nothing reads alignMode in between.
            this.activity.alignMode = 2;
        } else if (this.activity.alignMode == 2) {
            this.activity.alignMode = 0;
            this.activity.alignButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.aligncenter));
            this.activity.editText.setGravity(Gravity.CENTER);
            this.tvInsideView.setGravity(Gravity.CENTER);
        }
    }
}
