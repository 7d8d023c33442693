/*
 * Keeps one OkHttp client for the extractor's downloads. The first init builds it, and later calls
 * return the same instance and ignore their builder.
 */
package com.norbedex.cast.ui.tablayout.youtube_browser;

import androidx.annotation.Nullable;

import org.schabi.newpipe.extractor.downloader.Downloader;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the extractor fetches YouTube pages with; one instance, made on first init.
 */
public final class DownloaderImpl extends Downloader {
    private static DownloaderImpl instance;

    private final OkHttpClient client;

    private DownloaderImpl(OkHttpClient.Builder builder) {
        // The client is built once here, so the builder's settings stay fixed for the life of the
        // instance.
        this.client = builder.build();
    }

    /**
     * A null builder means a plain OkHttp client.
     */
    public static synchronized DownloaderImpl init(@Nullable OkHttpClient.Builder builder) {
        if (instance == null) {
            instance = new DownloaderImpl(builder != null ? builder : new OkHttpClient.Builder());
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
