/*
 * Empty final class with no fields or methods at all.
 */
package com.dortalor.sdk.ik_sdk.database;

public final class DatabasePlaceholder {
}
