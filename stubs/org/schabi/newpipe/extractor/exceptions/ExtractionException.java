// Stand-in for the NewPipe extractor, which no registry here serves. Plain: there is no network here,
// so a stream page is never fetched and fetchPage fails the way the library fails for an
// unreachable URL (the I/O error of the request).
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }
}
