/*
 * Interface with one method, execute, which takes nothing and returns nothing.
 */
package com.di.lovelocket;

public interface ActionCallback {
    void execute();
}
