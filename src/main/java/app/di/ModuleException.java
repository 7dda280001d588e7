/*
 * Unchecked exception that wraps failures from module resolution and unexpected command results,
 * and can also describe a failed Retrofit HTTP response.
 */
package app.di;

import retrofit2.Response;

public class ModuleException extends RuntimeException {
    public ModuleException(Response<?> response) {
        // For example, code 404 with message Not Found gives "HTTP 404 Not Found".
        super("HTTP " + response.code() + " " + response.message());
    }

    public ModuleException() {
    }

    public ModuleException(String s) {
        super(s);
    }

    public ModuleException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ModuleException(Throwable throwable) {
        super(throwable);
    }
}
