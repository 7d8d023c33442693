// Stand-in for Playgap's Reward (not served): a claimed reward.
package io.playgap.sdk;

public final class Reward {
}
