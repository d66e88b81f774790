/*
 * Implemented by the screen that shows the lists; each method receives a freshly built list.
 */
package com.di.lovelocket.parser;

import java.util.ArrayList;

/**
 * Receives the lists that AppDataLoader fetched, on the main thread.
 */
public interface AppListCallback {
    void onAppListLoaded(ArrayList apps);

    void onCategoryListLoaded(ArrayList categories);
}
