// Stand-in for the NewPipe extractor, which no registry here serves. Plain: there is no network here,
// so a stream page is never fetched and fetchPage fails the way the library fails for an
// unreachable URL (the I/O error of the request).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

public final class NewPipe {
    private static Downloader downloader;

    private NewPipe() {
    }

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }
}
