/*
 * Lets a processor report whether it serves data and resolve data paths.
 */
package com.zalsalia.whisperlink.services;

public interface DataProvider {

    boolean isDataProvider();

    String getDataPath(String path);
}
