/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.dortalor.sdk.ik_sdk.config;

public final class PlaceholderHolder {}
