/*
 * Resolves Prefs on demand: each invoke asks the stored component's Koin for Prefs.class with the
 * stored qualifier and parameters. Level_51 passes both of those as null, and all three fields are
 * fixed at construction.
 */
package com.kk.braincode.ui.levelmanager.level;

import f7.a_2;

import g7.j_2;
import g7.o_2;

import prefs.Prefs;

public final class PrefsInjector extends j_2 implements a_2 {
    final j8.a_2 koinComponent;
    final r8.a_2 qualifier;
    final a_2 parameters;

    public PrefsInjector(j8.a_2 koinComponent, r8.a_2 qualifier, a_2 parameters) {
        super(0);
        this.koinComponent = koinComponent;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        j8.a_2 component = this.koinComponent;
        r8.a_2 qualifier = this.qualifier;
        a_2 params = parameters;
        return component.getKoin().a.b.a(params, o_2.a(Prefs.class), qualifier);
    }
}
