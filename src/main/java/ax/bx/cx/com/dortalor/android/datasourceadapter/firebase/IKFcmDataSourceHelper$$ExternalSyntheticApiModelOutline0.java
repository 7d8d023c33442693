/*
 * Declares an abstract class with no members, so nothing in it can run.
 */
package ax.bx.cx.com.dortalor.android.datasourceadapter.firebase;

public abstract class IKFcmDataSourceHelper$$ExternalSyntheticApiModelOutline0 {
}
