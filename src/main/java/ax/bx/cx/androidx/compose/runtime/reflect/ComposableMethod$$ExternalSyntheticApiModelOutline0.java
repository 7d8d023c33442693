/*
 * Declares an abstract class with no fields or methods, so nothing here can run.
 */
package ax.bx.cx.androidx.compose.runtime.reflect;

public abstract class ComposableMethod$$ExternalSyntheticApiModelOutline0 {
}
