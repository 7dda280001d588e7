/*
 * Response body over an already-open ZipBufferedSource, holding the content type string and length
 * it was given and returning them through the HttpResponseBody accessors.
 */
package connection;

import http.ContentType;
import http.HttpResponseBody;

import stream.BufferedInput;
import stream.ZipBufferedSource;

import billing.BillingRepository;

public final class RealResponseBody extends HttpResponseBody {

    public final long contentLength;
    public final ZipBufferedSource source;
    public final String contentType;

    public RealResponseBody(String contentType, long contentLength, ZipBufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLengthValue() {
        return contentLength;
    }

    @Override
    public ContentType contentTypeValue() {
        // Parsed anew on every call, with nothing cached; a null string skips parsing and yields
        // null.
        ContentType mediaType = null;
        if (contentType != null) {
            try {
                mediaType = BillingRepository.parseMediaType(contentType);
            } catch (IllegalArgumentException e) {
                // A malformed content type is treated as absent.
            }
        }
        return mediaType;
    }

    @Override
    public BufferedInput getSource() {
        // Returns the same source object each time, so every caller reads from one shared
        // position.
        return source;
    }
}
