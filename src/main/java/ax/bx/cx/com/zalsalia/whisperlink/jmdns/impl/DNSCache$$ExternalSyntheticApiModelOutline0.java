/*
 * Declares an abstract class with no members, so nothing here can be called.
 */
package ax.bx.cx.com.zalsalia.whisperlink.jmdns.impl;

public abstract class DNSCache$$ExternalSyntheticApiModelOutline0 {
}
