// Stand-in for the NewPipe extractor, which no registry here serves. Plain: there is no network here,
// so a stream page is never fetched and fetchPage fails the way the library fails for an
// unreachable URL (the I/O error of the request).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

public class StreamingService {
    private final String name;

    public StreamingService(String name) {
        this.name = name;
    }

    public StreamExtractor getStreamExtractor(String url) throws ExtractionException {
        // Any non-empty URL passes here; NewPipe also rejects URLs that its service cannot handle.
        if (url == null || url.isEmpty()) {
            throw new ExtractionException(name + ": no URL given");
        }
        return new StreamExtractor(url);
    }
}
