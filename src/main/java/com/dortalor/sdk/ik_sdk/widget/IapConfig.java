/*
 * Declares an empty final class with no fields or methods.
 */
package com.dortalor.sdk.ik_sdk.widget;

public final class IapConfig {
}
