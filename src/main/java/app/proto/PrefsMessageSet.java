/*
 * Subclass of x_2 that only passes the given z_2 to its superclass.
 */
package app.proto;

import androidx.datastore.preferences.protobuf.x_2;
import androidx.datastore.preferences.protobuf.z_2;

public final class PrefsMessageSet extends x_2 {

    public PrefsMessageSet(z_2 schema) {
        super(schema);
    }

}
