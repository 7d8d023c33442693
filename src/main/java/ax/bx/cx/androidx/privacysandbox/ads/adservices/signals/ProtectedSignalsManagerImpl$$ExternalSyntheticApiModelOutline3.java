/*
 * Holds one static method that takes no arguments and does nothing.
 */
package ax.bx.cx.androidx.privacysandbox.ads.adservices.signals;

public abstract class ProtectedSignalsManagerImpl$$ExternalSyntheticApiModelOutline3 {
    public static void noop() {
    }
}
