/*
 * Lets an object be given an Android Context and return it later.
 */
package app.context;

import android.content.Context;

public interface ContextHolder {

    void bindContext(final Context context);

    Context getContext();

}
