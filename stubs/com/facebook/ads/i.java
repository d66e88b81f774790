// Stand-in for the ad service's SDK (Facebook Audience Network): the listener of an ad.
package com.facebook.ads;

public interface i {
    /** Loaded. */
    void a(a_2 ad);

    /** Failed. */
    void a(a_2 ad, h error);

    /** Clicked. */
    void b(a_2 ad);

    /** Impression logged. */
    void c(a_2 ad);
}
