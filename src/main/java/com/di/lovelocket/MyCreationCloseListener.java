/*
 * Finishes the MyCreation activity when the view this listener is attached to is clicked.
 */
package com.di.lovelocket;

import android.view.View;

class MyCreationCloseListener implements View.OnClickListener {
    final MyCreation creation;

    MyCreationCloseListener(MyCreation creation){
        this.creation = creation;
    }

    @Override
    public void onClick(View view) {
        creation.finish();
    }
}
