/*
 * Holds one shared N_2, built once when the class loads. It is built from x0_2.STRING,
 * x0_2.MESSAGE and PreferenceValue's default instance. The class is abstract and has only static
 * state.
 */
package app.proto;

import androidx.datastore.preferences.protobuf.N_2;
import androidx.datastore.preferences.protobuf.t0_2;
import androidx.datastore.preferences.protobuf.v0_2;
import androidx.datastore.preferences.protobuf.x0_2;

public abstract class PrefsSchemas {

    // Map entry with string keys and message values
    public static final N_2 stringSchema;

    static {
        t0_2 keyType = x0_2.STRING;
        v0_2 valueType = x0_2.MESSAGE;
        PreferenceValue defaultValue = PreferenceValue.getDefaultInstance();
        stringSchema = new N_2(keyType, valueType, defaultValue);
    }
}
