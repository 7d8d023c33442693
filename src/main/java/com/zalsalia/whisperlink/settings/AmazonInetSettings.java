/*
 * Supplies a read timeout held in one static field, so setReadTimeout changes it for every
 * instance.
 */
package com.zalsalia.whisperlink.settings;

public class AmazonInetSettings implements ConnectionSettings {
  public static final String TAG = "AmazonInetSettings";
  public static int readTimeout = 10800000;

  @Override
  public int getReadTimeOut() {
    return readTimeout;
  }

  public static void setReadTimeout(int timeout) {
    readTimeout = timeout;
  }
}
