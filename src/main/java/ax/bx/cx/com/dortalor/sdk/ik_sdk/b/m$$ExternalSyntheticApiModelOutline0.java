/*
 * Declares an abstract class with no members, so it offers nothing to call.
 */
package ax.bx.cx.com.dortalor.sdk.ik_sdk.b;

public abstract class m$$ExternalSyntheticApiModelOutline0 {
}
