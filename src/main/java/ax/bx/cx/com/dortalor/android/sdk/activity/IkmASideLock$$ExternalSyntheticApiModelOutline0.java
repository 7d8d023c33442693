/*
 * Declares an abstract, memberless class that cannot be instantiated or called.
 */
package ax.bx.cx.com.dortalor.android.sdk.activity;

public abstract class IkmASideLock$$ExternalSyntheticApiModelOutline0 {
}
