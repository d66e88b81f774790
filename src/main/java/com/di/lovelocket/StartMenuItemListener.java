/*
 * Popup menu handler for StartActivity that routes four menu ids. More apps and privacy policy
 * need both a network connection and a link from AppConfig. Rate opens the store page. Share calls
 * shareBanner, which on Android 6.0 and later first needs storage read permission.
 */
package com.di.lovelocket;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import com.di.lovelocket.parser.AppConfig;

class StartMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final StartActivity activity;

    StartMenuItemListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.moreapps:
                // A null acLink shows the same no-connection toast as having no network.
                if (!AppConfig.isNetworkAvailable(this.activity) || AppConfig.acLink == null) {
                    Toast.makeText(this.activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    this.activity.openAcLink();
                    break;
                }
            case R.id.policy:
                // Same rule for privacyLink: the network and the URL must both be present
                // before WebActivity opens.
                if (!AppConfig.isNetworkAvailable(this.activity) || AppConfig.privacyLink == null) {
                    Toast.makeText(this.activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    this.activity.startActivity(new Intent(this.activity, WebActivity.class));
                    break;
                }
            case R.id.rate:
                // Rate needs neither a network check nor a link from AppConfig.
                this.activity.openMarketPage();
                break;
            case R.id.share:
                // Below API 23, permissions are granted at install time, so shareBanner is called
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (this.activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        this.activity.shareBanner();
                        break;
                    }
                    // When this is reached, the granted case has already broken out, so the check
                    // is true. Request code 1 identifies this share request in the permission
                    // result, and nothing is shared from this click.
                    if (this.activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        this.activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                    }
                } else {
                    this.activity.shareBanner();
                    break;
                }
                break;
        }
        // Returns true for every id, matched or not, which marks the click as consumed.
        return true;
    }
}
