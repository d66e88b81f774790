/*
 * Callback with one method for clearing the current selection; SelectionClearer implements it.
 */
package com.di.lovelocket;

public interface SelectionListener {
    void clearSelection();
}
