/*
 * Declares an abstract class without members, so it adds no behaviour of its own.
 */
package ax.bx.cx.androidx.compose.ui.autofill;

public abstract class AutofillCallback$$ExternalSyntheticApiModelOutline1 {
}
