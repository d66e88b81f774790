/*
 * Finishes the MyCreation activity when the view this listener is set on is clicked.
 */
package com.di.lovelocket;

import android.view.View;

class MyCreationBackListener implements View.OnClickListener {
    final MyCreation creation;

    MyCreationBackListener(MyCreation creation){
        this.creation = creation;
    }
    @Override
    public void onClick(View view) {
        creation.finish();
    }
}
