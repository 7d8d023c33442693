/*
 * Declares an abstract class with no members and no callable behaviour.
 */
package ax.bx.cx.com.dortalor.sdk.ik_sdk.g0;

public abstract class r1$$ExternalSyntheticApiModelOutline0 {
}
