// Stand-in for the ad service's SDK (Facebook Audience Network): an ad error.
package com.facebook.ads;

public class h {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
