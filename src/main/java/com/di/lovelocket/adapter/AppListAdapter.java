/*
 * Binds a list of AppItem entries to a RecyclerView, one centred TextView per entry, and opens
 * that app's market-scheme store page on tap.
 */
package com.di.lovelocket.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.di.lovelocket.StartActivity;
import com.di.lovelocket.parser.AppItem;

import java.util.ArrayList;

/**
 * The other-apps grid: one cell a TextView with the app's name; a tap opens its store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    private final StartActivity activity;
    private final ArrayList apps;

    public AppListAdapter(StartActivity activity, ArrayList apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(activity);
        cell.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp, so cells look smaller on denser screens.
        cell.setPadding(8, 24, 8, 24);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The cast requires every entry of apps to be an AppItem.
        AppItem app = (AppItem) apps.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(app.appName);
        // Holders are reused, so the listener is set again on every bind so that it opens the app
        // now at this position.
        cell.setOnClickListener(v -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Holds the cell view and nothing else; all binding is done through itemView.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
