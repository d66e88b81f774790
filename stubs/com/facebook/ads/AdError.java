// Stand-in for the ad service's SDK (Facebook Audience Network): an ad error.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
