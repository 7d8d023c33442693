/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dortalor.sdk.ik_sdk.bootstrap;

public final class EmptyStub {}
