// Stand-in for the NewPipe extractor, which no registry here serves. Plain: there is no network here,
// so a stream page is never fetched and fetchPage fails the way the library fails for an
// unreachable URL (the I/O error of the request).
package org.schabi.newpipe.extractor.stream;

public class VideoStream {
    private final String content;
    private final String resolution;

    public VideoStream(String content, String resolution) {
        this.content = content;
        this.resolution = resolution;
    }

    public String getContent() {
        return content;
    }

    public String getResolution() {
        return resolution;
    }
}
