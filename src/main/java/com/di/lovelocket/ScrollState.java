/*
 * Lists three scroll phases: idle, finger-driven scrolling and flinging.
 */
package com.di.lovelocket;

public enum ScrollState {
    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING
}
