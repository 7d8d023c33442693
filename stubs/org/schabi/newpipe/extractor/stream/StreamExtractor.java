// Stand-in for the NewPipe extractor, which no registry here serves. Plain: there is no network here,
// so a stream page is never fetched and fetchPage fails the way the library fails for an
// unreachable URL (the I/O error of the request).
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.IOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Reads one video's page. Nothing can be fetched here, so fetchPage fails with the request's I/O
 * error and the getters, which need a fetched page, throw.
 */
public class StreamExtractor {
    private final String url;

    public StreamExtractor(String url) {
        this.url = url;
    }

    public void fetchPage() throws IOException, ExtractionException {
        throw new UnknownHostException(URI.create(url).getHost());
    }

    public String getName() throws ExtractionException {
        throw notFetched();
    }

    public long getLength() throws ExtractionException {
        throw notFetched();
    }

    public List<Image> getThumbnails() throws ExtractionException {
        throw notFetched();
    }

    public List<VideoStream> getVideoStreams() throws IOException, ExtractionException {
        throw notFetched();
    }

    /**
     * The getters throw this checked error here, while NewPipe's getters throw an
     * IllegalStateException when fetchPage has not run.
     */
    private ExtractionException notFetched() {
        return new ExtractionException("Page not fetched: " + url);
    }
}
