// Stand-in for the NewPipe extractor, which no registry here serves. Plain: there is no network here,
// so a stream page is never fetched and fetchPage fails the way the library fails for an
// unreachable URL (the I/O error of the request).
package org.schabi.newpipe.extractor;

public class Image {
    private final String url;

    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
