/*
 * Declares an abstract class with no fields or methods of its own.
 */
package ax.bx.cx.com.dortalor.android.sdk.core.fcm;

public abstract class IkmCoreFMService$$ExternalSyntheticApiModelOutline0 {
}
