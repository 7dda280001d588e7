/*
 * Declares the operations of one HTTP exchange over a connection: writing request headers and
 * body, flushing and finishing the request, reading response headers and body, and cancelling or
 * checking health.
 */
package connection;

import http.ResponseBuilder;
import http.HttpResponse;

import java.io.IOException;

import requests.HttpRequest;

import stream.DataSink;
import stream.DataSource;

public interface ExchangeCodec {

    long reportedContentLength(HttpResponse response);

    DataSink createRequestBody(HttpRequest request, long contentLength);

    void finishRequest() throws IOException;

    boolean isHealthy();

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    void cancel();

    StreamHandle getStreamHandle();

    void flushRequest() throws IOException;

    DataSource openResponseBody(HttpResponse response);

    void writeRequestHeaders(HttpRequest request) throws IOException;
}
