/*
 * Callback that receives the new ScrollState value when scrolling changes.
 */
package com.di.lovelocket;

public interface ScrollStateListener {
    void onScrollStateChanged(ScrollState scrollState);
}
