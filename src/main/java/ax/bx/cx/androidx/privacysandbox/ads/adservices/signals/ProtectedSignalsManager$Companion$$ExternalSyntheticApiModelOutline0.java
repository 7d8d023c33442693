/*
 * Declares an abstract class with no members, so it has no callable behaviour.
 */
package ax.bx.cx.androidx.privacysandbox.ads.adservices.signals;

public abstract class ProtectedSignalsManager$Companion$$ExternalSyntheticApiModelOutline0 {
}
