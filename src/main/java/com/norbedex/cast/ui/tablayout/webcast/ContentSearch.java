/*
 * Sends one HEAD request on its own thread and classifies the reply by content type. The size,
 * name, host and chunked flag go to a subclass callback. A subclass implements the five callbacks
 * and calls start(). onStartInspectingURL fires first, and onFinishedInspectingURL(true) fires
 * last. All callbacks run on this thread, not the UI thread.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import android.content.Context;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Inspects one URL on its own thread (start()): asks the server what it is and reports it as a
 * video, image or audio by its content type. saveDir and saveName say where a download of it
 * would go.
 */
public abstract class ContentSearch extends Thread {
    protected final Context context;
    protected final String url;
    protected final String saveDir;
    protected final String saveName;

    public ContentSearch(Context context, String url, String saveDir, String saveName) {
        this.context = context;
        this.url = url;
        this.saveDir = saveDir;
        this.saveName = saveName;
    }

    public abstract void onStartInspectingURL();

    public abstract void onFinishedInspectingURL(boolean finishedAll);

    public abstract void onVideoFound(String size, String type, String link, String name, String page,
                                      boolean chunked, String website, boolean isPotentiallyVideo);

    public abstract void onImageFound(String size, String type, String link, String name, String page,
                                      boolean chunked, String website, boolean isPotentiallyVideo);

    public abstract void onAudioFound(String size, String type, String link, String name, String page,
                                      boolean chunked, String website, boolean isPotentiallyVideo);

    @Override
    public void run() {
        onStartInspectingURL();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // HEAD asks only for headers, so the media body is never downloaded.
            connection.setRequestMethod("HEAD");
            connection.connect();
            String contentType = connection.getContentType();
            // A reply with no content type triggers no found callback, only the finish callback.
            if (contentType != null) {
                String type = contentType.toLowerCase(Locale.ROOT);
                long length = connection.getContentLengthLong();
                // An unknown length (-1) or a zero length becomes null. For example, 0 gives null
                // and 52428800 gives "52428800".
                String size = length > 0 ? String.valueOf(length) : null;
                boolean chunked = "chunked".equalsIgnoreCase(connection.getHeaderField("Transfer-Encoding"));
                String name = saveName != null ? saveName : Uri.parse(url).getLastPathSegment();
                String website = Uri.parse(url).getHost();
                // HLS playlist types such as audio/mpegurl contain "mpegurl", so they are reported
                // as video before the audio branch can see them. Types such as text/html match no
                // branch and report nothing.
                if (type.startsWith("video/") || type.contains("mpegurl")) {
                    // Only this branch passes true for isPotentiallyVideo.
                    onVideoFound(size, type, url, name, saveDir, chunked, website, true);
                } else if (type.startsWith("image/")) {
                    onImageFound(size, type, url, name, saveDir, chunked, website, false);
                } else if (type.startsWith("audio/")) {
                    onAudioFound(size, type, url, name, saveDir, chunked, website, false);
                }
            }
        } catch (Exception e) {
            // A malformed URL or a network failure is printed and swallowed, so no found callback
            // fires for it.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs in finally after disconnect, so it is the last callback on every path,
            // including failures.
            onFinishedInspectingURL(true);
        }
    }
}
