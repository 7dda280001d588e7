/*
 * Records that the user dismissed the notification when a broadcast carries request code 10001.
 * The preferences source is resolved through Koin only on first use. The flag is stored as the
 * string "true" and is written only when it does not already read as true.
 */
package com.kk.braincode.repository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import injection.KoinHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import providers.ReceiverDependencyProvider;

import storage.PrefsRepo;
import storage.PrefsSource;

public final class NotificationDismissReceiver extends BroadcastReceiver implements KoinComponent {
    /**
     * Created lazily, so the dependency is resolved only when a matching broadcast needs it.
     * onReceive casts the value to PrefsRepo to reach its SharedPreferences.
     */
    public final Lazy<PrefsSource> prefsLazy;

    public NotificationDismissReceiver() {
        prefsLazy = LazyKt.lazy(new ReceiverDependencyProvider(this, 1));
    }

    @Override
    public final Koin getKoin() {
        return KoinHolder.koin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras;
        int requestCode;
        // A null intent or null extras gives -1, so the broadcast is ignored. A bundle without the
        // key gives getInt's default of 0, which is also ignored.
        if (intent != null && (extras = intent.getExtras()) != null) {
            requestCode = extras.getInt("10001");
        } else {
            requestCode = -1;
        }
        if (requestCode == 10001) {
            PrefsRepo prefsRepo = (PrefsRepo) this.prefsLazy.getValue();
            boolean dismissed = false;
            try {
                String string = prefsRepo.prefs.getString("NotificationDismissed", "false");
                // The flag is kept as a string. A null value parses as "false", and an exception
                // such as a ClassCastException from a non-string stored value is swallowed, so
                // dismissed stays false.
                dismissed = Boolean.parseBoolean(string != null ? string : "false");
            } catch (Exception e) {
            }
            // commit writes synchronously, so the flag is stored before onReceive returns.
            if (!dismissed) {
                ((PrefsRepo) this.prefsLazy.getValue()).prefs.edit().putString("NotificationDismissed", "true").commit();
            }
        }
    }
}
