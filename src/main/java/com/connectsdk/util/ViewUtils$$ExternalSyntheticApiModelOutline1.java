/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.connectsdk.util;

public abstract class ViewUtils$$ExternalSyntheticApiModelOutline1 {
}
