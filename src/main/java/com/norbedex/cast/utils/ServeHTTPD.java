/*
 * serve maps the request URI to a File and answers 404 when it is not a readable regular file. It
 * guesses the MIME type from the name and reads a single bytes= range. It then skips the stream to
 * the range start and hands NanoHTTPD a fixed-length stream of end - start + 1 bytes.
 */
package com.norbedex.cast.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import fi.iki.elonen.NanoHTTPD;

/**
 * The phone-side file server of casting: a request for http://&lt;phone&gt;:&lt;port&gt;/&lt;absolute path&gt;
 * answers with that file, so the TV can fetch a picked photo, video or audio. Byte ranges are
 * honoured, which players use to seek.
 */
public class ServeHTTPD extends NanoHTTPD {

    /**
     * The port given to the constructor, readable after the server is made.
     */
    public final int myPort;

    public ServeHTTPD(int port) {
        super(port);
        this.myPort = port;
    }

    @Override
    public Response serve(IHTTPSession session) {
        // The URI is used as an absolute path, e.g. /storage/emulated/0/a.mp4.
        File file = new File(session.getUri());
        if (!file.isFile() || !file.canRead()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        // Only the file name is looked at; an unknown extension gets application/octet-stream.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) {
            mime = "application/octet-stream";
        }
        long length = file.length();
        long start = 0;
        // end is inclusive. An empty file gives end -1, so start 0 > end and even a plain request
        // answers 416.
        long end = length - 1;
        // NanoHTTPD stores header names in lower case, so "range" matches a Range header.
        String range = session.getHeaders().get("range");
        // A header in any other unit is ignored and the whole file is sent with 200.
        boolean partial = range != null && range.startsWith("bytes=");
        try {
            if (partial) {
                // Limit 2 splits at the first dash only, e.g. "bytes=100-199" gives "100" and
                // "199".
                String[] bounds = range.substring("bytes=".length()).split("-", 2);
                if (!bounds[0].isEmpty()) {
                    // An open end keeps end at the last byte, e.g. bytes=100- on 1000 bytes serves
                    // 100 to 999.
                    start = Long.parseLong(bounds[0].trim());
                    if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                        // An end past the file is clamped, e.g. 0-5000 on 1000 bytes ends at 999.
                        end = Math.min(Long.parseLong(bounds[1].trim()), length - 1);
                    }
                } else if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                    // Suffix form: bytes=-200 on 1000 bytes starts at 800. A suffix longer than
                    // the file starts at 0.
                    start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
                }
            }
            // E.g. bytes=1500- on 1000 bytes gives start 1500 > end 999.
            if (start > end) {
                Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                // The 416 answer names the full length.
                response.addHeader("Content-Range", "bytes */" + length);
                return response;
            }
            InputStream input = new FileInputStream(file);
            long skipped = 0;
            // skip may move fewer bytes than asked, so it is repeated until start is reached.
            while (skipped < start) {
                skipped += input.skip(start - skipped);
            }
            Response response = newFixedLengthResponse(
                    partial ? Response.Status.PARTIAL_CONTENT : Response.Status.OK, mime, input, end - start + 1);
            // Sent on full answers too, so a player learns it can ask for ranges.
            response.addHeader("Accept-Ranges", "bytes");
            if (partial) {
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            return response;
        } catch (IOException | NumberFormatException e) {
            // A malformed number in the header lands here as well, and answers 500.
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }
}
