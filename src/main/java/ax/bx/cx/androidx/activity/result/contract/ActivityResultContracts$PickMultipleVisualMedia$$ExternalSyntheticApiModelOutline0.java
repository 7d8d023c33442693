/*
 * Declares an abstract class with no members, so it offers nothing to call or instantiate.
 */
package ax.bx.cx.androidx.activity.result.contract;

public abstract class ActivityResultContracts$PickMultipleVisualMedia$$ExternalSyntheticApiModelOutline0 {
}
