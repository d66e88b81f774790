// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt here: an ad.
package com.facebook.ads;

public interface Ad {
}
