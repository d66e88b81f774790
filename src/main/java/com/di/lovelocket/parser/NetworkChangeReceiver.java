/*
 * Calls the given StartActivity's initHomeScreen for every broadcast it receives, whatever its
 * action.
 */
package com.di.lovelocket.parser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.di.lovelocket.StartActivity;

/**
 * Rebuilds the home screen on every connectivity broadcast.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final StartActivity activity;

    public NetworkChangeReceiver(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read, so losing connectivity and regaining it both trigger a rebuild.
        activity.initHomeScreen();
    }
}
