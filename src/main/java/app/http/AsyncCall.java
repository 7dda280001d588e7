/*
 * Runs one queued call on a worker thread and passes the outcome to the ResponseCallback, either
 * onResponse or onFailure but never both. While it runs, the thread is named after the request URL
 * and the call's timeout is entered. Afterwards the dispatcher is told the call finished, and the
 * thread name is restored.
 */
package app.http;

import callbacks.ResponseCallback;
import errors.Exceptions;
import net.CallResponse;
import net.RequestUrl;
import platform.LogPlatform;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {

    public final Call call;

    public final ResponseCallback responseCallback;

    /**
     * Starts at zero for each new AsyncCall.
     */
    public volatile AtomicInteger callsPerHost;

    public AsyncCall(final Call call, final ResponseCallback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        try {
            String threadName = "OkHttp " + ((RequestUrl) this.call.originalRequest.url).displayString();
            Call currentCall = this.call;
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            thread.setName(threadName);

            try {
                currentCall.timeout.enter();
                boolean signalledCallback = false;

                try {
                    CallResponse response;
                    response = currentCall.getResponse();
                    // Set before onResponse so that an exception thrown by the callback cannot
                    // also trigger onFailure.
                    signalledCallback = true;
                    this.responseCallback.onResponse(response);
                } catch (IOException e) {
                    if (signalledCallback) {
                        // The callback itself failed after a response was delivered
                        LogPlatform.current.log(4, "Callback failure for " + Call.describe(currentCall), e);
                    } else {
                        this.responseCallback.onFailure(e);
                    }
                } catch (Throwable t) {
                    // Any other error cancels the call and, if no response was delivered, reports
                    // a wrapping IOException before rethrowing the original.
                    currentCall.cancel();
                    if (!signalledCallback) {
                        IOException canceled = new IOException("canceled due to " + t);
                        Exceptions.attachSuppressed(canceled, t);
                        this.responseCallback.onFailure(canceled);
                    }
                    throw t;
                } finally {
                    // Runs on every path, so the dispatcher hears about the call even when the
                    // call or the callback throws.
                    currentCall.client.dispatcher.finished(this);
                }
            } finally {
                thread.setName(oldName);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so the Throwable is thrown unchanged; the return type only allows
     * writing throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
