package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

object ReceiverRegistrar {

    /**
     * Registers [receiver] for the system broadcasts of [filter]. From API 33 a receiver must say
     * whether other apps may reach it; system broadcasts reach it either way.
     */
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(receiver, filter)
}
