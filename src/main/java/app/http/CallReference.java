/*
 * Holds a Call weakly but keeps its callSite strongly, so the call site can still be logged after
 * the Call is collected.
 */
package app.http;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public final class CallReference extends WeakReference {
    public final Object callSite;

    public CallReference(Call call, Object callSite) {
        super(call);
        this.callSite = callSite;
    }
}
