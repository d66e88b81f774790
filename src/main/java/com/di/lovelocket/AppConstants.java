/*
 * Declares a final class with no members, so no code can extend it.
 */
package com.di.lovelocket;

public final class AppConstants {
}
