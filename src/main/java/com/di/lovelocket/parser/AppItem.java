/*
 * Holds an app's display name and package name, both fixed at construction.
 */
package com.di.lovelocket.parser;

/**
 * One entry of the other-apps list.
 */
public class AppItem {
    public final String appName;
    public final String packageName;

    public AppItem(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }
}
