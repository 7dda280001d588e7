/*
 * Handle on one stream that can be cancelled, finished or failed, and that exposes its headers.
 */
package connection;

import http.HttpHeaders;

import calls.HttpCall;

import java.io.IOException;

public interface StreamHandle {
   void cancel();

   void reportFailure(HttpCall request, IOException ioeCause);

   void finishStream();

   HttpHeaders getHeaders();
}
