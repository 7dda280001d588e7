package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.RequiresApi

object ReceiverRegistrar {

    /**
     * Registers [receiver] for the system broadcasts of [filter]. From API 33 a receiver must say
     * whether other apps may reach it; system broadcasts reach it either way.
     */
    @RequiresApi(33)
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
}
