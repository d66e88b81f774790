/*
 * Ends edit mode on the activity's selected sticker and on its selected overlay; either may be
 * null, and a null one is skipped.
 */
package com.di.lovelocket;

class SelectionClearer implements SelectionListener {
    final ImageEditingActivity activity;

    SelectionClearer(ImageEditingActivity activity){
        this.activity = activity;
    }
    @Override
    public void clearSelection() {
        if(activity.selectedSticker != null){
            activity.selectedSticker.setInEdit(false);
        }
        if(activity.selectedOverlay != null){
            activity.selectedOverlay.setInEdit(false);
        }
    }


}
