/*
 * Callback that Level_7 passes to TextCommand execution: invoke calls onCommandCompleted on the
 * Level_7 it was built with, held in the inherited receiver field, and returns k_2.a.
 */
package com.kk.braincode.ui.levelmanager.level;

import f7.a_2;

import g7.i_2;

import v6.k_2;

final class OnCommandCompleted extends i_2 implements a_2 {
    @Override
    public Object invoke() {
        this.callCommandCompleted();
        return k_2.a;
    }

    public final void callCommandCompleted() {
        ((Level_7)this.receiver).onCommandCompleted();
    }

    OnCommandCompleted(Level_7 receiver) {
        super(0, receiver, Level_7.class, "onCommandCompleted", "onCommandCompleted()V");
    }
}
