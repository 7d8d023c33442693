package com.norbedex.cast.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import fi.iki.elonen.NanoHTTPD;

/**
 * The phone-side file server of casting: a request for http://&lt;phone&gt;:&lt;port&gt;/&lt;absolute path&gt;
 * answers with that file when it lies inside one of the folders the server was made with, so the TV
 * can fetch a picked photo, video or audio; any other path is not found. Byte ranges are honoured,
 * which players use to seek.
 */
public class ServeHTTPD extends NanoHTTPD {

    public final int myPort;
    private final File[] roots;

    public ServeHTTPD(int port, File... roots) {
        super(port);
        this.myPort = port;
        this.roots = roots;
    }

    /**
     * The root of each shared storage volume (four folders up from
     * &lt;volume&gt;/Android/data/&lt;package&gt;/files): where the picked media and the app's
     * copies of them live.
     */
    public static File[] storageRoots(Context context) {
        File[] roots = context.getExternalFilesDirs(null);
        for (int i = 0; i < roots.length; i++) {
            for (int up = 0; up < 4 && roots[i] != null; up++) {
                roots[i] = roots[i].getParentFile();
            }
        }
        return roots;
    }

    /** The requested file, canonical, when it lies inside one of the roots; else null. */
    private File servedFile(String uri) {
        try {
            File file = new File(uri).getCanonicalFile();
            for (File root : roots) {
                if (root != null && file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    return file;
                }
            }
        } catch (IOException e) {
            // A path that cannot be resolved is not served.
        }
        return null;
    }

    @Override
    public Response serve(IHTTPSession session) {
        File file = servedFile(session.getUri());
        if (file == null || !file.isFile() || !file.canRead()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) {
            mime = "application/octet-stream";
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        String range = session.getHeaders().get("range");
        boolean partial = range != null && range.startsWith("bytes=");
        try {
            if (partial) {
                String[] bounds = range.substring("bytes=".length()).split("-", 2);
                if (!bounds[0].isEmpty()) {
                    start = Long.parseLong(bounds[0].trim());
                    if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                        end = Math.min(Long.parseLong(bounds[1].trim()), length - 1);
                    }
                } else if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                    start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
                }
            }
            if (start > end) {
                Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                response.addHeader("Content-Range", "bytes */" + length);
                return response;
            }
            InputStream input = new FileInputStream(file);
            long skipped = 0;
            while (skipped < start) {
                skipped += input.skip(start - skipped);
            }
            Response response = newFixedLengthResponse(
                    partial ? Response.Status.PARTIAL_CONTENT : Response.Status.OK, mime, input, end - start + 1);
            response.addHeader("Accept-Ranges", "bytes");
            if (partial) {
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            return response;
        } catch (IOException | NumberFormatException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }
}
