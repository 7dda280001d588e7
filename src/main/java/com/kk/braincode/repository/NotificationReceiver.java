/*
 * Broadcast receiver that joins the app's Koin container through KoinHolder and takes no action on
 * the broadcasts it receives.
 */
package com.kk.braincode.repository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import injection.KoinHolder;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import providers.ReceiverDependencyProvider;

public final class NotificationReceiver extends BroadcastReceiver implements KoinComponent {

    public NotificationReceiver() {
        LazyKt.lazy(new ReceiverDependencyProvider(this, 2));
    }

    @Override
    public final Koin getKoin() {
        // Koin comes from the shared KoinHolder, the same source NotificationDismissReceiver uses.
        return KoinHolder.koin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
