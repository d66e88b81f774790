/*
 * Holds the ImageView of one GridImageAdapter cell so that recycled cells skip findViewById.
 */
package com.di.lovelocket;

import android.widget.ImageView;

class GridImageViewHolder {
    ImageView imageView;

    GridImageViewHolder() {
    }
}
