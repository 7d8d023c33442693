package com.zalsalia.whisperlink.settings;

public interface ConnectionSettings {
  /**
   * 10800000 ms is three hours.
   */
  public static final int DEFAULT_CLIENT_SOCKET_READ_TIMEOUT = 10800000;

  /**
   * @return the read timeout in milliseconds
   */
  int getReadTimeOut();
}
