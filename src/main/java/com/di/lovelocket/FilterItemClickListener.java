/*
 * Applies the picked filter from the effects list to both edited images. onItemClick first marks
 * the tapped position as selected in effectAdapter and refreshes the list. It then calls the
 * ImageEffects method whose number equals that position, first on mainImageView and then on
 * secondImageView, so the two views always get the same effect. Positions 0 to 18 each have a
 * branch.
 */
package com.di.lovelocket;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity activity;

    FilterItemClickListener(ImageEditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The selection is stored before the effect runs; notifyDataSetChanged redraws the list so
        // the highlight follows the tap.
        activity.effectAdapter.setSelectedPosition(i);
        activity.effectAdapter.notifyDataSetChanged();
        // The position is the effect number: tapping position 3 runs applyEffect3 on mainImageView
        // and then on secondImageView, so both images stay matched.
        if(i == 0){
            ImageEffects.applyEffect0(activity.mainImageView);
            ImageEffects.applyEffect0(activity.secondImageView);
        }
        else if(i == 1){
            ImageEffects.applyEffect1(activity.mainImageView);
            ImageEffects.applyEffect1(activity.secondImageView);
        }
        else if(i == 2){
            ImageEffects.applyEffect2(activity.mainImageView);
            ImageEffects.applyEffect2(activity.secondImageView);
        }
        else if(i == 3){
            ImageEffects.applyEffect3(activity.mainImageView);
            ImageEffects.applyEffect3(activity.secondImageView);
        }
        else if(i == 4){
            ImageEffects.applyEffect4(activity.mainImageView);
            ImageEffects.applyEffect4(activity.secondImageView);
        }
        else if(i == 5){
            ImageEffects.applyEffect5(activity.mainImageView);
            ImageEffects.applyEffect5(activity.secondImageView);
        }
        else if(i == 6){
            ImageEffects.applyEffect6(activity.mainImageView);
            ImageEffects.applyEffect6(activity.secondImageView);

        }
        else if(i == 7){
            ImageEffects.applyEffect7(activity.mainImageView);
            ImageEffects.applyEffect7(activity.secondImageView);
        }
        else if(i == 8){
            ImageEffects.applyEffect8(activity.mainImageView);
            ImageEffects.applyEffect8(activity.secondImageView);
        }
        else if(i == 9){
            ImageEffects.applyEffect9(activity.mainImageView);
            ImageEffects.applyEffect9(activity.secondImageView);

        }
        else if(i == 10){
            ImageEffects.applyEffect10(activity.mainImageView);
            ImageEffects.applyEffect10(activity.secondImageView);
        }
        else if(i == 11){
            ImageEffects.applyEffect11(activity.mainImageView);
            ImageEffects.applyEffect11(activity.secondImageView);

        }
        else if(i == 12){
            ImageEffects.applyEffect12(activity.mainImageView);
            ImageEffects.applyEffect12(activity.secondImageView);
        }
        else if(i == 13){
            ImageEffects.applyEffect13(activity.mainImageView);
            ImageEffects.applyEffect13(activity.secondImageView);
        }
        else if(i == 14){
            ImageEffects.applyEffect14(activity.mainImageView);
            ImageEffects.applyEffect14(activity.secondImageView);
        }
        else if(i == 15){
            ImageEffects.applyEffect15(activity.mainImageView);
            ImageEffects.applyEffect15(activity.secondImageView);
        }
        else if(i == 16){
            ImageEffects.applyEffect16(activity.mainImageView);
            ImageEffects.applyEffect16(activity.secondImageView);
        }
        else if(i == 17){
            ImageEffects.applyEffect17(activity.mainImageView);
            ImageEffects.applyEffect17(activity.secondImageView);
        }
        else if(i == 18){
            // There is no final else, so position 19 or above only moves the highlight and leaves
            // both images as they were.
            ImageEffects.applyEffect18(activity.mainImageView);
            ImageEffects.applyEffect18(activity.secondImageView);
        }

    }

}
