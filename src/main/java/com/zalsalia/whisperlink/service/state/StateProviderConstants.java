/*
 * Holds the identifier strings and version numbers for the state provider service, with version 1
 * as both the current and the minimum supported version.
 */
package com.zalsalia.whisperlink.service.state;

public class StateProviderConstants {
  public static final String STATE_PROVIDER_IDENTIFIER = "amzn.state";

  public static final short  STATE_PROVIDER_VERSION = 1;
  
  public static final String STATE_PROVIDER_SHORT_IDENTIFIER = "StateProvider";
  
  public static final short  STATE_PROVIDER_MIN_SUPPORTED_VERSION = 1;
}
