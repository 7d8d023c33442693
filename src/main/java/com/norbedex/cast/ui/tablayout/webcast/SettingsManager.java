/*
 * Fixes the download folder paths once, when the class loads.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import android.os.Environment;

import java.io.File;

/**
 * Where media saved from web pages goes.
 */
public class SettingsManager {
    /**
     * A WebCast folder inside the public Downloads folder, with a sub-folder for each kind; for
     * example, DOWNLOAD_FOLDER_VIDEO ends in WebCast/Video.
     */
    public static final String DOWNLOAD_FOLDER = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "WebCast";
    public static final String DOWNLOAD_FOLDER_IMAGES = DOWNLOAD_FOLDER + File.separator + "Images";
    public static final String DOWNLOAD_FOLDER_AUDIO = DOWNLOAD_FOLDER + File.separator + "Audio";
    public static final String DOWNLOAD_FOLDER_VIDEO = DOWNLOAD_FOLDER + File.separator + "Video";
}
