// Stand-in for the ad service's SDK (Facebook Audience Network): the listener of an interstitial.
package com.facebook.ads;

public interface z extends i {
    /** Displayed. */
    void d(a_2 ad);

    /** Dismissed. */
    void e(a_2 ad);
}
